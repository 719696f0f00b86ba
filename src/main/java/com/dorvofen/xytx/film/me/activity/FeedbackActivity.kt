/*
 * Feedback screen that shows a banner and a native ad, then sends the typed suggestion and address
 * through the view model on a debounced submit click. It watches the view model's feedback flow
 * and closes once that flow reports the value "1".
 */
package com.dorvofen.xytx.film.me.activity

import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.core.view.WindowCompat
import androidx.lifecycle.lifecycleScope
import com.dorvofen.xytx.film.ColorRes
import com.dorvofen.xytx.film.me.vm.OtherShareVM
import com.dorvofen.xytx.film.databinding.ActivityFeedbackBinding
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import app.core.FilmUtils
import org.dradanix.ioliya.base.ext.showToast
import org.dradanix.ioliya.base.ext.collectWithLifecycle
import org.dradanix.ioliya.base.ext.setDebouncedClickListener

/**
 * 描述 : 意见反馈
 */
@AndroidEntryPoint
class FeedbackActivity : BaseActivity<OtherShareVM, ActivityFeedbackBinding>() {
    /**
     * The JVM getter is renamed so it does not clash with the getViewModel() override, which would
     * otherwise compile to the same getViewModel() signature.
     */
    @get:JvmName("vmDelegate")
    private val viewModel by viewModels<OtherShareVM>()
    override fun getViewModel(): OtherShareVM = viewModel

    override fun setWindowBackground() {
        window.setBackgroundDrawable(ContextCompat.getDrawable(mContext, ColorRes.gray_200))
    }

    override fun initStatusBar(view: View) {
        super.initStatusBar(view)
        // Light status bar appearance requests dark status icons, which keeps them visible over
        // the gray window background.
        WindowCompat.getInsetsController(window, window.decorView).isAppearanceLightStatusBars = true
    }

    override fun onContextReady() {
        super.onContextReady()
        setNeedTitleBar(true)
    }

    override fun initView(savedInstanceState: Bundle?) {
        setTitleBarText("意见反馈")
    }

    override fun initData() {

        // Each ad runs in its own coroutine, so if one call suspends it does not hold up the other
        // ad or the setup below.
        lifecycleScope.launch {
            showBannerAd(binding.bannerAdView, "10", onAdLoaded = {

            }) { success, message ->

            }
        }

        lifecycleScope.launch {
            showNativeAd(binding.nativeAdView, "11", onAdLoaded = {

            }) { success, message ->

            }
        }

        // Only the emission "1" shows the toast and finishes the screen; any other value is
        // ignored.
        viewModel.feedbackFlow.collectWithLifecycle(lifecycle) {
            if (it == "1") {
                showToast(this, "已收到反馈")
                finish()
            }
        }

        binding.tvSubmitFeedback.setDebouncedClickListener {
            val suggestionContent = binding.etSuggestionContent.text.toString()
            val address = binding.etAddress.text.toString()

            // Only a completely empty field is rejected, so text made only of spaces is still
            // submitted.
            if (suggestionContent != "") {

                // When userInfo is null, nothing is sent and no message is shown.
                FilmUtils.app.userInfo?.let {
                    viewModel.submitFeedback(
                        it.userId, "1003", "21", "21108", "21108",
                        suggestionContent, address
                    )
                }

            } else {
                showToast(this, "请详细叙述您所要反馈的问题!")
            }


        }


    }
}
