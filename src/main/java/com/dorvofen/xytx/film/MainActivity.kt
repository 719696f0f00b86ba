/*
 * Hosts the main screen, a five-tab bottom bar whose tabs hold the home, category, information,
 * free-duration task and me fragments. initData runs the start-up work only for a user who is
 * present and whose riskFlag is not 1: it restores or grants watch-time bonus, loads privilege,
 * look time and version data, sets the interstitial interval and shows an interstitial two seconds
 * later. initView registers the tabs and collects the view model's flows and the CommandHub's
 * event flows. These react with an update prompt, added watch time, a tab switch and a
 * privilege-used-up flag.
 */
package com.dorvofen.xytx.film

import android.os.Bundle
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.dorvofen.xytx.film.category.HomeCategoryFragment
import com.dorvofen.xytx.film.databinding.ActivityMainBinding
import com.dorvofen.xytx.film.home.HomeFragment
import com.dorvofen.xytx.film.home.vm.MainVM
import com.dorvofen.xytx.film.info.InformationFragment
import com.dorvofen.xytx.film.me.MeFragment
import com.dorvofen.xytx.film.task.FreeDurationTaskFragment
import com.dorvofen.xytx.film.widget.AppUpdater
import com.dorvofen.xytx.film.widget.InterstitialAdScheduler
import com.dorvofen.xytx.film.widget.watch.WatchTimeManager
import app.command.AdEvent
import app.command.CommandHub
import app.command.PageEvent
import app.core.AdPlacementConfig
import app.core.FilmUtils
import app.network3.Logger
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.launch
import org.dradanix.ioliya.base.ext.collectDistinctWithLifecycle
import org.dradanix.ioliya.base.ext.collectLatestWithLifecycle

@AndroidEntryPoint
class MainActivity : Hilt_MainActivity<MainVM, ActivityMainBinding>() {
    @Inject
    lateinit var appEventHubs: CommandHub

    @get:JvmName("mainViewModel")
    private val viewModel: MainVM by viewModels()

    override fun getViewModel(): MainVM = viewModel

    override fun initData() {
        val user = FilmUtils.app.userInfo
        // Returning here skips everything below, so a null user or riskFlag 1 gets no bonus, no
        // data loads and no interstitial.
        if (user == null || user.riskFlag == 1) return
        // The restore must come before the hasLocalBonus check, or a stored bonus would look
        // absent and get granted again.
        WatchTimeManager.restoreBonusDeadline(this)
        if (!WatchTimeManager.hasLocalBonus()) {
            // 5 * 60 = 300 seconds, added only when nothing is stored locally after the restore.
            WatchTimeManager.addBonusSeconds(5 * 60)
        }

        viewModel.loadCurrentPrivilege()
        viewModel.loadLookTime()

        InterstitialAdScheduler.setIntervalSeconds(AdPlacementConfig.interstitialIntervalSeconds.toLong())

        viewModel.loadAppVersion("1003", "21", "21108")


        // Tied to lifecycleScope, so the delayed interstitial is cancelled if the activity is
        // destroyed within the 2000 ms.
        lifecycleScope.launch {
            delay(2000)

            showInsertAd(0, "1", {}, { _, _ -> })
        }
    }


    override fun initView(savedInstanceState: Bundle?) {
        binding.bottomBarView.addTab(0, HomeFragment::class.java, null,  "home")
        binding.bottomBarView.addTab(1, HomeCategoryFragment::class.java, null, "Player_Tool")
        binding.bottomBarView.addTab(2, InformationFragment::class.java, null, "information")
        binding.bottomBarView.addTab(3, FreeDurationTaskFragment::class.java, null, "task_free")
        binding.bottomBarView.addTab(4, MeFragment::class.java, null, "mine")
        // Runs after all five addTab calls, with savedInstanceState passed through so the bar can
        // use any saved state.
        binding.bottomBarView.init(this, R.id.fl_container,savedInstanceState)
        binding.bottomBarView.setTabSelectListener { position ->
            Logger.logError("initView", "navigationBarHeight:$position")
        }

        // Null versions are skipped, so the updater starts only for a loaded version.
        viewModel.appVersion.collectLatestWithLifecycle(lifecycle) { it ?: return@collectLatestWithLifecycle
            AppUpdater.instance.startUpdate(this, it) {
            }
        }


        viewModel.lookTime.collectLatestWithLifecycle(lifecycle) { it ?: return@collectLatestWithLifecycle
        }

        lifecycleScope.launch {
            appEventHubs.rewardCommand.flow.collect { event ->
                when (event) {
                    is AdEvent.AddLookVideoTime ->
                        viewModel.addWatchTime(event.adCode, event.adBehavior, 40)
                }
            }
        }

        lifecycleScope.launch {
            appEventHubs.appCommands.flow
                .filterIsInstance<PageEvent.PageIndex>()
                .collectDistinctWithLifecycle(lifecycle) {
                    Logger.logError("commands", it.msg)
                    // Index 3 is the FreeDurationTaskFragment tab registered above.
                    binding.bottomBarView.selectTab(3)
                }
        }

        viewModel.currentPrivilege.collectLatestWithLifecycle(lifecycle) {
            // A null response or null data leaves the used-up flag as it was.
            val data = it?.data ?: return@collectLatestWithLifecycle
            // For example, currentCount 3 of totalCount 3 sets used-up true, and 2 of 3 sets it
            // false.
            if (data.currentCount >= data.totalCount) {
                FilmUtils.app.setPrivilegeUsedUp(true)
            } else {
                FilmUtils.app.setPrivilegeUsedUp(false)
            }
        }


    }

    override fun onInsetsChanged(left: Int, top: Int, right: Int, bottom: Int) {
        // The bottom inset becomes the bar's bottom view height.
        binding.bottomBarView.setBottomViewHeight(bottom)

        Logger.logError("initView", "navigationBarHeight:$bottom")
    }

    override fun onLayoutReady() {
        super.onLayoutReady()
    }

    override fun onDestroy() {
        // Stops the scheduler and detaches the bar before the base class tears down.
        InterstitialAdScheduler.stop()
        binding.bottomBarView.detach()
        super.onDestroy()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The bar writes its own state into the same bundle after the base class does.
        binding.bottomBarView.onSaveInstanceState(outState)
    }
}
