/*
 * Drives SearchVM and SearchRepo against a fake FilmApi. getSite reads the site list, and
 * searchThirdSite runs the full search. That search fills the keyword into the site's URL template
 * and fetches that page with a browser User-Agent. It then uploads the page gzipped as a multipart
 * body, together with the source id and URL, and publishes the server's parsed results. A failed
 * fetch stops the flow before any upload. The multipart parts are keyed by their
 * Content-Disposition name and decoded through okio Buffers.
 */
package com.dorvofen.xytx.film.search

import android.app.Application
import org.robolectric.RuntimeEnvironment
import com.dorvofen.xytx.film.bean.SearchResultEntity
import com.dorvofen.xytx.film.bean.WebSiteEntity
import com.dorvofen.xytx.film.search.repo.SearchRepo
import com.dorvofen.xytx.film.search.vm.SearchVM
import com.dorvofen.xytx.film.testing.FakeFilmApi
import com.dorvofen.xytx.film.testing.connectNetwork
import com.dorvofen.xytx.film.testing.idleMain
import com.google.gson.Gson
import java.io.IOException
import java.util.zip.GZIPInputStream
import okhttp3.MultipartBody
import okio.Buffer
import org.dradanix.ioliya.base.bean.HttpResponse
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.RobolectricTestRunner

/** The search flow: site list, the site's own search page, its upload and the parsed results. */
// A plain Application: these rules run without the app's start.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SearchFlowTest {

    /**
     * Holds a comment, indentation and a script with its own newlines. In the expected upload,
     * whitespace between plain tags vanishes, but the breaks before and after the script shrink to
     * a single space.
     */
    private val page = "<html>\n  <!-- results -->\n  <body>\n    <ul>  <li><a href=\"/film/101\">山海来信</a></li>\n" +
        "    </ul>\n    <script>var a = 1;\n  var b = 2;</script>\n  </body>\n</html>\n"

    /**
     * Collects each multipart body sent to reportSearch, so its parts can be read afterwards.
     */
    private val uploads = mutableListOf<MultipartBody>()

    private val fake = FakeFilmApi(
        mapOf(
            "getSources" to { _ -> HttpResponse(200, "ok", listOf(WebSiteEntity(3, "http://localhost/site/3/search?wd=#{title}", "三号站"))) },
            "fetchHtml" to { _ -> page },
            "reportSearch" to { args ->
                uploads += args[0] as MultipartBody
                // A null entry next to a real result, to show that nulls are dropped from the
                // published list.
                HttpResponse(200, "ok", listOf(SearchResultEntity("山海来信", "http://localhost/site/3/film/101"), null))
            },
        )
    )

    private val vm = SearchVM(SearchRepo(fake.api, Gson()))

    @Before
    fun network() = connectNetwork(RuntimeEnvironment.getApplication())

    @Test
    fun sitesComeFromTheServer() {
        // The site list arrives on the sites flow only after idleMain runs the launched request.
        vm.getSite()
        idleMain()
        assertEquals(listOf("三号站"), vm.sites.value.map { it.title })
    }

    @Test
    fun keywordFillsTheSearchUrlAndThePageIsUploadedMinifiedAndGzipped() {
        // The keyword contains "$1" so the test can prove literal replacement, not regex group
        // expansion.
        vm.searchThirdSite("http://localhost/site/3/search?wd=#{title}", "山海 $1", "3")
        idleMain()

        // "$1" is taken literally, not as a group reference; the page is fetched as a desktop browser.
        val (url, headers) = fake.callsTo("fetchHtml").single()
        assertEquals("http://localhost/site/3/search?wd=山海 $1", url)
        // The second fetchHtml argument is a header map, and its User-Agent mentions Chrome.
        assertTrue((headers as Map<*, *>)["User-Agent"].toString().contains("Chrome"))

        // Keys each part by the name="…" value in its Content-Disposition header.
        val parts = uploads.single().parts.associateBy { part ->
            Regex("name=\"([^\"]+)\"").find(part.headers!!["Content-Disposition"]!!)!!.groupValues[1]
        }
        // Exactly these three parts are sent, with no extras.
        assertEquals(setOf("html", "sourceId", "searchUrl"), parts.keys)
        assertTrue(parts.getValue("html").headers!!["Content-Disposition"]!!.contains("filename=\"fileName\""))
        // The html part is a binary file part, so its bytes are the gzip stream rather than text.
        assertEquals("application/octet-stream", parts.getValue("html").body.contentType().toString())
        // Comments and whitespace between tags go; the script keeps its own lines.
        assertEquals(
            "<html><body><ul><li><a href=\"/film/101\">山海来信</a></li></ul> " +
                "<script>var a = 1;\n  var b = 2;</script> </body></html>",
            gunzip(parts.getValue("html").body)
        )
        assertEquals("3", text(parts.getValue("sourceId").body))
        // The uploaded searchUrl is the filled URL, not the template.
        assertEquals("http://localhost/site/3/search?wd=山海 $1", text(parts.getValue("searchUrl").body))

        // Null entries of the server's list are dropped.
        assertEquals(listOf("山海来信"), vm.searchResults.value!!.data.map { it.name })
    }

    @Test
    fun aPageThatCannotBeFetchedUploadsNothing() {
        // Answers only fetchHtml, and throws from it. Any other call would fail with "unexpected
        // call".
        val failing = FakeFilmApi(mapOf("fetchHtml" to { _ -> throw IOException("refused") }))
        val vm = SearchVM(SearchRepo(failing.api, Gson()))
        vm.searchThirdSite("http://localhost/site/3/search?wd=#{title}", "归途", "3")
        idleMain()
        // No reportSearch call is recorded once the fetch has failed.
        assertTrue(failing.callsTo("reportSearch").isEmpty())
        // The results flow keeps its initial null value when the search fails.
        assertNull(vm.searchResults.value)
    }

    /**
     * Writes the request body into an okio Buffer and reads it back as UTF-8.
     */
    private fun text(body: okhttp3.RequestBody) = Buffer().also { body.writeTo(it) }.readUtf8()

    private fun gunzip(body: okhttp3.RequestBody): String {
        val buffer = Buffer().also { body.writeTo(it) }
        // The html part's body is a gzip stream, so it is inflated before the text is compared.
        return GZIPInputStream(buffer.inputStream()).readBytes().toString(Charsets.UTF_8)
    }
}
