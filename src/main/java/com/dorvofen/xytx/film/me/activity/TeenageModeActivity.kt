/*
 * Declares a teenage-mode screen bound to its own layout binding and the shared OtherShareVM. It
 * does no data loading or view setup of its own, so everything else it does comes from the generic
 * base class.
 */
package com.dorvofen.xytx.film.me.activity

import android.os.Bundle
import androidx.activity.viewModels
import com.dorvofen.xytx.film.databinding.ActivityTeenageModeBinding
import com.dorvofen.xytx.film.me.vm.OtherShareVM
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class TeenageModeActivity :
    Hilt_TeenageModeActivity<OtherShareVM, ActivityTeenageModeBinding>() {


    @get:JvmName("vmDelegate")
    private val viewModel by viewModels<OtherShareVM>()
    override fun getViewModel(): OtherShareVM = viewModel

    override fun initData() {

    }

    override fun initView(savedInstanceState: Bundle?) {

    }
}
