/*
 * Runs BaseViewModel.launchForResult under Robolectric and records the UiState events that the
 * view model emits for the tag "t". A small subclass passes a given Flow of Result2 to
 * launchForResult and stores whatever its success callback receives. eventsOf marks the network as
 * validated, then subscribes to getEvents on the main dispatcher before the block runs. It then
 * drains the main looper and cancels the subscription. The tests check that a thrown IOException
 * and an Error result both become UiState.Error, and that Success data reaches the callback.
 */
package org.dradanix.ioliya.base.core

import app.base3.TestApplication
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import app.network2.Result2
import app.network3.UiState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowNetworkCapabilities
import java.io.IOException

@RunWith(RobolectricTestRunner::class)
@Config(application = TestApplication::class)
class BaseViewModelTest {

    class TestViewModel : BaseViewModel() {
        var received: String? = null

        /**
         * Every event from this view model carries the tag "t", which is why each expected UiState
         * ends with "t".
         */
        fun load(flow: Flow<Result2<String>>) = launchForResult("t", flow) { received = it }
    }

    private fun eventsOf(block: (TestViewModel) -> Unit): Pair<TestViewModel, List<UiState>> {
        val app = RuntimeEnvironment.getApplication()
        // Gives the active network the VALIDATED capability in the Robolectric shadow, so the load
        // runs as if the device were online.
        val cm = app.getSystemService(ConnectivityManager::class.java)!!
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, capabilities)

        val vm = TestViewModel()
        val events = mutableListOf<UiState>()
        val scope = CoroutineScope(Dispatchers.Main.immediate)
        // Main.immediate starts the collector at once on the test thread, so it is subscribed
        // before the block emits Loading and no event is missed.
        scope.launch { vm.getEvents().collect { events.add(it) } }
        block(vm)
        // Runs the work queued on the main looper, so the view model's coroutine finishes before
        // the events are returned.
        shadowOf(Looper.getMainLooper()).idle()
        // The events flow does not complete by itself, so the collector is cancelled here instead
        // of being left running.
        scope.cancel()
        return vm to events
    }

    @Test
    fun thrownIoErrorBecomesTheMappedNetworkError() {
        val (vm, events) = eventsOf { it.load(flow { throw IOException("connection reset") }) }
        assertEquals(
            listOf(UiState.Loading(true, 0, "t"), UiState.Error(1002, "网络错误", "t"), UiState.Completed(true, "t")),
            events
        )
        // After an error, the success callback never runs, so the value stays null.
        assertEquals(null, vm.received)
    }

    @Test
    fun errorResultReachesTheScreenWithItsCodeAndMessage() {
        val (_, events) = eventsOf { it.load(flow { emit(Result2.Error(500, "server busy")) }) }
        // Index 1 is the event right after Loading.
        assertEquals(UiState.Error(500, "server busy", "t"), events[1])
    }

    @Test
    fun successDataGoesToOnSuccess() {
        val (vm, events) = eventsOf { it.load(flow { emit(Result2.Success("ok")) }) }
        assertEquals("ok", vm.received)
        assertEquals(UiState.Completed(false, "t"), events.last())
    }
}
