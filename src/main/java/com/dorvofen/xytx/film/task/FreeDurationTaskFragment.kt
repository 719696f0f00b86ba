/*
 * Displays the user's progress toward an ad-free privilege and lets them earn it by watching
 * rewarded ads. Privilege data comes from the activity-scoped MainVM. Its collector switches the
 * app's no-ad mode, caches the counts and styles the button. A rewarded ad calls
 * FreeDurationVM.reportAdCount. Any emission of FreeDurationVM's state then asks MainVM to reload
 * the privilege, which feeds the same collector.
 */
package com.dorvofen.xytx.film.task

import android.content.res.ColorStateList
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.core.FilmUtils
import com.anythink.core.api.ATAdInfo
import com.dorvofen.xytx.film.ColorRes
import com.dorvofen.xytx.film.databinding.FragmentFreeDurationBinding
import com.dorvofen.xytx.film.home.vm.MainVM
import com.dorvofen.xytx.film.task.vm.FreeDurationVM
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import org.dradanix.ioliya.base.ext.collectWithLifecycle
import org.dradanix.ioliya.base.ext.setDebouncedClickListener

@AndroidEntryPoint
class FreeDurationTaskFragment : HiltBaseFragment<FreeDurationVM, FragmentFreeDurationBinding>() {

    /**
     * Both counts start at 0, so 0 >= 0 makes the click handler return early until the first
     * privilege arrives.
     */
    private var totalCount: Int = 0
    private var currentCount: Int = 0

    private val mainViewModel by activityViewModels<MainVM>()
    private val freeDurationViewModel by viewModels<FreeDurationVM>()


    override fun initView() {
        prepare()
        // The button stays disabled until the privilege collector decides its state.
        binding.tvGetTime.isEnabled =false

        mainViewModel.currentPrivilege.collectWithLifecycle(viewLifecycleOwner.lifecycle) { response ->
            val result = response?.data ?: return@collectWithLifecycle
            // No-ad mode depends only on freeTime, not on the counts.
            if(result.freeTime>0){
                FilmUtils.app.setNoAdMode(true)
            }else{
                FilmUtils.app.setNoAdMode(false)
            }
            currentCount = result.currentCount
            totalCount = result.totalCount
            binding.tvAdCount.text = "今日已看${result.currentCount}/${result.totalCount}"
            binding.tvAdTip.text = "连续看${result.totalCount}个广告可享受纯净无广模式"
            // For example, 3/3 disables the button and tints it gray, while 2/3 enables it and
            // tints it blue.
            if (currentCount >= totalCount) {
                binding.tvGetTime.isEnabled = false
                binding.tvGetTime.text = "已激活免广告特权"
                binding.tvGetTime.backgroundTintList = ColorStateList.valueOf(
                    ContextCompat.getColor(getNonNullContext(), ColorRes.gray_900)
                )
            } else {
                binding.tvGetTime.isEnabled = true
                binding.tvGetTime.backgroundTintList = ColorStateList.valueOf(
                    ContextCompat.getColor(getNonNullContext(), ColorRes.color_3399ff)
                )
            }
        }
        // The state value is ignored; each emission only triggers a reload.
        freeDurationViewModel.state.collectWithLifecycle(viewLifecycleOwner.lifecycle) {
            mainViewModel.loadCurrentPrivilege()
        }
        binding.tvGetTime.setDebouncedClickListener { v ->
            if (currentCount >= totalCount) return@setDebouncedClickListener
            showRewardAd(
                0,
                adScene = "4",
                onReward = this::onAdLoaded,
                onClose = ::doNothing,
                onError = this::onAdErrorIgnored)
        }
        // The coroutine belongs to the view lifecycle, so it is cancelled when the view is
        // destroyed.
        viewLifecycleOwner.lifecycleScope.launch { //加载信息流
            showNativeAd(binding.nativeAdView2, "11", ::doNothing, ::onAdErrorIgnored)
        }
    }

    override fun lazyLoad() {

    }

    override fun getViewModel(): FreeDurationVM = freeDurationViewModel

    private fun prepare() {

    }

    private fun doNothing() {
    }

    /**
     * Errors are dropped and the button stays enabled, so the user can try again.
     */
    private fun onAdErrorIgnored(code: String, message: String) {
    }

    private fun onAdLoaded(info: ATAdInfo?) {
        // showRewardAd calls this as its onReward, so the count is reported only when the ad pays
        // out, not when it loads or is closed early.
        // The resulting state change reloads the privilege counts.
        freeDurationViewModel.reportAdCount()
    }


}
