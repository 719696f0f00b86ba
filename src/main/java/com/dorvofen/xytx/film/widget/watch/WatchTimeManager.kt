/*
 * Keeps one app-wide countdown whose total is the sum of two sources. One is a session countdown
 * held in memory, set by startBonus and reduced by a coroutine ticker. The other is a wall-clock
 * deadline that addBonusSeconds extends, stores in MMKV and restoreBonusDeadline reloads. Each
 * entry point publishes the total, rounded up to whole seconds, and then either starts the ticker
 * or calls stopBonusTimer. The ticker runs on the main dispatcher every 200 ms and stops itself
 * once both sources reach zero.
 */
package com.dorvofen.xytx.film.widget.watch

import android.content.Context
import android.os.SystemClock
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import app.network3.Logger
import app.network3.MmkvHelper

/**
 * 看片倒计时管理器，单例模式，全局统一数据源。
 */
object WatchTimeManager {

    /**
     * MMKV key for the absolute deadline in epoch milliseconds; 0 means no deadline is set.
     */
    private const val KEY_LOCAL_BONUS_DEADLINE_MS = "KEY_LOCAL_BONUS_DEADLINE_MS"

    /** 奖励倒计时 tick 间隔（毫秒） */
    private const val BonusTickMs = 200L

    /** 倒计时剩余毫秒数 */
    private var bonusRemainingMs = 0L

    /** 每日奖励时间的绝对截止时间，单位毫秒 */
    private var localBonusDeadlineMs = 0L

    /** 奖励倒计时协程任务引用 */
    private var tickerJob: Job? = null

    /** 上一个 tick 的 SystemClock 时间，用于计算增量 */
    private var lastTickElapsed = 0L

    /** 是否已开始过倒计时 */
    @Volatile
    var bonusStarted = false

    /** 内部协程作用域（主线程） */
    private val scope = CoroutineScope(
        SupervisorJob() + Dispatchers.Main.immediate
    )

    /** 总剩余秒数 */
    private val remainingSecondsState = MutableStateFlow(0L)

    /**
     * 剩余秒数，供 UI 直接使用
     */
    val remainingSeconds: StateFlow<Long> = remainingSecondsState.asStateFlow()

    private val stoppedState = MutableStateFlow(false)

    val stopped: StateFlow<Boolean> = stoppedState.asStateFlow()

    private val stopEventChannel = MutableSharedFlow<Unit>(
        replay = 0,
        extraBufferCapacity = 1
    )

    /**
     * 倒计时停止事件流
     */
    val stopEvents: SharedFlow<Unit> = stopEventChannel.asSharedFlow()


    //****************************************************************************
    /**
     * 是否设置过本地奖励截止时间
     */
    fun hasLocalBonus(): Boolean = localBonusDeadlineMs > 0L

    fun isStopped(): Boolean = stoppedState.value

    /**
     * 增加奖励时间
     *
     * @param seconds 奖励的秒数
     */
    @Synchronized
    internal fun addBonusSeconds(seconds: Long) {
        // Zero or negative grants return before any state changes.
        if (seconds <= 0L) {
            return
        }
        val nowMs = System.currentTimeMillis()
        val deadlineMs = nowMs + seconds * 1000L
        // maxOf keeps grants from stacking: with 100 s left, adding 30 s leaves the deadline
        // unchanged, while adding 300 s moves it to 300 s from now.
        localBonusDeadlineMs = maxOf(localBonusDeadlineMs, deadlineMs)
        MmkvHelper.putValue(KEY_LOCAL_BONUS_DEADLINE_MS, localBonusDeadlineMs)
        publishRemainingSecondsValue()
        if (getTotalRemainingMs() > 0L) {
            stoppedState.value = false
            startTicker()
        }
    }

