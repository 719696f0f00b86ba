/*
 * Tests the screen repositories against a JDK HttpServer on a loopback port, reached through
 * ApiClient's FilmApi once film.api.baseUrl points at it. Its one handler records the last
 * request's method, its path after /business/api/app/ and its body. It answers from replies inside
 * a code-200 envelope, with a code-500 envelope for unknown paths, or a code-401 envelope while
 * refuse is set. Each test calls a repository method, takes the first Result2 of its flow and
 * checks the recorded request. Bodies are compared as parsed JSON, so key order and spacing do not
 * matter.
 */
package com.dorvofen.xytx.film

import app.base3.TestApplication
import app.core.FilmApi
import app.network2.ApiClient
import app.network2.Result2
import com.dorvofen.xytx.film.category.repo.CategoryRepo
import com.dorvofen.xytx.film.home.repo.HomeRepo
import com.dorvofen.xytx.film.home.repo.MainRepo
import com.dorvofen.xytx.film.home.repo.OneRepo
import com.dorvofen.xytx.film.launcher.repo.StartRepo
import com.dorvofen.xytx.film.task.repo.FreeDurationRepo
import com.google.gson.Gson
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpServer
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.net.InetAddress
import java.net.InetSocketAddress

/**
 * Each repository of the start, main, home, category and task screens calls its FilmApi endpoint
 * with the body its code builds, and turns the envelope into a Result2.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestApplication::class)
class ScreenRepositoriesTest {

    /**
     * Port 0 lets the system pick a free port, which start() then reads back for the base URL.
     */
    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
    private val gson = Gson()
    private lateinit var api: FilmApi

    @Volatile private var method = ""
    @Volatile private var path = ""
    @Volatile private var body = ""
    @Volatile private var refuse = false

    /** The data each path answers with, inside a code-200 envelope unless the path says otherwise. */
    private val replies = mapOf(
        "auth/init" to """{"token":"t1","time":1700000000000}""",
        "auth/info" to """{"userId":"7","userName":"u7","nickname":"n7","riskFlag":0}""",
        "auth/advert" to """{"appId":"a1","appKey":"k1","adConfig":{"splashId":"s1","intercalateTime":"60"}}""",
        "auth/before" to """{"count":3,"listImg":["x.png"],"days":1,"rounds":2}""",
        "auth/version" to """{"versionCode":206,"versionName":"2.0.6"}""",
        "film/getViewing" to "1200",
        "film/awardViewing" to "null",
        "free/info" to """{"currentCount":1,"freeTime":0,"totalCount":5}""",
        "free/report" to """{"currentCount":2,"freeTime":0,"totalCount":5}""",
        "tags/tabs" to """[{"id":"2","title":"电影","sort":2},{"id":"1","title":"推荐","sort":1}]""",
        "film/films" to """{"hot":{"videoTagName":"热播","filmList":[{"id":"f1","name":"片一"}]}}""",
        "film/banners" to """[{"id":5,"imageUrl":"b.png","jumpLink":"/page/100"}]""",
        "tags/classify" to """{"movie":{"id":"m","name":"电影"}}""",
        "film/players" to """{"records":[{"id":"c1","name":"片二"}]}""",
    )

    @Before
    fun start() {
        server.createContext("/") { exchange ->
            method = exchange.requestMethod
            // substringAfter returns the whole path when the prefix is missing, which then finds
            // no reply and gets the 500 envelope.
            path = exchange.requestURI.path.substringAfter("/business/api/app/")
            body = exchange.requestBody.readBytes().decodeToString()
            val data = replies[path]
            // refuse is checked first, so while it is set every path, known or not, gets the 401
            // envelope.
            val reply = if (refuse) """{"code":401,"msg":"未登录"}"""
            else if (data == null) """{"code":500,"msg":"no such path"}"""
            else """{"code":200,"msg":"success","data":$data}"""
            val bytes = reply.toByteArray()
            // The HTTP status is 200 for every reply; success or failure is carried only by the
            // code inside the envelope.
            exchange.sendResponseHeaders(200, bytes.size.toLong())
            exchange.responseBody.use { it.write(bytes) }
        }
        server.start()
        // The base URL is set before ApiClient is created here and cleared again in stop().
        System.setProperty("film.api.baseUrl", "http://127.0.0.1:${server.address.port}/")
        api = ApiClient().getService(FilmApi::class.java)
    }

    @After
    fun stop() {
        // Stops with no delay, so open exchanges are not waited for.
        server.stop(0)
        System.clearProperty("film.api.baseUrl")
    }

    /**
     * Takes only the first emission and unwraps Success; any other Result2 fails the test with
     * that result in the message.
     */
    private fun <T> call(flow: Flow<Result2<T>>): T = runBlocking {
        when (val r = flow.first()) {
            is Result2.Success -> r.data
            else -> throw AssertionError("not a success: $r")
        }
    }

    /**
     * A null expected body skips the body check, which the GET calls use.
     */
    private fun assertRequest(expectedMethod: String, expectedPath: String, expectedBody: String?) {
        assertEquals(expectedMethod, method)
        assertEquals(expectedPath, path)
        if (expectedBody != null) {
            assertEquals(JsonParser.parseString(expectedBody), JsonParser.parseString(body))
        }
    }

    @Test
    fun startRepoSignsInAndLoadsTheConfigs() {
        val repo = StartRepo(api, gson)
        val init = call(repo.initApp(mapOf("deviceCode" to "d1", "versionCode" to 205)))
        assertRequest("POST", "auth/init", """{"deviceCode":"d1","versionCode":205}""")
        assertEquals("t1", init.token)
        assertEquals(1700000000000L, init.time)

        assertEquals("7", call(repo.getUserInfo()).userId)
        assertRequest("GET", "auth/info", null)

        val advert = call(repo.initAdvert("1003"))
        assertRequest("POST", "auth/advert", """{"appCode":"1003"}""")
        assertEquals("s1", advert.adConfig.splashId)
        assertEquals("60", advert.adConfig.intercalateTime)

        val front = call(repo.frontMatterData(mapOf("subChannelCode" to "21108")))
        assertRequest("POST", "auth/before", """{"subChannelCode":"21108"}""")
        assertEquals(listOf("x.png"), front.listImg)
        assertEquals(2, front.rounds)
    }

    @Test
    fun mainRepoChecksVersionAndWatchTime() {
        val repo = MainRepo(api, gson)
        val version = call(repo.checkVersion(mapOf("appCode" to "1003", "channelCode" to "21", "subChannelCode" to "21108")))
        assertRequest("POST", "auth/version", """{"appCode":"1003","channelCode":"21","subChannelCode":"21108"}""")
        assertEquals(206, version.versionCode)

        // getViewing answers a bare number, 1200, which the repository returns as 1200L.
        assertEquals(1200L, call(repo.lookVideoTime()))
        assertRequest("GET", "film/getViewing", null)

        // A reply without data counts as no seconds added.
        assertEquals(0L, call(repo.addWatchTime(mapOf("adCode" to "p1", "adBehavior" to "reward", "time" to 40))))
        assertRequest("POST", "film/awardViewing", """{"adCode":"p1","adBehavior":"reward","time":40}""")

        // The safe call allows for getCurrentPrivilege yielding null data.
        assertEquals(5, call(repo.getCurrentPrivilege())?.totalCount)
        assertRequest("GET", "free/info", null)
    }

    @Test
    fun homeRepositoriesLoadTabsFilmsAndBanners() {
        val tabs = call(HomeRepo(api, gson).tabInfo())
        assertRequest("GET", "tags/tabs", null)
        // The ids keep the server's order, 2 then 1, even though their sort fields say 1 comes
        // first, so the repository does not sort.
        assertEquals(listOf("2", "1"), tabs.map { it.id })

        val one = OneRepo(api, gson)
        val films = call(one.homeFilms("3"))
        assertRequest("POST", "film/films", """{"tab":"3"}""")
        assertEquals("片一", films.hot.filmList.single().name)
        // The reply has no movie section, yet films.movie is still there, with an empty tag name.
        assertEquals("", films.movie.videoTagName)

        val banners = call(one.banners("3"))
        assertRequest("POST", "film/banners", """{"tab":"3"}""")
        assertEquals("/page/100", banners.single().jumpLink)
    }

    @Test
    fun categoryAndTaskRepositoriesSendTheirFilters() {
        val category = CategoryRepo(api, gson)
        assertEquals("电影", call(category.getFilmChannelInfo()).movie.name)
        assertRequest("GET", "tags/classify", null)

        // Empty filters are sent as empty strings rather than left out of the body.
        val page = call(category.getFilm(mapOf("page" to 1, "size" to 12, "tab" to "m", "mediaClass" to "", "region" to "", "year" to "2024")))
        assertRequest("POST", "film/players", """{"page":1,"size":12,"tab":"m","mediaClass":"","region":"","year":"2024"}""")
        assertEquals("c1", page.records.single().id)

        val privilege = call(FreeDurationRepo(api, gson).reportTaskLookAd(mapOf("adCode" to "1003", "adBehavior" to "reward")))
        assertRequest("POST", "free/report", """{"adCode":"1003","adBehavior":"reward"}""")
        assertEquals(2, privilege.currentCount)
    }

    @Test
    fun aNon200ReplyIsAnError() = runBlocking {
        // With refuse set, both repositories must turn the 401 envelope into Result2.Error with
        // its code and message rather than throw.
        refuse = true
        assertEquals(Result2.Error(401, "未登录"), HomeRepo(api, gson).tabInfo().first())
        assertEquals(Result2.Error(401, "未登录"), MainRepo(api, gson).lookVideoTime().first())
    }
}
