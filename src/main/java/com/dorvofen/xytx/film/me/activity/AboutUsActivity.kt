package com.dorvofen.xytx.film.me.activity

import android.os.Bundle
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.dorvofen.xytx.film.databinding.ActivityAboutUsBinding
import com.dorvofen.xytx.film.me.vm.OtherShareVM
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

@AndroidEntryPoint
class AboutUsActivity : Hilt_AboutUsActivity<OtherShareVM, ActivityAboutUsBinding>() {
    private val viewModel:OtherShareVM by viewModels()
    override fun initListeners() {

    }

    override fun initData() {
        super.initData()
        setLightStatusBar(true)
    }

    override fun getViewModel(): OtherShareVM = viewModel

    override fun initView( savedInstanceState: Bundle?) {
        setToolbarTitle("关于我们")
        binding.tvAppVersion.text = "当前版本:2.0.5"
        // The coroutine is tied to the activity lifecycle and is cancelled when the activity is
        // destroyed.
        lifecycleScope.launch {
            this@AboutUsActivity.loadBannerAd(
                binding.bannerAdView,
                "10",{

                }
            ){
                // Both callback arguments are ignored, so load results never change this screen.
                _, _ ->
            }
            this@AboutUsActivity.loadNativeAd(
                binding.nativeAdView2,
                "11",{

                }
            ){
                    _, _ ->
            }
        }
    }
}
