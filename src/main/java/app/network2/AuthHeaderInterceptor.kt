/*
 * Adds the configured extra headers and a bearer token from MmkvHelper to every request passing
 * through the OkHttp chain.
 */
package app.network2

import androidx.collection.ArrayMap
import app.network3.MmkvHelper
import okhttp3.Interceptor
import okhttp3.Response
import java.io.IOException

class AuthHeaderInterceptor(val headers: ArrayMap<String, String> = ArrayMap()) : Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        try {
            val originalRequest = chain.request()
            val builder = originalRequest.newBuilder()
            headers.takeIf { it.size > 0 }?.forEach { (k, v) ->
                builder.addHeader(k, v)
            }
            // addHeader appends, so an existing Authorization header stays; the token is read per
            // request.
            builder.addHeader("Authorization", "Bearer ${MmkvHelper.getString("APP_TOKEN", "")}")
            return chain.proceed(builder.build())
        } catch (e: Exception) {
            e.printStackTrace()
            // Rethrown after logging so the call still fails.
            throw e
        }
    }
}
