/*
 * Runs the Me-screen and player view models and the ad report repository against FakeFilmApi,
 * which answers by method name from the table below and records each call's arguments for callsTo.
 * Each test starts the calls, idles the main looper, then decodes the recorded bodies, JSON ones
 * with json and multipart forms with fields, and checks their keys and values together with the
 * state the view models build from the canned answers. connectNetwork marks the device online
 * before each test.
 */
package com.dorvofen.xytx.film

import android.app.Application
import com.dorvofen.xytx.film.bean.AppVersionEntity
import com.dorvofen.xytx.film.bean.CategoryFilmEntity
import com.dorvofen.xytx.film.bean.FilmDetailsEntity
import com.dorvofen.xytx.film.bean.HomeTabInfoEntity
import com.dorvofen.xytx.film.bean.PageEntity
import com.dorvofen.xytx.film.bean.PlayUrlEntity
import com.dorvofen.xytx.film.me.repo.OtherShareRepo
import com.dorvofen.xytx.film.me.repo.ReportRepo
import com.dorvofen.xytx.film.me.vm.OtherShareVM
import com.dorvofen.xytx.film.player.repo.PlayerRepo
import com.dorvofen.xytx.film.player.vm.PlayerVideoVM
import com.dorvofen.xytx.film.testing.FakeFilmApi
import com.dorvofen.xytx.film.testing.connectNetwork
import com.dorvofen.xytx.film.testing.idleMain
import com.google.gson.Gson
import com.google.gson.JsonObject
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okio.Buffer
import org.dradanix.ioliya.base.bean.HttpResponse
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * Each view model of the Me and player screens, and the ad report, reaches its FilmApi endpoint
 * with the body it builds. A plain Application: these rules run without the app's start.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ViewModelEndpointsTest {

    /**
     * A generic success whose data is "1"; the feedback and film-request flows end up holding that
     * "1".
     */
    private val ok: (List<Any?>) -> Any? = { HttpResponse(200, "ok", "1") }

    /**
     * Each entry maps an API method name to a function of its call arguments that returns the
     * answer.
     */
    private val fake = FakeFilmApi(
        mapOf(
            "submitFeedback" to ok, "requestVideo" to ok, "submitComplaint" to ok,
            "reportHistory" to ok, "submitCollection" to ok, "reportAdvert" to ok,
            "checkVersion" to { _ -> HttpResponse(200, "ok", AppVersionEntity()) },
            "getTabs" to { _ -> HttpResponse(200, "ok", listOf(HomeTabInfoEntity("1", "电影"))) },
            "fetchUrl" to { args -> "<html>  <body>${args[0]}</body> </html>" },
            "reportHtml" to { _ -> HttpResponse(200, "ok", FilmDetailsEntity(name = "山海来信")) },
            "reportPlaying" to { _ -> HttpResponse(200, "ok", PlayUrlEntity("http://localhost/media/1.mp4")) },
            "getReferrals" to { _ -> HttpResponse(200, "ok", PageEntity(listOf(CategoryFilmEntity("101", "", "归途")))) },
        )
    )

    @Before
    fun network() = connectNetwork(RuntimeEnvironment.getApplication())

    /**
     * Writes the request body into an okio Buffer and parses the UTF-8 text as a JSON object.
     */
    private fun json(body: Any?): JsonObject =
        Gson().fromJson(Buffer().also { (body as RequestBody).writeTo(it) }.readUtf8(), JsonObject::class.java)

    /**
     * Keys each multipart part by the name in its Content-Disposition header.
     */
    private fun fields(body: Any?): Map<String, String> = (body as MultipartBody).parts.associate { part ->
        val name = Regex("name=\"([^\"]+)\"").find(part.headers!!["Content-Disposition"]!!)!!.groupValues[1]
        // The html part is replaced by a fixed marker and its content not read; every other part
        // is read as text.
        name to if (name == "html") "(gzip)" else Buffer().also { part.body.writeTo(it) }.readUtf8()
    }

    @Test
    fun meScreensPostTheirForms() {
        val vm = OtherShareVM(OtherShareRepo(fake.api, Gson()))
        vm.submitFeedback("7", "1003", "21", "21108", "21108", "卡顿", "")
        vm.submitFilmInfo("7", "1", "归途")
        vm.submitComplaint("7", "侵权")
        vm.checkAppVersion("1003", "21", "21108")
        vm.loadFilmCategories()
        // A single idle runs all five calls, whose answers come back on the main looper.
        idleMain()

        val feedback = json(fake.callsTo("submitFeedback").single()[0])
        // The feedback body carries exactly these six keys, no more.
        assertEquals(setOf("userId", "productCode", "channelCode", "subChannelCode", "subChannelName", "content"), feedback.keySet())
        assertEquals("卡顿", feedback["content"].asString)
        // The film request carries only user, media type and name.
        assertEquals(setOf("userId", "mediaTypeId", "movieName"), json(fake.callsTo("requestVideo").single()[0]).keySet())
        assertEquals("侵权", json(fake.callsTo("submitComplaint").single()[0])["content"].asString)
        assertEquals("21108", json(fake.callsTo("checkVersion").single()[0])["subChannelCode"].asString)
        assertEquals("1", vm.feedbackFlow.value)
        assertEquals("1", vm.filmInfoFlow.value)
        // The category flow is filled from the getTabs answer.
        assertEquals(listOf("电影"), vm.filmCategoriesFlow.value.map { it.title })
    }

    @Test
    fun playerUploadsPagesAndReportsHistoryAndFavourites() {
        val vm = PlayerVideoVM(PlayerRepo(fake.api, Gson()))
        // The page fetch happens off the main thread, so the test waits for the upload before the
        // next step.
        vm.visitWebpage("http://localhost/site/3/film/101", "山海来信", "3")
        awaitCalls("reportHtml")
        vm.visitPlayPage("http://localhost/site/3/play/101/0/1", "3")
        awaitCalls("reportPlaying")
        vm.getRecommendFilm()
        // Flag 1 is sent as given in the favourite body.
        vm.collectionFilm("7", 1, "3", "山海来信", "", "http://localhost/site/3/film/101")
        vm.reportWatchHistory("7", "3", "山海来信", "", "http://localhost/site/3/film/101", 1500L, 60000L)
        idleMain()

        // The film page goes up with its site id, URL and title alongside the html part.
        assertEquals(
            mapOf("html" to "(gzip)", "sourceId" to "3", "sourceUrl" to "http://localhost/site/3/film/101", "sourceTitle" to "山海来信"),
            fields(fake.callsTo("reportHtml").single()[0])
        )
        // The play page upload carries the URL under url, not sourceUrl, and no title.
        assertEquals(
            mapOf("html" to "(gzip)", "sourceId" to "3", "url" to "http://localhost/site/3/play/101/0/1"),
            fields(fake.callsTo("reportPlaying").single()[0])
        )
        assertEquals("山海来信", vm.filmDetailsState.value!!.name)
        // The playing URL comes from the reportPlaying answer.
        assertEquals("http://localhost/media/1.mp4", vm.playUrlState.value.playingUrl)

        val referrals = json(fake.callsTo("getReferrals").single()[0])
        // Referrals are asked for as page 1 with 8 items.
        assertEquals(8, referrals["size"].asInt)
        assertEquals(1, referrals["page"].asInt)
        val collection = json(fake.callsTo("submitCollection").single()[0])
        assertEquals(1, collection["flag"].asInt)
        // refreshTime reads 1 after the single favourite result.
        assertEquals(1L, vm.collectionResultState.value!!.refreshTime)
        val history = json(fake.callsTo("reportHistory").single()[0])
        // Position and duration go out as the longs passed in, 1500 and 60000.
        assertEquals(1500L, history["playPosition"].asLong)
        assertEquals(60000L, history["playDuration"].asLong)
    }

    @Test
    fun adEventsArePostedAsJson() = runBlocking {
        // first() takes the first result the repository's flow emits.
        val result = ReportRepo(fake.api, Gson()).reportAdEvent(mutableMapOf("adBehavior" to "show", "adScene" to "10")).first()
        assertTrue(result is app.network2.Result2.Success)
        // The map's entries are posted as JSON fields.
        assertEquals("10", json(fake.callsTo("reportAdvert").single()[0])["adScene"].asString)
    }

    /** The page fetch runs on the IO dispatcher, the upload on the main one. */
    private fun awaitCalls(name: String) {
        // A five-second limit; unlike awaitMain this wait does not fail, and a missing call
        // surfaces later when single() finds none.
        val deadline = System.currentTimeMillis() + 5_000
        while (fake.callsTo(name).isEmpty() && System.currentTimeMillis() < deadline) {
            // Each pass runs the main looper so an upload posted there can start.
            idleMain()
            Thread.sleep(10)
        }
    }
}
