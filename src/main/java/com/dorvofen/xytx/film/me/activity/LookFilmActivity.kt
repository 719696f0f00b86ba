/*
 * Screen for requesting a film: the user enters a name, picks a category from a spinner and
 * submits. `initData` asks the view model to load categories. The categories flow fills the
 * spinner, and each selection records its id in `selectedTypeId`. Submitting checks both inputs,
 * opens a tip dialog, and from that dialog starts a reward ad whose `onShow` callback sends the
 * request. When `filmInfoFlow` emits "1", a toast appears and the activity closes.
 */
package com.dorvofen.xytx.film.me.activity

import android.os.Bundle
import android.widget.FrameLayout
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import com.dorvofen.xytx.film.ColorRes
import com.dorvofen.xytx.film.bean.HomeTabInfoEntity
import com.dorvofen.xytx.film.databinding.ActivityLookFilmBinding
import com.dorvofen.xytx.film.me.vm.OtherShareVM
import com.dorvofen.xytx.film.widget.dialog.NeedFilmTipDialog
import dagger.hilt.android.AndroidEntryPoint
import app.core.FilmUtils
import evsafen.HomeTabSpinnerAdapter
import org.dradanix.ioliya.base.ext.showToast
import org.dradanix.ioliya.base.ext.collectLastWithLifecycle
import org.dradanix.ioliya.base.ext.setDebouncedClickListener

@AndroidEntryPoint
class LookFilmActivity :
    Hilt_LookFilmActivity<OtherShareVM, ActivityLookFilmBinding>() {

    /**
     * Empty until the spinner reports a selection; the submit handler treats empty as "no type
     * chosen".
     */
    private var selectedTypeId: String = ""
    @get:JvmName("vmDelegate")
    private val viewModel: OtherShareVM by viewModels()
    override fun getViewModel(): OtherShareVM = viewModel
    override fun initData() = viewModel.loadFilmCategories()
    
    override fun onContextReady() {
        super.onContextReady()
        setNeedTitleBar(true)
    }

    override fun onResume() {
        super.onResume()
        setLoading(true)
    }

    override fun initView(savedInstanceState: Bundle?) {
        setTitleBarText("求片")
        val commonName = intent.getStringExtra("search_words").orEmpty()
        // The extra may be missing, which `orEmpty` turns into "", or may be the literal text
        // "null"; either way the name field stays blank.
        if (commonName != "null" && commonName != "") {
            binding.etFilmName.setText(commonName)
        }
        // 设置 spinner 适配器
        binding.spinnerView.setSpinnerAdapter(HomeTabSpinnerAdapter(binding.spinnerView))
        // Keeps only the entity id, which the submit handler reads later.
        binding.spinnerView.setOnSpinnerItemSelectedListener<HomeTabInfoEntity> { _, _, _, entity ->
            selectedTypeId = entity.id
        }
        // 观察分类变化
        viewModel.filmCategoriesFlow.collectLastWithLifecycle(this.lifecycle) { types ->
            binding.spinnerView.setItems(types)
        }

        // 观察是否收到
        viewModel.filmInfoFlow.collectLastWithLifecycle(this.lifecycle) { receive ->
            if (receive == "1") {
                // Only the value "1" counts as received; any other emission is ignored and the
                // screen stays open.
                showToast(this, "已收到该影片信息!")
                finish()
            }

        }

        binding.tvSubmitFilmInfo.setDebouncedClickListener { clickView ->
            val film = binding.etFilmName.text.toString()
            if (film == "") {
                showToast(this, "请填写影片名称!")
                return@setDebouncedClickListener
            }
            if (selectedTypeId == "") {
                showToast(this, "请选择影片类型!")
                return@setDebouncedClickListener
            }
            NeedFilmTipDialog(this, { code ->
                //观看激励广告
                showRewardAd(
                    adType = 1,
                    adScene = "1",
                    onReward = {},
                    onShow = {
                        FilmUtils.app.userInfo?.apply {
                            // The request is sent from the ad's `onShow` callback, not `onReward`,
                            // and only when user info is non-null; with null user info, `?.apply`
                            // skips the call and nothing is submitted.
                            viewModel.submitFilmInfo(userId, selectedTypeId, film)
                        }
                    },
                    onClose = {},
                    onFailed = { code, msg -> }
                )
            }) {
                // The dialog's second callback passes a view, cast here to `FrameLayout`, that
                // hosts a banner ad.
                showBannerAd(it as FrameLayout, "9", {}) { code, msg -> }
            }.show()
        }

    }

    override fun setWindowBackground() {
        window.setBackgroundDrawable(ContextCompat.getDrawable(mContext, ColorRes.gray_200))
    }

}
