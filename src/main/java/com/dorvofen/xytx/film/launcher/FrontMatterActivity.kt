/*
 * Gates entry to the app behind rewarded ads, using the state kept by FrontAdsState. initView
 * reads the stored per-round count, image-list JSON and rounds; if the finish flag is set it goes
 * straight to MainActivity. Otherwise it parses the images, shows the first, and opens a tip
 * dialog whose button calls loadRewardAd. Each reward moves clickCount on and rotates the
 * background image until the count for the round is reached. Then FrontAdsState.onRoundFinished
 * records the round and MainActivity opens. With no count or no parsed images, it sets the finish
 * key directly and leaves.
 */
package com.dorvofen.xytx.film.launcher

import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.core.os.bundleOf
import com.anythink.core.api.ATAdInfo
import com.google.android.material.button.MaterialButton
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.dorvofen.xytx.film.MainActivity
import com.dorvofen.xytx.film.R
import com.dorvofen.xytx.film.databinding.ActivityFrontMatterBinding
import com.dorvofen.xytx.film.launcher.vm.LauncherViewModel
import com.dorvofen.xytx.film.widget.dialog.FrontMatterAdTipDialog
import dagger.hilt.android.AndroidEntryPoint
import image.ImageLoader
import javax.inject.Inject
import org.dradanix.ioliya.base.ext.showToast
import app.network3.Logger
import app.network3.MmkvHelper

@AndroidEntryPoint
class FrontMatterActivity :
    Hilt_FrontMatterActivity<LauncherViewModel, ActivityFrontMatterBinding>() {

    private val logTag = FrontMatterActivity::class.java.simpleName

    private val launcherViewModel by viewModels<LauncherViewModel>()
    override fun getViewModel(): LauncherViewModel = launcherViewModel
    private var dialog: FrontMatterAdTipDialog? = null

    /**
     * Filled from the stored JSON in initView. It stays empty when the JSON is empty or fails to
     * parse, which sends initView down the leave-at-once branch.
     */
    private var imageUrls: List<String> = emptyList()

    @Inject
    lateinit var gson: Gson

    /**
     * Counts rewards earned in this activity instance only. It is never stored, so a round
     * restarted in a new instance begins again at zero.
     */
    private var clickCount = 0

    override fun initView(savedInstanceState: Bundle?) {

        val count = FrontAdsState.getCount()
        val json = FrontAdsState.getImagesJson()
        val cycles = FrontAdsState.getRounds()

        val days = FrontAdsState.getDay()

        Logger.logError(logTag, "count=$count, rounds=$cycles, days=$days, images=$json")

        // This only reads the finish flag. normalizeFinish sets that flag whenever the remaining
        // rounds are zero or below.
        val skipFrontMatter = FrontAdsState.shouldSkipFrontMatter()
        Logger.logError(
            logTag, "gotoPage: skipFrontMatter=$skipFrontMatter, rounds=${FrontAdsState.getRounds()}, days=${FrontAdsState.getDay()}, count=${FrontAdsState.getCount()}"
        )



        if (skipFrontMatter) {
            Logger.logError(logTag, "all rounds finished -> MainActivity")
            startActivity(
                Intent(this, MainActivity::class.java).putExtras(bundleOf())
            )
            finish()
            return
        }


        if (json.isNotEmpty()) {
            // The TypeToken keeps the generic element type, which Gson needs to build a list of
            // strings.
            val listType = object : TypeToken<MutableList<String>>() {}.type
            val parsedList = try {
                // orEmpty covers Gson returning null, as it does for the JSON literal null.
                gson.fromJson<MutableList<String>>(json, listType).orEmpty()
            } catch (e: Exception) {
                e.printStackTrace()
                emptyList()
            }
            imageUrls = parsedList
            Logger.logError(logTag, "list:${parsedList}")
            // 首次加载第一张
            if (imageUrls.isNotEmpty()) {
                ImageLoader.instance().load(
                    mContext, imageUrls[0], binding.ivFrontImage, R.drawable.shape_e5e5e5_0dp
                )
            }
        }




        // Both conditions must hold. For example, count = 3 with no images skips the ads entirely.
        if (count > 0 && imageUrls.isNotEmpty()) {
            mContext.showToast("看${count}次激励广告免费体验APP")
            dialog = FrontMatterAdTipDialog(
                "为维持免费运营，我们引入了部分广告来分担运营成本，观看广告可永久免费使用，感谢您的理解与支持!",
                count,
                mContext,
                { watchButton -> loadRewardAd(count, watchButton as MaterialButton) }
            )
            dialog?.show()
        } else {
            // 标记前置广告已完成
            MmkvHelper.putValue("front_ads_finish", 1)

            startActivity(
                Intent(this, MainActivity::class.java).putExtras(bundleOf())
            )
            finish()
        }
    }

    override fun initData() {

    }


    override fun onDestroy() {
        // Dismissing the dialog here keeps its window from outliving the activity.
        dialog?.dismiss()
        super.onDestroy()
    }

    /**
     * adsPerRound is the stored count captured once in initView and handed over by the dialog
     * button.
     */
    private fun loadRewardAd(adsPerRound: Int, watchButton: MaterialButton) {

        // Progress only advances in onReward. onShown and onAdClosed do nothing here.
        showRewardAdIfAllowed(
            type = 0,
            adScene = "2",
            onShown = {},
            onAdClosed = {},
            onReward = { adInfo ->
                onRewardEarned(adsPerRound, watchButton, adInfo)
            },
            onFail = { code, message ->
                showAdLoadFailed(code, message)
            },
        )
    }

    private fun showAdLoadFailed(code: String, message: String) {
        showToast("广告加载失败请重试!")
    }




    private fun onRewardEarned(adsPerRound: Int, watchButton: MaterialButton, adInfo: ATAdInfo) {
        // Progress counts only on reward. An ad closed without a reward leaves clickCount as it
        // was.
        clickCount++
        if (clickCount >= adsPerRound) {
            // One round is used up after adsPerRound ads. For example, with adsPerRound = 3, the
            // third ad shown decrements the stored rounds.
            FrontAdsState.onRoundFinished()
            startActivity(
                Intent(this, MainActivity::class.java).putExtras(bundleOf())
            )
            finish()
        } else {
            // The label shows progress so far, for example "1/3" after the first of three rewards.
            watchButton.text = "$clickCount/$adsPerRound 观看"
            if (imageUrls.isNotEmpty()) {
                // The images rotate. Index 0 is shown first in initView. With 2 images and
                // adsPerRound = 5, ads 1 to 4 show indices 1, 0, 1, 0.
                val idx = clickCount % imageUrls.size
                ImageLoader.instance().load(
                    mContext, imageUrls[idx], binding.ivFrontImage, R.drawable.shape_e5e5e5_0dp
                )
            }
        }
    }
}
