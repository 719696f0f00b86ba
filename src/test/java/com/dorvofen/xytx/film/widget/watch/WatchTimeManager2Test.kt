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
class WatchTimeManager2Test {

    private val app get() = RuntimeEnvironment.getApplication()

    /** The manager is one object for the process: each test starts it from an empty store. */
    @Before
    fun reset() {
        MMKV.initialize(app)
        WatchTimeManager2.restoreBonusDeadline(app)
        WatchTimeManager2.startBonus(0)
    }

    @Test
    fun bonusSetsADeadlineThatIsStored() {
        val before = System.currentTimeMillis()
        WatchTimeManager2.addBonusSeconds(300)

        assertTrue(WatchTimeManager2.hasLocalBonus())
        assertEquals(300L, WatchTimeManager2.remainingSeconds.value)
        val deadline = MmkvHelper.getLong("KEY_LOCAL_BONUS_DEADLINE_MS", 0L)
        assertTrue(deadline >= before + 300_000L && deadline <= System.currentTimeMillis() + 300_000L)
        assertFalse(WatchTimeManager2.isStopped())
    }

    @Test
    fun aShorterBonusKeepsTheLaterDeadline() {
        WatchTimeManager2.addBonusSeconds(60)
        WatchTimeManager2.addBonusSeconds(30)

        assertEquals(60L, WatchTimeManager2.remainingSeconds.value)
    }

    @Test
    fun restoreReadsTheStoredDeadline() {
        MmkvHelper.putValue("KEY_LOCAL_BONUS_DEADLINE_MS", System.currentTimeMillis() + 120_000L)
        WatchTimeManager2.restoreBonusDeadline(app)

        assertTrue(WatchTimeManager2.hasLocalBonus())
        assertEquals(120L, WatchTimeManager2.remainingSeconds.value)
    }

    @Test
    fun aPassedDeadlineStopsTheCountdown() {
        MmkvHelper.putValue("KEY_LOCAL_BONUS_DEADLINE_MS", System.currentTimeMillis() - 1_000L)
        WatchTimeManager2.restoreBonusDeadline(app)

        assertEquals(0L, WatchTimeManager2.remainingSeconds.value)
        assertTrue(WatchTimeManager2.isStopped())
    }

    @Test
    fun serverSecondsAddToTheBonus() {
        WatchTimeManager2.addBonusSeconds(60)
        WatchTimeManager2.startBonus(40)

        assertTrue(WatchTimeManager2.bonusStarted)
        assertEquals(100L, WatchTimeManager2.remainingSeconds.value)
    }

    @Test
    fun serverSecondsCountDownWhileTheClockRuns() {
        WatchTimeManager2.startBonus(10)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))

        assertEquals(7L, WatchTimeManager2.remainingSeconds.value)
    }

    @Test
    fun countdownStopsAtZero() {
        WatchTimeManager2.startBonus(1)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))

        assertEquals(0L, WatchTimeManager2.remainingSeconds.value)
        assertTrue(WatchTimeManager2.isStopped())
    }
}
