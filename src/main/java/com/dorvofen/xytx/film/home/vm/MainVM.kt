/*
 * Backs the main screen with three pieces of server data: the app version check, the total watch
 * time and the current privilege. Each load method sends its request through the repository with
 * launchForResult and publishes the result. The version answer goes through a channel, while watch
 * time and privilege sit in state flows that keep their latest value for new collectors. Reporting
 * watch time through addWatchTime can lead to a fresh watch-time load.
 */
package com.dorvofen.xytx.film.home.vm

import app.command.CommandHub
import app.network3.Logger
import com.dorvofen.xytx.film.bean.AppVersionEntity
import com.dorvofen.xytx.film.bean.CurrentPrivilegeEntity
import com.dorvofen.xytx.film.bean.RefreshEntity
import com.dorvofen.xytx.film.home.repo.MainRepo
import com.dorvofen.xytx.film.widget.watch.WatchTimeManager
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import org.dradanix.ioliya.base.core.BaseViewModel

@HiltViewModel
class MainVM @Inject constructor(
    private val repo: MainRepo,
    private val appEventHubs: CommandHub
)
    : BaseViewModel() {

    /**
     * Each version check's answer is handed out once, so a screen that comes back does not get it again.
     */
    private val appVersionFlow = Channel<AppVersionEntity?>(Channel.CONFLATED)
    val appVersion = appVersionFlow.receiveAsFlow()
    /**
     * Holds 0 until the first successful watch-time load, and after that the last fetched total.
     */
    private val lookTimeFlow: MutableStateFlow<Long> = MutableStateFlow(0L)
    val lookTime = lookTimeFlow.asStateFlow()
    /**
     * Stays null until the first privilege load. After that, each load wraps the possibly null
     * privilege together with its arrival time, so a null privilege is told apart from nothing
     * having been loaded yet.
     */
    private val currentPrivilegeFlow: MutableStateFlow<RefreshEntity<CurrentPrivilegeEntity?>?> = MutableStateFlow(null)
    val currentPrivilege = currentPrivilegeFlow.asStateFlow()

    /**
     * The three codes go to the repository as a map under the keys appCode, channelCode and
     * subChannelCode.
     */
    fun loadAppVersion(appCode: String, channelCode: String, subChannelCode: String) {
        launchForResult("appVersion", repo.checkVersion( mapOf(
            "appCode" to appCode,
            "channelCode" to channelCode,
            "subChannelCode" to subChannelCode
        )
        ) ) {
            Logger.logError("appVersion", "appVersion:" + it)
            // On a conflated channel trySend does not suspend. A newer answer replaces one that no
            // collector has taken yet.
            appVersionFlow.trySend(it)
        }
    }
    fun loadLookTime() {
        launchForResult("lookVideoTime", repo.lookVideoTime()) {
            lookTimeFlow.value = it
            Logger.logError("getLookTime", "getLookTime:" + it)
            // Every load, including ones triggered by addWatchTime, passes the fetched total to
            // WatchTimeManager.
            WatchTimeManager.startBonus(it)
        }
    }

    /**
     * time travels in the request map as an Int next to the two ad strings.
     */
    fun addWatchTime(adCode: String, adBehavior: String, time: Int) {
        launchForResult("addWatchTime", repo.addWatchTime( mapOf(
            "adCode" to adCode,
            "adBehavior" to adBehavior,
            "time" to time
        )
        ) ) {
            Logger.logError("addWatchTime", "getLookTime:" + it)
            // Only a positive result refetches the watch time. That reload feeds the new total to
            // WatchTimeManager.startBonus again.
            if (it > 0) {
                loadLookTime()
            }
        }
    }

    fun loadCurrentPrivilege() {
        launchForResult("currentPrivilege", repo.getCurrentPrivilege()) {
            // The current time is recorded with each result, so two loads that return the same
            // privilege still carry different stamps.
            currentPrivilegeFlow.value = RefreshEntity(System.currentTimeMillis(), it)
        }
    }
}
