/*
 * Runs one coroutine on the main thread that shows an interstitial each time the deadline
 * nextAdTime passes. restart cancels any previous job, sets the first deadline one interval ahead
 * and launches loop. loop polls in steps of at most a second, waits while the app is in the
 * background or no BaseAdsActivity is current, then calls showAdAndWait. showAdAndWait suspends
 * until the dismiss or fail callback, or a 60 s timeout, and then sets the next deadline. The
 * volatile flags are the state these steps share, and stop resets them and cancels the job.
 */
package com.dorvofen.xytx.film.widget

import android.os.SystemClock
import com.dorvofen.xytx.film.base.BaseAdsActivity
import app.core.FilmUtils
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull
import app.network3.Logger

/**
 * 插屏广告调度器：按可配置间隔循环展示插屏广告。
 *
 * 循环逻辑：启动后，每隔 intervalSeconds 秒展示一次插屏，
 * 展示完毕后一直重复，直到 stop()。
 */
object InterstitialAdScheduler {

    private const val TAG = "InterstitialSched"

    /**
     * With SupervisorJob, a failed loop does not cancel the scope, so a later restart can still
     * launch into it. Main.immediate keeps showInsertAd on the main thread.
     */
    private val scope = CoroutineScope(
        SupervisorJob() + Dispatchers.Main.immediate
    )

    private var job: Job? = null

    @Volatile
    private var active = false

    @Volatile
    private var nextAdTime = 0L

    @Volatile
    private var adShowing = false

    /**
     * Defaults to 180 s and is changed only through setIntervalSeconds.
     */
    @Volatile
    private var intervalSeconds = 180L

    fun stop() {
        active = false
        adShowing = false
        job?.cancel()
        job = null
        nextAdTime = 0L
        Logger.logDebug(TAG, "stopped")
    }

    /**
     * 重启广告循环（重新计算广告时间）
     */
    fun restart() {
        job?.cancel()
        adShowing = false
        active = true
        // elapsedRealtime keeps the deadline independent of wall-clock changes.
        nextAdTime = SystemClock.elapsedRealtime() + intervalSeconds * 1000L
        Logger.logDebug(TAG, "restart, interval=${intervalSeconds}s")

        job = scope.launch { loop() }
    }

    private suspend fun loop() {
        while (active && scope.isActive) {
            // While an ad is up, the loop only re-checks every 300 ms.
            if (adShowing) {
                delay(300)
                continue
            }

            val now = SystemClock.elapsedRealtime()
            val remain = nextAdTime - now
            Logger.logDebug(TAG, "remain:$remain")
            // If remain is 4500 ms, the loop waits 1000 ms and rechecks, so stop or an interval
            // change is noticed within about a second.
            if (remain > 0) {
                // 最多等待 1 秒后重新检查
                delay(remain.coerceAtMost(1000L))
                continue
            }

            // 只在 APP 前台时展示广告
            if (!FilmUtils.app.lifecycleCallbacks.isForeground()) {
                Logger.logDebug(TAG, "due but app is BACKGROUND, wait...")
                delay(1000L)
                continue
            }

            // 拿当前前台的 BaseAdsActivity
            val activity = FilmUtils.app.lifecycleCallbacks.getCurrentAdsActivity()
            if (activity == null) {
                Logger.logDebug(TAG, "due but no BaseAdsActivity in foreground, wait...")
                delay(1000L)
                continue
            }

            // 一轮：展示 → 回调 → 设置 nextAdTime
            showAdAndWait(activity)
        }
    }

    /**
     * 展示一次插屏广告并等待回调，结束后设置下一轮时间
     */
    private suspend fun showAdAndWait(activity: BaseAdsActivity<*, *>) {
        adShowing = true
        Logger.logDebug(TAG, "show interstitial on ${activity.javaClass.simpleName}")

        // Either callback completes done. Whichever fires first wins, and a second complete has no
        // effect.
        val done = CompletableDeferred<Unit>()
        try {
            activity.showInsertAd(
                0, "6",
                { onAdDismissed(done) },
                { resultType, errorMsg -> onAdFailed(done, resultType, errorMsg) })
            // 若 60s 内都未回调，强制结束，避免循环卡死
            withTimeoutOrNull(60_000L) { done.await() }
        } catch (e: Throwable) {
            e.printStackTrace()
            Logger.logError(TAG, "showInsertScreenAd threw${e.message}")
        }
        // Whether the ad was shown, failed or timed out, the next ad comes a full interval from
        // now.
        adShowing = false
        nextAdTime = SystemClock.elapsedRealtime() + intervalSeconds * 1000L
        Logger.logDebug(TAG, "next round in ${intervalSeconds}s")
    }

    private fun onAdDismissed(done: CompletableDeferred<Unit>) {
        Logger.logDebug(TAG, "ad dismissed")
        done.complete(Unit)
    }

    private fun onAdFailed(done: CompletableDeferred<Unit>, resultType: String, errorMsg: String) {
        Logger.logWarn(TAG, "ad failed: $resultType / $errorMsg")
        done.complete(Unit)
    }

    /**
     * 更新广告间隔并重启循环；间隔未变且循环已激活时不做处理
     */
    fun setIntervalSeconds(seconds: Long) {
        // Zero or negative values are ignored. The same value while active is also ignored, so
        // calling with 180 during a 180 s cycle changes nothing. Calling with 120 restarts the
        // cycle, and the first ad then comes 120 s later.
        if (seconds <= 0 || active && intervalSeconds == seconds) return
        intervalSeconds = seconds
        restart()
    }
}
