/*
 * Exercises the home, channel, category, main and reward-task view models against a FilmServer
 * that each test starts on a free loopback port. Before each test the device network is marked
 * validated, the API base URL is pointed at the server through a system property, and a token from
 * initAuth is stored under APP_TOKEN. After each test the server stops and the property is
 * cleared. Results reach the view models' flows only once the main looper runs, so every test
 * polls with awaitMain until the expected state shows. The last test swaps in an unknown token and
 * watches the load events instead of the state.
 */
package com.dorvofen.xytx.film

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import app.base3.TestApplication
import app.command.CommandHub
import app.core.FilmApi
import app.network2.ApiClient
import app.network3.MmkvHelper
import app.network3.UiState
import com.dorvofen.xytx.film.bean.AppVersionEntity
import com.dorvofen.xytx.film.category.repo.CategoryRepo
import com.dorvofen.xytx.film.category.vm.CategoryVM
import com.dorvofen.xytx.film.home.repo.HomeRepo
import com.dorvofen.xytx.film.home.repo.MainRepo
import com.dorvofen.xytx.film.home.repo.OneRepo
import com.dorvofen.xytx.film.home.vm.HomeVM
import com.dorvofen.xytx.film.home.vm.MainVM
import com.dorvofen.xytx.film.home.vm.OneVM
import com.dorvofen.xytx.film.task.repo.FreeDurationRepo
import com.dorvofen.xytx.film.task.vm.FreeDurationVM
import com.dorvofen.xytx.film.widget.watch.WatchTimeManager
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import org.dradanix.ioliya.base.core.BaseViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.annotation.Config
import server.FilmServer

