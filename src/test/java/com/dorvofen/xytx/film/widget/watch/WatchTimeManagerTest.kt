/*
 * Checks WatchTimeManager's countdown, which adds server seconds to a local bonus deadline stored
 * in MMKV as epoch milliseconds. addBonusSeconds and restoreBonusDeadline set that deadline, and
 * startBonus supplies the server seconds. The remaining time is their sum, and the main looper's
 * clock counts it down to zero, where the manager reports stopped. The manager is one object for
 * the process, so every test first resets it through the same calls.
 */
package com.dorvofen.xytx.film.widget.watch

import android.app.Application
import android.os.Looper
import app.network3.MmkvHelper
import com.tencent.mmkv.MMKV
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The watch-time countdown: the server's seconds, the local bonus deadline and their sum. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class WatchTimeManagerTest {

    /**
     * A getter, so each use reads the Robolectric application of the current test.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    /** The manager is one object for the process: each test starts it from an empty store. */
    @Before
    fun reset() {
        MMKV.initialize(app)
        // Reads the just-emptied store, leaving no local deadline.
        WatchTimeManager.restoreBonusDeadline(app)
        // Zero server seconds, so no earlier test's countdown carries over.
        WatchTimeManager.startBonus(0)
    }

    @Test
    fun bonusSetsADeadlineThatIsStored() {
        val before = System.currentTimeMillis()
        WatchTimeManager.addBonusSeconds(300)

        assertTrue(WatchTimeManager.hasLocalBonus())
        assertEquals(300L, WatchTimeManager.remainingSeconds.value)
        val deadline = MmkvHelper.getLong("KEY_LOCAL_BONUS_DEADLINE_MS", 0L)
        // The deadline must lie 300 000 ms after a moment between the call's start and now.
        assertTrue(deadline >= before + 300_000L && deadline <= System.currentTimeMillis() + 300_000L)
        assertFalse(WatchTimeManager.isStopped())
    }

    @Test
    fun aShorterBonusKeepsTheLaterDeadline() {
        WatchTimeManager.addBonusSeconds(60)
        // Adding 30 seconds after 60 does not extend or shorten the time. The later deadline, 60
        // seconds out, stays in force.
        WatchTimeManager.addBonusSeconds(30)

        assertEquals(60L, WatchTimeManager.remainingSeconds.value)
    }

    @Test
    fun restoreReadsTheStoredDeadline() {
        // A deadline 120 000 ms ahead, written straight into the store.
        MmkvHelper.putValue("KEY_LOCAL_BONUS_DEADLINE_MS", System.currentTimeMillis() + 120_000L)
        WatchTimeManager.restoreBonusDeadline(app)

        assertTrue(WatchTimeManager.hasLocalBonus())
        // 120 000 ms ahead is read back as 120 remaining seconds.
        assertEquals(120L, WatchTimeManager.remainingSeconds.value)
    }

    @Test
    fun aPassedDeadlineStopsTheCountdown() {
        // A deadline one second in the past.
        MmkvHelper.putValue("KEY_LOCAL_BONUS_DEADLINE_MS", System.currentTimeMillis() - 1_000L)
        WatchTimeManager.restoreBonusDeadline(app)

        assertEquals(0L, WatchTimeManager.remainingSeconds.value)
        assertTrue(WatchTimeManager.isStopped())
    }

    @Test
    fun serverSecondsAddToTheBonus() {
        WatchTimeManager.addBonusSeconds(60)
        WatchTimeManager.startBonus(40)

        assertTrue(WatchTimeManager.bonusStarted)
        // 60 bonus seconds plus 40 server seconds gives 100.
        assertEquals(100L, WatchTimeManager.remainingSeconds.value)
    }

    @Test
    fun serverSecondsCountDownWhileTheClockRuns() {
        WatchTimeManager.startBonus(10)
        // Three simulated seconds on the main looper take 10 down to 7.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))

        assertEquals(7L, WatchTimeManager.remainingSeconds.value)
    }

    @Test
    fun countdownStopsAtZero() {
        WatchTimeManager.startBonus(1)
        // Two seconds against one: the count clamps at 0 instead of going negative.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))

        assertEquals(0L, WatchTimeManager.remainingSeconds.value)
        assertTrue(WatchTimeManager.isStopped())
    }
}