    /**
     * 从 MMKV 恢复奖励截止时间
     */
    @Synchronized
    internal fun restoreBonusDeadline(context: Context) {
        // A stored deadline that has already passed yields 0 remaining, so this falls through to
        // stopBonusTimer.
        localBonusDeadlineMs = MmkvHelper.getValue(KEY_LOCAL_BONUS_DEADLINE_MS, 0L)
        publishRemainingSecondsValue()
        if (getTotalRemainingMs() > 0L) {
            stoppedState.value = false
            startTicker()
        } else {
            stopBonusTimer()
        }
    }

    /**
     * 获取本地奖励剩余毫秒
     */
    internal fun getLocalBonusRemainingMs(): Long {
        if (localBonusDeadlineMs <= 0L) {
            return 0L
        }
        // Based on System.currentTimeMillis, so the deadline keeps running while the app is closed
        // and moves if the device clock is changed.
        return (localBonusDeadlineMs - System.currentTimeMillis()).coerceAtLeast(0L)
    }

    /**
     * 停止倒计时
     *
     */
    internal fun stopBonusTimer() {
        tickerJob?.cancel()
        tickerJob = null


        // Only the session countdown is cleared; the persisted deadline is left as it is.
        bonusRemainingMs = 0L


        remainingSecondsState.value = 0L
        // The guard emits one stop event per transition from running to stopped; with replay 0,
        // the event is lost if nothing is collecting.
        if (!stoppedState.value) {
            stoppedState.value = true
            stopEventChannel.tryEmit(Unit)
        }
    }

    internal fun startTicker() {
        // Returns early so a second ticker is not launched, which would subtract every delta
        // twice.
        if (tickerJob?.isActive == true) {
            return
        }
        // Resets the baseline so the first tick does not subtract time that passed while no ticker
        // was running.
        lastTickElapsed = SystemClock.elapsedRealtime()
        tickerJob = scope.launch {
            while (isActive) {
                delay(BonusTickMs)
                val now = SystemClock.elapsedRealtime()
                // Measures the real elapsed time, including any scheduling lag, so a tick that
                // fires after 260 ms subtracts 260 ms, not 200 ms.
                val delta = now - lastTickElapsed
                lastTickElapsed = now


                // 断点续播倒计时递减
                if (delta > 0L) {
                    bonusRemainingMs = (bonusRemainingMs - delta).coerceAtLeast(0L)
                }
                //UI更新剩余时间/防止无限倒计时
                publishRemainingSecondsValue()
                Logger.logError("startTicker", "startTicker:${remainingSecondsState.value}")
                // 本地与倒计时都归零后停止计时
                if (getTotalRemainingMs() <= 0L) {
                    stopBonusTimer()
                    break
                }
            }
        }
    }

    /**
     * 将剩余毫秒数向上取整为秒数发布到 UI (Flow ->同步数据到其他界面观察者消费)
     */
    private fun publishRemainingSecondsValue() {
        // Rounds up: 1001 ms publishes 2 and 1 ms publishes 1, so 0 appears only when no time is
        // left.
        remainingSecondsState.value = (getTotalRemainingMs() + 999L) / 1000L
    }

    /**
     * 开始倒计时
     *
     * 不会覆盖本地奖励时间。
     * @param seconds 倒计时的剩余秒数
     */
    @Synchronized
    fun startBonus(seconds: Long) {
        bonusStarted = true
        // Replaces the previous session countdown instead of adding to it; negative input becomes
        // 0.
        bonusRemainingMs = seconds.coerceAtLeast(
            0L
        ) * 1000L
        lastTickElapsed = SystemClock.elapsedRealtime()
        publishRemainingSecondsValue()
        if (getTotalRemainingMs() <= 0L) {
            stopBonusTimer()
        } else {
            stoppedState.value = false
            startTicker()
        }
    }

    /**
     * 获取总剩余时间（毫秒）= 倒计时剩余时间 + 本地奖励剩余时间
     */
    internal fun getTotalRemainingMs(): Long {
        // Time added by either source extends the combined countdown.
        return bonusRemainingMs + getLocalBonusRemainingMs()
    }
}
