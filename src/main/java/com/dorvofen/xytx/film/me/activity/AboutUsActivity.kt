/*
 * Shows a mostly static about screen with a title bar, a fixed version label and two ads.
 * onContextReady enables the title bar before initView sets its text. initView then starts a
 * coroutine tied to the activity lifecycle that requests a banner ad and then a native ad into
 * their binding views, passing empty callbacks to both.
 */
package com.dorvofen.xytx.film.me.activity

import android.os.Bundle
import androidx.activity.viewModels
import androidx.core.view.WindowCompat
import androidx.lifecycle.lifecycleScope
import com.dorvofen.xytx.film.databinding.ActivityAboutUsBinding
import com.dorvofen.xytx.film.me.vm.OtherShareVM
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

@AndroidEntryPoint
class AboutUsActivity : Hilt_AboutUsActivity<OtherShareVM, ActivityAboutUsBinding>() {
    /**
     * Renames the JVM getter of this delegated property so it cannot clash with the getViewModel()
     * override below.
     */
    @get:JvmName("vmDelegate")
    private val viewModel:OtherShareVM by viewModels()
    fun initListeners() {

    }

    /**
     * Setting light status-bar appearance makes the system draw dark status-bar icons.
     */
    override fun initData() {
        WindowCompat.getInsetsController(window, window.decorView).isAppearanceLightStatusBars = true
    }

    override fun getViewModel(): OtherShareVM = viewModel

    override fun onContextReady() {
        super.onContextReady()
        setNeedTitleBar(true)
    }

    override fun initView( savedInstanceState: Bundle?) {
        setTitleBarText("关于我们")
        binding.tvAppVersion.text = "当前版本:2.0.5"
        // The coroutine is cancelled with the activity lifecycle, and the two ad requests run one
        // after the other inside it.
        lifecycleScope.launch {
            this@AboutUsActivity.showBannerAd(
                binding.bannerAdView,
                "10",{

                }
            ){
                _, _ ->
            }
            this@AboutUsActivity.showNativeAd(
                binding.nativeAdView2,
                "11",{

                }
            ){
                    _, _ ->
            }
        }
    }
}
