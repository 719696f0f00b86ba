/*
 * Builds one shared OkHttp client and Retrofit instance and hands out cached Retrofit service
 * proxies. Construction runs the property initializers top to bottom: first the interceptor and
 * converter lists, then the auth interceptor, then httpClient, then retrofit, which needs
 * httpClient. getService keys each proxy by base URL and class name, so repeated lookups reuse one
 * proxy. getInstance lazily creates the single shared instance.
 */
package app.network2

import android.util.ArrayMap
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import org.dradanix.ioliya.base.ext.appContext
import okhttp3.Cache
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import retrofit2.Converter
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory
import java.io.File
import java.util.concurrent.TimeUnit

/**
 * API客户端单例类，负责管理Retrofit实例和相关配置
 */
class ApiClient {

    /**
     * Read once, while httpClient is built during construction; entries added afterwards do not
     * reach that client.
     */
    var interceptors = ArrayList<Interceptor>()
    var adapterFactories = ArrayList<Converter.Factory>()

    /**
     * 配置Retrofit
     * @param builder Retrofit.Builder实例
     */
    private fun configureRetrofit(builder: Retrofit.Builder) {
        // 添加转换器工厂
        adapterFactories.add(ScalarsConverterFactory.create())
        // Added after ScalarsConverterFactory. Retrofit asks factories in order, so the default
        // converters get first say.
        adapterFactories.add(
            MoshiConverterFactory.create(
                Moshi.Builder().add(ObjectAdapterFactory()).add(
                    KotlinJsonAdapterFactory()
                ).build()
            )
        )
        if (adapterFactories.isNotEmpty()) {
            for (e in adapterFactories) {
                builder.addConverterFactory(e)
            }
        }
    }

    /**
     * Declared before httpClient so it is already set when configureHttpClient runs; declared
     * later, it would still be null during construction.
     */
    private val authInterceptor = AuthHeaderInterceptor()

    /**
     * 获取OkHttpClient实例
     * @return OkHttpClient实例
     */
    val httpClient: OkHttpClient = run {
        val builder = OkHttpClient.Builder()

        configureHttpClient(builder)

        builder.cache(createCache())

        // 超时设置
        builder.connectTimeout(10, TimeUnit.SECONDS)
        builder.writeTimeout(10, TimeUnit.SECONDS)
        builder.readTimeout(10, TimeUnit.SECONDS)
        // The ping interval applies to HTTP/2 and web socket connections; plain HTTP/1.1 calls are
        // bounded only by the three timeouts above.
        builder.pingInterval(10, TimeUnit.SECONDS)

        builder.build()
    }

    /**
     * 配置OkHttpClient
     * @param builder OkHttpClient.Builder实例
     */
    private fun configureHttpClient(builder: OkHttpClient.Builder) {
        // 添加认证拦截器
        builder.addInterceptor(authInterceptor)

        // 添加所有拦截器
        if (interceptors.isNotEmpty()) {
            for (pair in interceptors) {
                builder.addInterceptor(pair)
            }
        }
    }

    /**
     * 获取Retrofit实例
     * @return Retrofit实例
     */
    val retrofit: Retrofit = run {
        // Must come after httpClient, which it passes to the builder; the base URL is fixed here
        // from the system property as it stands at construction.
        val builder = Retrofit.Builder()
            .baseUrl(getBaseUrl())
            .client(httpClient)

        // 配置Retrofit
        configureRetrofit(builder)

        builder.build()
    }

    // 服务实例缓存
    private val serviceCache = ArrayMap<String, Any>()

    /**
     * 生成缓存键
     * @param c 服务类
     * @return 缓存键
     */
    fun cacheKey(c: Class<*>): String {
        return "apiKey_" + getBaseUrl() + "_" + c.name
    }

    /**
     * 获取服务实例
     * @param c 服务类
     * @return 服务实例
     */
    fun <T : Any> getService(c: Class<T>): T {
        val cacheKey = cacheKey(c)
        @Suppress("UNCHECKED_CAST")
        return serviceCache[cacheKey] as T? ?: retrofit.create(c).also {
            serviceCache[cacheKey] = it
        }
    }

    private fun createCache(): Cache {
        val cacheFile = File(appContext.cacheDir, "httpCache")
        // 50 * 1024 * 1024 = 52,428,800 bytes; OkHttp evicts cached responses once the directory
        // grows past this.
        val cacheSize = 50L * 1024 * 1024 // 50MB
        return Cache(cacheFile, cacheSize)
    }

    companion object {
        /**
         * Kotlin's default lazy is synchronized, so concurrent first calls still build one
         * ApiClient.
         */
        private val instanceLazy = lazy { ApiClient() }
        fun getInstance() = instanceLazy.value
    }

    /**
     * 获取API基础URL
     * The system property film.api.baseUrl points the app at another server.
     * @return API基础URL
     */
    fun getBaseUrl(): String {
        // Read on every call, so cacheKey sees the current value while retrofit keeps the one
        // present when it was built.
        return System.getProperty("film.api.baseUrl", "https://app.example/api/")
    }
}
