package com.dorvofen.xytx.film.me.activity

import android.os.Bundle
import com.dorvofen.xytx.film.databinding.ActivityTeenageModeBinding
import com.dorvofen.xytx.film.me.vm.OtherShareVM
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class TeenageModeActivity :
    Hilt_TeenageModeActivity<OtherShareVM, ActivityTeenageModeBinding>() {


    /**
     * Uses the same view model type as SettingActivity; title and view setup stay empty.
     */
    override val viewModel by viewModels<OtherShareVM>()

    override fun initTitle() {

    }

    override fun initView(savedInstanceState: Bundle?) {

    }
}