/**
 * The view models of the main, home, category and task screens against the backend stand-in:
 * each result lands in its state flow, and a refused request leaves the state alone and ends in
 * an error event.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestApplication::class)
class ScreenViewModelsTest {

    /**
     * One Gson instance, handed to every repository built here.
     */
    private val gson = Gson()
    /**
     * Set in signIn; a new server for each test, so server-side counts such as the reward report
     * start fresh.
     */
    private lateinit var server: FilmServer
    private lateinit var api: FilmApi

    @Before
    fun signIn() {
        // The view models refuse to load without a validated network.
        val cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)!!
        // Only the validated capability is added; that alone is what the view models check before
        // loading.
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        // Attached to the active network, so the connectivity check sees it without any network
        // callback.
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, capabilities)
        // Port 0 lets the OS pick a free port; baseUrl() then reports the address actually bound.
        server = FilmServer.start(0)
        // Must be set before ApiClient is built on the next line, which reads this property for
        // its base URL.
        System.setProperty("film.api.baseUrl", server.baseUrl())
        api = ApiClient().getService(FilmApi::class.java)
        // Runs on the test thread; data!! fails the setup at once if the server gives no token.
        val init = runBlocking { api.initAuth("""{"deviceCode":"vm-test"}""".toRequestBody("application/json".toMediaType())) }
        // Requests made by the view models carry this token; the refusal test overwrites it with
        // an unknown one.
        MmkvHelper.putValue("APP_TOKEN", init.data!!.token)
    }

    @After
    fun stop() {
        server.stop()
        // Cleared so no later test reaches a server that has already stopped.
        System.clearProperty("film.api.baseUrl")
    }

    /** Runs the main looper until the condition holds; requests answer on OkHttp's threads. */
    private fun awaitMain(condition: () -> Boolean) {
        // A ten-second limit on the wait.
        val end = System.currentTimeMillis() + 10_000
        while (!condition()) {
            // check throws IllegalStateException with "timed out", which fails the test instead of
            // hanging it.
            check(System.currentTimeMillis() < end) { "timed out" }
            // Runs every task already posted to the main looper, where the view models deliver
            // their results.
            shadowOf(Looper.getMainLooper()).idle()
            // Gives the network threads time to answer before the next pass.
            Thread.sleep(10)
        }
    }

    /** Collects the view model's load events from here on. */
    private fun events(vm: BaseViewModel): MutableList<UiState> {
        val out = mutableListOf<UiState>()
        // Main.immediate starts the collector at once on the calling main thread, so it is
        // subscribed before the test triggers a load; GlobalScope means nothing cancels it when
        // the test ends.
        kotlinx.coroutines.GlobalScope.launch(Dispatchers.Main.immediate) { vm.getEvents().collect { out.add(it) } }
        return out
    }

    @Test
    fun homeTabsAndChannelPageArrive() {
        val home = HomeVM(HomeRepo(api, gson))
        home.loadHomeTabInfo()
        awaitMain { home.homeTabInfo.value.isNotEmpty() }
        // The first tab's id selects the channel for the banner and film requests below.
        val tab = home.homeTabInfo.value.first()

        val one = OneVM(OneRepo(api, gson))
        one.loadBanners(tab.id)
        one.loadFilms(tab.id)
        // Both loads run at once; the wait ends only when both flows hold a value.
        awaitMain { one.banners.value != null && one.films.value != null }
        assertTrue(one.banners.value!!.data.isNotEmpty())
        assertTrue(one.films.value!!.data.hot.filmList.isNotEmpty())
    }

    @Test
    fun categoryChannelsThenAFilteredPage() {
        val vm = CategoryVM(CategoryRepo(api, gson))
        vm.filmChannel()
        awaitMain { vm.channelFlow.value != null }
        val movie = vm.channelFlow.value!!.movie
        assertTrue(movie.id.isNotEmpty())

        // filmFlow already holds a value before any page is asked for, so its refreshTime is the
        // only sign that a new result has landed.
        val before = vm.filmFlow.value!!.refreshTime
        // Page 1 with 12 rows, movie channel, the three other filters left empty.
        vm.getCategoryFilm(1, 12, movie.id, "", "", "")
        awaitMain { vm.filmFlow.value!!.refreshTime != before }
        val records = vm.filmFlow.value!!.data!!
        // At most 12 records shows the page size reached the server.
        assertTrue(records.isNotEmpty() && records.size <= 12)
    }

    @Test
    fun mainLoadsPrivilegeVersionAndWatchTime() {
        val vm = MainVM(MainRepo(api, gson), CommandHub())
        vm.loadCurrentPrivilege()
        vm.loadAppVersion("1003", "21", "21108")
        vm.loadLookTime()
        var version: AppVersionEntity? = null
        // appVersion is awaited with first() in a main-thread coroutine; version stays null until
        // it emits.
        kotlinx.coroutines.GlobalScope.launch(Dispatchers.Main.immediate) { version = vm.appVersion.first() }
        // All three loads were started together; the wait ends only when every one has arrived.
        awaitMain { vm.currentPrivilege.value != null && version != null && vm.lookTime.value > 0 }

        assertTrue(vm.currentPrivilege.value!!.data!!.totalCount > 0)
        assertTrue(version!!.versionCode > 0)
        // The fetched watch time also starts the countdown.
        assertTrue(WatchTimeManager.bonusStarted)
        // The countdown may already have ticked, so one second less than the fetched total is
        // accepted.
        assertTrue(WatchTimeManager.remainingSeconds.value >= vm.lookTime.value - 1)
    }

    @Test
    fun addedWatchTimeReloadsTheTotal() {
        val vm = MainVM(MainRepo(api, gson), CommandHub())
        vm.loadLookTime()
        awaitMain { vm.lookTime.value > 0 }
        val before = vm.lookTime.value

        // The check below accepts any new total more than 1800 and at most 2400 above the earlier
        // value, so the exact amount added is not pinned.
        vm.addWatchTime("p1", "reward", 40)
        awaitMain { vm.lookTime.value > before + 30 * 60 }
        assertTrue(vm.lookTime.value <= before + 40 * 60)
    }

    @Test
    fun rewardReportCountsUp() {
        val vm = FreeDurationVM(FreeDurationRepo(api, gson))
        vm.reportAdCount()
        awaitMain { vm.state.value != null }
        // The first report on a new server's token counts to 1.
        assertEquals(1, vm.state.value!!.data.currentCount)

        val first = vm.state.value
        vm.reportAdCount()
        // Identity, not equality: the wait ends when a new state object has been published, even
        // if it were equal.
        awaitMain { vm.state.value !== first }
        assertEquals(2, vm.state.value!!.data.currentCount)
    }

    @Test
    fun aRefusedRequestLeavesTheStateAndReportsAnError() {
        // An unknown token, so the server refuses the request that follows.
        MmkvHelper.putValue("APP_TOKEN", "stale")
        val vm = MainVM(MainRepo(api, gson), CommandHub())
        val seen = events(vm)
        vm.loadCurrentPrivilege()
        // Completed marks the end of the load, whether it succeeded or failed.
        awaitMain { seen.any { it is UiState.Completed } }

        // The refusal leaves the privilege state at its initial null.
        assertNull(vm.currentPrivilege.value)
        val error = seen.filterIsInstance<UiState.Error>().single()
        // The error carries the tag of the failed load and the HTTP status 401.
        assertEquals("currentPrivilege", error.tag)
        assertEquals(401, error.code)
        // single fails if more than one Completed with an error was emitted.
        assertNotNull(seen.filterIsInstance<UiState.Completed>().single { it.hasError })
    }
}
