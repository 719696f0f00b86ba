package com.dorvofen.xytx.film.launcher

import com.google.gson.Gson
import app.network3.Logger
import app.network3.MmkvHelper
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * 统一管理前置激励广告状态
 * - 使用 MmkvHelper 持久化
 * - 日期按 yyyyMMdd 字符串比较
 */
object FrontAdsState {
    /**
     * Called when a round of reward ads is finished: decrements the remaining rounds
     */
    fun onRoundFinished() {
        val remain = MmkvHelper.getInt(FRONT_ADS_ROUNDS, -1)
        // Only a positive count is decremented, for example 3 becomes 2. A value of -1 (never
        // seeded) or 0 stays the same. Both of those then count as finished in normalizeFinish.
        val newRemain = if (remain > 0) remain - 1 else remain
        MmkvHelper.putValue(FRONT_ADS_ROUNDS, newRemain)
        Logger.logError(logTag, "onRoundFinished: remain rounds=$newRemain")
        normalizeFinish(newRemain)
    }

    fun applyRemoteConfig(
        count: Int,
        days: Int,
        rounds: Int,
        list: List<String>?,
        gson: Gson
    ) {
        val today = getTodayDate()

        MmkvHelper.putValue(FRONT_ADS_BG, gson.toJson(list ?: emptyList<String>()))
        MmkvHelper.putValue(FRONT_ADS_DAY, days)

        // Migration: a finished state stored without FRONT_ADS_LAST_DAY stays finished, backfill today
        var lastDay = MmkvHelper.getString(FRONT_ADS_LAST_DAY, "") ?: ""
        val legacyRounds = MmkvHelper.getInt(FRONT_ADS_ROUNDS, -1)
        if (lastDay.isEmpty() && legacyRounds <= 0 && isFinished()) {
            Logger.logError(logTag, "applyRemote: migrate legacy finished state, keep finished")
            MmkvHelper.putValue(FRONT_ADS_LAST_DAY, today)
            lastDay = today
        }

        // If days==1 and it's a new calendar day, restart this day's plan
        if (days == 1 && lastDay != today) {
            Logger.logError(
                logTag,
                "applyRemote: new day & days==1, reset. lastDay=$lastDay today=$today"
            )
            MmkvHelper.putValue(FRONT_ADS_FINISH, 0)
            MmkvHelper.putValue(FRONT_ADS_ROUNDS, -1)
        }

        // This must run after the day comparison above. Stamping today first would make lastDay
        // always equal today.
        MmkvHelper.putValue(FRONT_ADS_LAST_DAY, today)

        // Only seed count/rounds from remote when not initialized yet
        val existingRounds = MmkvHelper.getInt(FRONT_ADS_ROUNDS, -1)
        var effectiveRounds = existingRounds
        // -1 means not yet seeded. Remote count and rounds only take effect then, and both are
        // written together.
        if (existingRounds == -1) {
            MmkvHelper.putValue(FRONT_ADS_COUNT, count)
            MmkvHelper.putValue(FRONT_ADS_ROUNDS, rounds)
            effectiveRounds = rounds
            Logger.logError(logTag, "applyRemote: init from remote count=$count rounds=$rounds")
        } else {
            // keep the remaining rounds stored locally
            Logger.logError(
                logTag,
                "applyRemote: keep local count=${getCount()} rounds=$existingRounds, remote(count=$count, rounds=$rounds) ignored",
            )
        }

        // If remote rounds is 0 or less, the state is marked finished straight away.
        normalizeFinish(effectiveRounds)
    }

    fun getCount(): Int = MmkvHelper.getInt(FRONT_ADS_COUNT, 0)

    fun getDay(): Int = MmkvHelper.getInt(FRONT_ADS_DAY, 0)

    fun getRounds(): Int = MmkvHelper.getInt(FRONT_ADS_ROUNDS, -1)

    fun getImagesJson(): String = MmkvHelper.getString(FRONT_ADS_BG, "") ?: ""

    fun isFinished(): Boolean = MmkvHelper.getInt(FRONT_ADS_FINISH, 0) == 1

    /**
     * Keep consistency:
     * - remain rounds <= 0 => finished = 1
     * - otherwise finished = 0
     */
    fun normalizeFinish(rounds: Int) {
        val finish = if (rounds <= 0) 1 else 0
        MmkvHelper.putValue(FRONT_ADS_FINISH, finish)
        Logger.logError(logTag, "normalizeFinish: rounds=$rounds -> FRONT_ADS_FINISH=$finish")
    }

    fun shouldSkipFrontMatter(): Boolean = isFinished()

    /**
     * Never initialized => finish for today
     */
    fun fallbackFinish() {
        val lastDay = MmkvHelper.getString(FRONT_ADS_LAST_DAY, "") ?: ""
        // This only applies when there is no day stamp and no stored rounds. Writing rounds = 0
        // stops a later applyRemoteConfig from reseeding, unless days == 1 and the date has
        // changed.
        if (lastDay.isEmpty() && getRounds() == -1) {
            Logger.logError(logTag, "fallbackFinishIfNeverInitialized: never initialized -> finish today")
            MmkvHelper.putValue(FRONT_ADS_FINISH, 1)
            MmkvHelper.putValue(FRONT_ADS_ROUNDS, 0)
            MmkvHelper.putValue(FRONT_ADS_LAST_DAY, getTodayDate())
        } else {
            Logger.logError(
                logTag,
                "fallbackFinishIfNeverInitialized: skip. lastDay=$lastDay rounds=${getRounds()}"
            )
        }
    }

    fun getTodayDate(): String {
        // The date uses the device's default time zone. It is only compared for equality, never
        // ordered.
        return SimpleDateFormat("yyyyMMdd", Locale.getDefault()).format(Date())
    }

    private const val logTag = "FrontMatterState"
    private const val FRONT_ADS_FINISH = "front_ads_finish"
    private const val FRONT_ADS_ROUNDS = "front_ads_rounds"
    private const val FRONT_ADS_LAST_DAY = "front_ads_last_day"
    private const val FRONT_ADS_COUNT = "front_ads_count"
    private const val FRONT_ADS_DAY = "front_ads_day"
    private const val FRONT_ADS_BG = "front_ads_bg"
}
