/*
 * Builds a settings screen with a title bar, dark status-bar icons and a gray window background,
 * and sends taps on its five rows through one throttled click handler. The cache label is filled
 * from a background read at start and set to "0K" when the clean dialog finishes, and that text
 * decides whether cleaning is offered. The version row asks OtherShareVM to check, and the screen
 * reacts only when appVersionFlow emits. The about row shows a reward ad on each tap and opens
 * AboutUsActivity once ten rewards are counted.
 */
package com.dorvofen.xytx.film.me.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.WindowCompat
import androidx.lifecycle.lifecycleScope
import com.anythink.core.api.ATAdInfo
import com.dorvofen.xytx.film.ColorRes
import com.dorvofen.xytx.film.databinding.ActivitySettingBinding
import com.dorvofen.xytx.film.me.vm.OtherShareVM
import com.dorvofen.xytx.film.widget.AppUpdater
import com.dorvofen.xytx.film.widget.CacheUtils
import com.dorvofen.xytx.film.widget.ClickThrottle
import com.dorvofen.xytx.film.widget.dialog.CleanDialog
import app.core.FilmUtils
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.dradanix.ioliya.base.ext.showToast
import org.dradanix.ioliya.base.ext.collectWithLifecycle

@AndroidEntryPoint
class SettingActivity : Hilt_SettingActivity<OtherShareVM, ActivitySettingBinding>(),
    View.OnClickListener {

    /**
     * The JvmName keeps this property's getter from clashing with the getViewModel override below,
     * which hands OtherShareVM to the generic base class.
     */
    @get:JvmName("vmDelegate")
    private val viewModel by viewModels<OtherShareVM>()
    override fun getViewModel(): OtherShareVM = viewModel
    /**
     * Rewards earned from the about row in this activity instance; it is not saved, so it starts
     * again at zero when the activity is recreated.
     */
    private var clickCount: Int = 0
    /**
     * Replaced by a new dialog on every clean tap, so it only refers to the latest one.
     */
    private var cleanDialog: CleanDialog? = null

    override fun onContextReady() {
        super.onContextReady()
        setNeedTitleBar(true)
    }

    override fun onLayoutReady() {
        super.onLayoutReady()
        setTitleBarText("设置")
    }

    override fun initData() {
        WindowCompat.getInsetsController(window, window.decorView).isAppearanceLightStatusBars = true
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Read the cache size off the main thread, then show it
        lifecycleScope.launch(Dispatchers.IO) {

            val cacheSize = CacheUtils.getCacheSize(FilmUtils.app.applicationContext)
            withContext(Dispatchers.Main) {
                binding.tvCacheText.setText(cacheSize)
            }
        }

        binding.tvClearCache.setOnClickListener(this)
        binding.rlUpdate.setOnClickListener(this)
        binding.tvUserAgreement.setOnClickListener(this)
        binding.tvPrivacy.setOnClickListener(this)
        binding.tvAboutMe.setOnClickListener(this)


        // Null emissions are ignored. Each non-null result starts AppUpdater with an empty
        // callback, and collection follows the activity lifecycle.
        viewModel.appVersionFlow.collectWithLifecycle(lifecycle) {
            it?.let {
                AppUpdater.instance.startUpdate(this, it) { }
            }
        }
    }

    override fun setWindowBackground() {
        window.setBackgroundDrawable(
            ContextCompat.getDrawable(
                mContext,
                ColorRes.gray_200
            )
        )
    }


    override fun onClick(v: View?) {
        if (v != null) {
            // Throttling is keyed on the view id, so quick repeat taps on the same row are dropped
            // before any branch runs.
            if (!ClickThrottle.shouldProcess(v.id)) return
            when (v.id) {
                binding.tvClearCache.id -> {
                    // Compares the shown label, not a measured size. "0K" is also what the finish
                    // callback writes, so after a clean the next tap only shows a toast.
                    if (binding.tvCacheText.text.toString() == "0K") {
                        showToast(this, "暂无缓存")
                        return
                    } else {
                        // A new dialog is made on each tap, so the isVisible check below applies
                        // to this new instance.
                        cleanDialog = CleanDialog(mContext)
                            .setFragmentManager(supportFragmentManager)
                        cleanDialog?.setOnFinished {
                            binding.tvCacheText.setText("0K")
                        }

                        cleanDialog?.let {
                            if (!it.isVisible) {
                                it.showIfNotAdded()
                            }
                        }
                    }
                }

                binding.rlUpdate.id -> {
                    // The result comes back later through appVersionFlow, which initView collects.
                    viewModel.checkAppVersion(
                        "1003",
                        "21",
                        "21108"
                    )

                }


                binding.tvPrivacy.id -> {
                    Intent(this, WebAgreementActivity::class.java).apply {
                        // The privacy row sends app_agreement = 1 and the user-agreement row below
                        // sends 2. That value is the only difference between the two intents.
                        putExtras(bundleOf("app_agreement" to 1))
                        startActivity(this)
                    }
                }

                binding.tvUserAgreement.id -> {
                    Intent(this, WebAgreementActivity::class.java).apply {
                        putExtras(bundleOf("app_agreement" to 2))
                        startActivity(this)
                    }
                }

                binding.tvAboutMe.id -> {
                    // Worked case: ten rewarded ads bring clickCount to 10, and the eleventh tap
                    // opens AboutUsActivity without another ad.
                    if (clickCount >= 10) {
                        Intent(this, AboutUsActivity::class.java).apply {
                            putExtras(bundleOf())
                            startActivity(this)
                        }
                        return
                    }
                    // clickCount rises only in the callback that receives ATAdInfo. The other
                    // callbacks do nothing.
                    showRewardAd(
                        0,
                        "1",
                        { },
                        { _: ATAdInfo ->
                            clickCount++
                            showToast(this, "$clickCount/10")
                        },
                        { },
                        { _, _ -> },
                    )
                }
            }
        }
    }
}
