/*
 * Runs ApiClient under Robolectric with the test Application, checking its default base URL and
 * then pointing it at a local HttpServer through the film.api.baseUrl system property. A FilmApi
 * service from a new client calls that server's auth info endpoint and the JSON reply is parsed
 * into code and user data. The @After step stops the server and clears the property, so a later
 * test sees the default base URL again.
 */
package app.network2

import app.base3.TestApplication
import app.core.FilmApi
import com.sun.net.httpserver.HttpServer
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.net.InetAddress
import java.net.InetSocketAddress

@RunWith(RobolectricTestRunner::class)
@Config(application = TestApplication::class)
class ApiClientTest {

    /**
     * Port 0 lets the system pick a free loopback port, read back later through
     * server.address.port.
     */
    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)

    @After
    fun stop() {
        server.stop(0)
        System.clearProperty("film.api.baseUrl")
    }

    @Test
    fun baseUrlSettingPointsTheServicesAtAnotherServer() = runBlocking {
        assertEquals("https://app.example/api/", ApiClient().getBaseUrl())

        // The handler path is the base URL's "/api/" followed by the path getAuthInfo requests, so
        // a request that did not use the overridden base URL would not reach this handler.
        server.createContext("/api/business/api/app/auth/info") { exchange ->
            val body = """{"code":200,"msg":"success","data":{"userId":"9","userName":"u9","nickname":"guest9","riskFlag":0}}"""
                .toByteArray()
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        server.start()
        System.setProperty("film.api.baseUrl", "http://127.0.0.1:${server.address.port}/api/")

        // This client is built after the property is set, unlike the one on the first line, which
        // reported the default.
        val response = ApiClient().getService(FilmApi::class.java).getAuthInfo()
        assertEquals(200, response.code)
        assertEquals("guest9", response.data?.nickname)
    }
}
