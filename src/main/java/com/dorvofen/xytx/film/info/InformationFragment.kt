/*
 * Gates a screen behind three shown reward ads and keeps the running count in MMKV under "sex_ad",
 * so progress survives leaving the screen. initView restores the saved count through
 * updateProgressState, then wires the button that requests an ad. Each shown ad reaches onAdShown,
 * which raises and saves the count. At 3 the button and counter hide and a progress frame shows,
 * and a lifecycleScope coroutine swaps the spinner for a tip after a delay: 5 seconds after the
 * third ad, or 10 seconds when the screen opens with the count already at 3 or more.
 */
package com.dorvofen.xytx.film.info

import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.network3.MmkvHelper
import com.anythink.core.api.ATAdInfo
import com.dorvofen.xytx.film.databinding.FragmentInformationBinding
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.time.Duration.Companion.milliseconds
import org.dradanix.ioliya.base.ext.setDebouncedClickListener
import viewmodel.OtherShareViewModel

@AndroidEntryPoint
class InformationFragment : HiltInformationFragment<OtherShareViewModel, FragmentInformationBinding>() {

    /**
     * Counts ads shown, starting from the stored count. Each new value is stored under "sex_ad", where 3
     * or more means the steps are done.
     */
    private var adShowCount = 0
    
    override fun lazyLoad() {
    }
    
    private val shareViewModel by viewModels<OtherShareViewModel>()

    override fun getViewModel(): OtherShareViewModel = shareViewModel

    override fun initView() {
        binding.blurView.setupWith(binding.blurTarget)
            .setFrameClearDrawable(fragmentActivity.window.decorView.background)
            .setBlurRadius(30f)
            .setOverlayColor(0x33000000)
        // Loads the saved count into adShowCount so onAdShown continues from it; a saved 2 makes
        // the next shown ad reach 3.
        updateProgressState()
        
        binding.ivGoto.setDebouncedClickListener{
            // Only the first of the three callbacks does anything, and it goes to onAdShown; the
            // other two do nothing.
            showRewardAd(
                1,
                "12",
                { adInfo: ATAdInfo? -> onAdShown(adInfo) },
                {},
                { _: String, _: String -> }
            )
        }
    }

    /**
     * Raises, shows and saves the count in that order, so reopening after the third ad restores 3
     * and opens straight into the finished layout.
     */
    private fun onAdShown(unit: ATAdInfo?) {
        adShowCount++
        binding.tvProgress.text = "$adShowCount/3"
        MmkvHelper.putValue("sex_ad",adShowCount)
        if (adShowCount >= 3) {
            binding.tvProgress.visibility = View.GONE
            binding.ivGoto.visibility = View.GONE
            binding.flProgress.visibility = View.VISIBLE
            // 启动5s定时
            lifecycleScope.launch {
                // The coroutine ends with the fragment's lifecycle, so leaving within 5 seconds
                // keeps the tip hidden; the next open then waits 10 seconds.
                delay(5000.milliseconds)
                binding.progressBar.visibility = View.GONE
                binding.tvTip.visibility = View.VISIBLE
            }
        }
    }

    private fun updateProgressState() {
        val count =
            MmkvHelper.getInt("sex_ad", 0)
        adShowCount = count
        if (count >= 3) {
            binding.flProgress.visibility = View.VISIBLE
            binding.progressBar.visibility = View.VISIBLE
            binding.tvTip.visibility = View.GONE
            binding.ivGoto.visibility = View.GONE
            binding.tvProgress.visibility = View.GONE
            // 10s定时
            lifecycleScope.launch {
                delay(10000.milliseconds)
                binding.progressBar.visibility = View.GONE
                binding.tvTip.visibility = View.VISIBLE
            }
        } else {
            binding.ivGoto.visibility = View.VISIBLE
            // getInt defaults to 0, so a first open shows "0/3".
            binding.tvProgress.text = "$count/3"
            binding.tvProgress.visibility = View.VISIBLE
        }
    }
}
