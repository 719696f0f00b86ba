/*
 * Checks the front-matter gate kept in the MMKV store. applyRemoteConfig seeds the count, the
 * rounds and the image list from server values, each onRoundFinished takes one round off, and the
 * gate counts as finished once the rounds reach zero. In these tests a later config reseeds only
 * when its second argument is 1 and the stored last day is not today; otherwise the local rounds
 * stand. fallbackFinish changes only a state that was never seeded.
 */
package com.dorvofen.xytx.film.launcher

import android.app.Application
import app.network3.MmkvHelper
import com.google.gson.Gson
import com.tencent.mmkv.MMKV
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The front-matter gate's rules: seeding from the server, rounds, finish and the new-day reset. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FrontAdsStateTest {

    /**
     * Handed to applyRemoteConfig, which keeps the image list as JSON text, as the image assertion
     * shows.
     */
    private val gson = Gson()

    /** Each test has its own files dir, so the store starts empty. */
    @Before
    fun freshStore() {
        MMKV.initialize(RuntimeEnvironment.getApplication())
    }

    @Test
    fun firstConfigSeedsCountRoundsAndImages() {
        // Arguments in order: count 3, second flag 0, rounds 2, then the images.
        FrontAdsState.applyRemoteConfig(3, 0, 2, listOf("a.png", "b.png"), gson)

        assertEquals(3, FrontAdsState.getCount())
        assertEquals(2, FrontAdsState.getRounds())
        assertEquals("[\"a.png\",\"b.png\"]", FrontAdsState.getImagesJson())
        assertFalse(FrontAdsState.shouldSkipFrontMatter())
        // The first seed also stores today's date under "front_ads_last_day". The new-day tests
        // compare against this value.
        assertEquals(FrontAdsState.getTodayDate(), MmkvHelper.getString("front_ads_last_day", ""))
    }

    @Test
    fun laterConfigKeepsTheLocalRounds() {
        FrontAdsState.applyRemoteConfig(3, 0, 2, listOf("a.png"), gson)
        FrontAdsState.onRoundFinished()
        // The second config asks for count 5 and rounds 4, but the state is already seeded and it
        // is the same day. So the count stays 3 and the rounds stay at 2 − 1 = 1.
        FrontAdsState.applyRemoteConfig(5, 0, 4, listOf("a.png"), gson)

        assertEquals(3, FrontAdsState.getCount())
        assertEquals(1, FrontAdsState.getRounds())
        assertFalse(FrontAdsState.isFinished())
    }

    @Test
    fun lastRoundFinishesTheGate() {
        FrontAdsState.applyRemoteConfig(3, 0, 2, listOf("a.png"), gson)
        FrontAdsState.onRoundFinished()
        FrontAdsState.onRoundFinished()

        assertEquals(0, FrontAdsState.getRounds())
        assertTrue(FrontAdsState.shouldSkipFrontMatter())
        // A round past the last does not go below zero.
        FrontAdsState.onRoundFinished()
        assertEquals(0, FrontAdsState.getRounds())
    }

    @Test
    fun zeroRoundsFromTheServerFinishAtOnce() {
        // With zero rounds, the gate is finished without any onRoundFinished call.
        FrontAdsState.applyRemoteConfig(3, 0, 0, listOf("a.png"), gson)

        assertTrue(FrontAdsState.isFinished())
    }

    @Test
    fun dailyPlanRestartsOnANewDay() {
        FrontAdsState.applyRemoteConfig(3, 1, 1, listOf("a.png"), gson)
        FrontAdsState.onRoundFinished()
        assertTrue(FrontAdsState.isFinished())

        // Overwrites the stored day with a date that is not today, so the next config sees a new
        // day.
        MmkvHelper.putValue("front_ads_last_day", "20000101")
        // Flag 1 together with a changed day reseeds the state: count 4 and rounds 2 replace the
        // finished state.
        FrontAdsState.applyRemoteConfig(4, 1, 2, listOf("a.png"), gson)

        assertFalse(FrontAdsState.isFinished())
        assertEquals(4, FrontAdsState.getCount())
        assertEquals(2, FrontAdsState.getRounds())
    }

    @Test
    fun dailyPlanStaysFinishedTheSameDay() {
        FrontAdsState.applyRemoteConfig(3, 1, 1, listOf("a.png"), gson)
        FrontAdsState.onRoundFinished()
        FrontAdsState.applyRemoteConfig(3, 1, 1, listOf("a.png"), gson)

        assertTrue(FrontAdsState.isFinished())
    }

    @Test
    fun planWithoutDailyResetStaysFinishedOnANewDay() {
        FrontAdsState.applyRemoteConfig(3, 0, 1, listOf("a.png"), gson)
        FrontAdsState.onRoundFinished()
        // Same new-day setup as in the daily test, but the flag is 0 here, so the finished state
        // is kept.
        MmkvHelper.putValue("front_ads_last_day", "20000101")
        FrontAdsState.applyRemoteConfig(3, 0, 1, listOf("a.png"), gson)

        assertTrue(FrontAdsState.isFinished())
    }

    @Test
    fun fallbackFinishesANeverSeededState() {
        // -1 marks rounds that were never seeded, since no config has been applied in this test.
        assertEquals(-1, FrontAdsState.getRounds())
        FrontAdsState.fallbackFinish()
        assertTrue(FrontAdsState.isFinished())
        assertEquals(0, FrontAdsState.getRounds())
    }

    @Test
    fun fallbackLeavesASeededStateAlone() {
        FrontAdsState.applyRemoteConfig(3, 0, 2, listOf("a.png"), gson)
        FrontAdsState.fallbackFinish()
        assertFalse(FrontAdsState.isFinished())
        assertEquals(2, FrontAdsState.getRounds())
    }
}
