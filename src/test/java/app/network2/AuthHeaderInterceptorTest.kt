/*
 * Checks that AuthHeaderInterceptor sends the APP_TOKEN value stored through MmkvHelper as "Bearer
 * <token>" in the Authorization header, and picks up a changed token on the next call. A loopback
 * HttpServer records the header of the last request it received, and the test reads it back after
 * each synchronous call.
 */
package app.network2

import app.base3.TestApplication
import app.network3.MmkvHelper
import com.sun.net.httpserver.HttpServer
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.net.InetAddress
import java.net.InetSocketAddress

@RunWith(RobolectricTestRunner::class)
@Config(application = TestApplication::class)
class AuthHeaderInterceptorTest {

    private lateinit var server: HttpServer

    /**
     * The server's handler writes this on its own thread while the test thread reads it, so the
     * field is volatile.
     */
    @Volatile
    private var authorization: String? = null

    @Before
    fun startServer() {
        server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
        server.createContext("/") { exchange ->
            authorization = exchange.requestHeaders.getFirst("Authorization")
            // A length of -1 sends the 200 with no body, which is all the call below needs.
            exchange.sendResponseHeaders(200, -1)
            exchange.close()
        }
        server.start()
    }

    @After
    fun stopServer() {
        server.stop(0)
    }

    private fun call() {
        // A new client and interceptor are built for each call.
        val client = OkHttpClient.Builder().addInterceptor(AuthHeaderInterceptor()).build()
        val url = "http://127.0.0.1:${server.address.port}/business/api/app/auth/info"
        client.newCall(Request.Builder().url(url).build()).execute().close()
    }

    @Test
    fun authHeaderCarriesTheStoredToken() {
        MmkvHelper.putValue("APP_TOKEN", "tok-123")
        call()
        assertEquals("Bearer tok-123", authorization)

        MmkvHelper.putValue("APP_TOKEN", "tok-456")
        call()
        assertEquals("Bearer tok-456", authorization)
    }
}
