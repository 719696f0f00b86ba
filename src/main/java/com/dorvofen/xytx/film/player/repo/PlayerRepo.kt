/*
 * Wraps the player's film API endpoints as cold Flows of Result2, plus one suspend call that
 * returns a Result. Each Flow method sends its request only when the Flow is collected. It logs
 * the response code and message, then maps a code of exactly 200 to Result2.Success and any other
 * code to Result2.Error. When a 200 response carries null data, a reflective fallback builds an
 * empty value of the expected type, choosing by whether that type is a List, a Set, a Map or
 * another class. JSON requests are built from a map through the shared Gson instance, and
 * multipart requests carry an HTML byte array plus source fields.
 */
package com.dorvofen.xytx.film.player.repo

import app.core.FilmApi
import com.google.gson.Gson
import com.dorvofen.xytx.film.bean.CategoryFilmEntity
import com.dorvofen.xytx.film.bean.FilmDetailsEntity
import com.dorvofen.xytx.film.bean.PageEntity
import com.dorvofen.xytx.film.bean.PlayUrlEntity
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlin.reflect.full.isSubclassOf
import app.network3.Logger
import app.network2.Result2
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.dradanix.ioliya.base.core.BaseRepository

/**
 * api performs every network call and gson serializes request maps; both are held for the
 * repository's lifetime, and createJsonBody comes from BaseRepository.
 */
class PlayerRepo(private val api: FilmApi, private val gson: Gson) : BaseRepository() {
    //上报观看记录
    fun reportWatchHistory(map: Map<String, Any?>): Flow<Result2<String>> {
        // The flow is cold, so the map is serialized and the request is sent again on each
        // collection; exceptions from the api call or from the fallback are not caught here and
        // reach the collector.
        return flow {
            val response = api.reportHistory(createJsonBody(gson.toJson(map)))
            Logger.d("handResForResponse", "code=${response.code}, msg=${response.msg}")
            // Only exactly 200 counts as success: code 200 with data "ok" emits Success("ok"),
            // while code 201 with data "ok" still ends in Result2.Error(201, msg).
            if (response.code == 200) {
                // 接口未返回数据时，构造一个空实例
                val data = response.data ?: run {
                    // The target class is fixed in each method and matches that method's Flow data
                    // type, so the same fallback block takes a different branch depending on the
                    // method.
                    val kClass = String::class
                    when {
                        // Branch order matters here. Map is not a Collection, so the Map test must
                        // come before the non-Collection test, or a Map type would fall into the
                        // constructor branch. The final else is reached only for Collection types
                        // that are neither List nor Set.
                        kClass.isSubclassOf(List::class) -> emptyList<Any>() as String
                        kClass.isSubclassOf(Set::class) -> emptySet<Any>() as String
                        kClass.isSubclassOf(Map::class) -> (emptyMap<Any, Any>() as String)
                        // For a plain class, the first constructor whose parameters are all
                        // optional, or which has none, is chosen; if no such constructor exists,
                        // error throws IllegalStateException inside the flow.
                        !kClass.isSubclassOf(Collection::class) -> {
                            val constructor = kClass.constructors.firstOrNull { constructor ->
                                constructor.parameters.all { it.isOptional }
                            } ?: error(
                                "\u65e0\u6cd5\u4e3a ${kClass.simpleName} \u521b\u5efa\u7a7a\u5b9e\u4f8b\uff1a\u8bf7\u4e3a\u5176\u63d0\u4f9b\u65e0\u53c2\u6784\u9020\uff0c\u6216\u6539\u7528\u53ef\u7a7a\u7c7b\u578b\u63a5\u6536\u63a5\u53e3\u8fd4\u56de\uff0c\u6216\u8ba9\u540e\u7aef\u8fd4\u56de\u9ed8\u8ba4\u6570\u636e\u3002"
                            )
                            // callBy with an empty map lets every optional parameter take its
                            // default value.
                            constructor.callBy(emptyMap()) as String
                        }
                        else -> emptyList<Any>() as String
                    }
                }
                emit(Result2.Success(data))
            } else {
                // A null msg is sent as an empty string.
                emit(Result2.Error(response.code, response.msg ?: ""))
            }
        }
    }

    /**
     * Uploads page HTML together with its source identifiers and expects FilmDetailsEntity back;
     * each argument becomes one multipart field.
     */
    fun getFilmInfo(
        sourceUrl: String,
        file: ByteArray,
        sourceTitle: String,
        sourceId: String
    ): Flow<Result2<FilmDetailsEntity>> {
        // The body is built eagerly when getFilmInfo is called, not when the flow is collected, so
        // the same body object is sent on every collection. The file part is named "html", has the
        // literal file name "fileName" and is typed application/octet-stream.
        val requestBody = MultipartBody.Builder().setType(MultipartBody.FORM)
            // 添加文件字段：part name, 文件名, MediaType
            .addFormDataPart(
                "html",
                "fileName",
                file.toRequestBody("application/octet-stream".toMediaTypeOrNull())
            )
            // 添加其他字段：key, value
            .addFormDataPart("sourceId", sourceId)
            .addFormDataPart("sourceUrl", sourceUrl)
            .addFormDataPart("sourceTitle", sourceTitle)
            .build()
        return flow {
            // The request goes to reportHtml only once a collector starts the flow.
            val response = api.reportHtml(requestBody)
            Logger.d("handResForResponse", "code=${response.code}, msg=${response.msg}")
            if (response.code == 200) {
                // 接口未返回数据时，构造一个空实例
                val data = response.data ?: run {
                    val kClass = FilmDetailsEntity::class
                    when {
                        kClass.isSubclassOf(List::class) -> emptyList<Any>() as FilmDetailsEntity
                        kClass.isSubclassOf(Set::class) -> emptySet<Any>() as FilmDetailsEntity
                        kClass.isSubclassOf(Map::class) -> (emptyMap<Any, Any>() as FilmDetailsEntity)
                        !kClass.isSubclassOf(Collection::class) -> {
                            val constructor = kClass.constructors.firstOrNull { constructor ->
                                constructor.parameters.all { it.isOptional }
                            } ?: error(
                                "\u65e0\u6cd5\u4e3a ${kClass.simpleName} \u521b\u5efa\u7a7a\u5b9e\u4f8b\uff1a\u8bf7\u4e3a\u5176\u63d0\u4f9b\u65e0\u53c2\u6784\u9020\uff0c\u6216\u6539\u7528\u53ef\u7a7a\u7c7b\u578b\u63a5\u6536\u63a5\u53e3\u8fd4\u56de\uff0c\u6216\u8ba9\u540e\u7aef\u8fd4\u56de\u9ed8\u8ba4\u6570\u636e\u3002"
                            )
                            constructor.callBy(emptyMap()) as FilmDetailsEntity
                        }
                        else -> emptyList<Any>() as FilmDetailsEntity
                    }
                }
                emit(Result2.Success(data))
            } else {
                emit(Result2.Error(response.code, response.msg ?: ""))
            }
        }
    }

    /**
     * Sends the map as JSON to submitCollection and expects a String payload; the response
     * handling is the same as in reportWatchHistory.
     */
    fun collectionFilm(map: Map<String, Any?>): Flow<Result2<String>> {
        return flow {
            // The map is serialized at collection time, so changes made to a mutable map after
            // this call but before collection are included.
            val response = api.submitCollection(createJsonBody(gson.toJson(map)))
            Logger.d("handResForResponse", "code=${response.code}, msg=${response.msg}")
            if (response.code == 200) {
                // 接口未返回数据时，构造一个空实例
                val data = response.data ?: run {
                    val kClass = String::class
                    when {
                        kClass.isSubclassOf(List::class) -> emptyList<Any>() as String
                        kClass.isSubclassOf(Set::class) -> emptySet<Any>() as String
                        kClass.isSubclassOf(Map::class) -> (emptyMap<Any, Any>() as String)
                        !kClass.isSubclassOf(Collection::class) -> {
                            val constructor = kClass.constructors.firstOrNull { constructor ->
                                constructor.parameters.all { it.isOptional }
                            } ?: error(
                                "\u65e0\u6cd5\u4e3a ${kClass.simpleName} \u521b\u5efa\u7a7a\u5b9e\u4f8b\uff1a\u8bf7\u4e3a\u5176\u63d0\u4f9b\u65e0\u53c2\u6784\u9020\uff0c\u6216\u6539\u7528\u53ef\u7a7a\u7c7b\u578b\u63a5\u6536\u63a5\u53e3\u8fd4\u56de\uff0c\u6216\u8ba9\u540e\u7aef\u8fd4\u56de\u9ed8\u8ba4\u6570\u636e\u3002"
                            )
                            constructor.callBy(emptyMap()) as String
                        }
                        else -> emptyList<Any>() as String
                    }
                }
                emit(Result2.Success(data))
            } else {
                emit(Result2.Error(response.code, response.msg ?: ""))
            }
        }
    }

    /**
     * Uses the same multipart shape as getFilmInfo, but sends a "url" field in place of sourceUrl
     * and sourceTitle, and expects PlayUrlEntity back.
     */
    fun getPlayingUrl(url: String, file: ByteArray, sourceId: String): Flow<Result2<PlayUrlEntity>> {
        val requestBody = MultipartBody.Builder().setType(MultipartBody.FORM)
            // 添加文件字段：part name, 文件名, MediaType
            .addFormDataPart(
                "html",
                "fileName",
                file.toRequestBody("application/octet-stream".toMediaTypeOrNull())
            )
            // 添加其他字段：key, value
            .addFormDataPart("sourceId", sourceId)
            .addFormDataPart("url", url)
            .build()
        // As in getFilmInfo, the prebuilt body is reused on each collection, and the reportPlaying
        // call happens inside the flow.
        return flow {
            val response = api.reportPlaying(requestBody)
            Logger.d("handResForResponse", "code=${response.code}, msg=${response.msg}")
            if (response.code == 200) {
                // 接口未返回数据时，构造一个空实例
                val data = response.data ?: run {
                    val kClass = PlayUrlEntity::class
                    when {
                        kClass.isSubclassOf(List::class) -> emptyList<Any>() as PlayUrlEntity
                        kClass.isSubclassOf(Set::class) -> emptySet<Any>() as PlayUrlEntity
                        kClass.isSubclassOf(Map::class) -> (emptyMap<Any, Any>() as PlayUrlEntity)
                        !kClass.isSubclassOf(Collection::class) -> {
                            val constructor = kClass.constructors.firstOrNull { constructor ->
                                constructor.parameters.all { it.isOptional }
                            } ?: error(
                                "\u65e0\u6cd5\u4e3a ${kClass.simpleName} \u521b\u5efa\u7a7a\u5b9e\u4f8b\uff1a\u8bf7\u4e3a\u5176\u63d0\u4f9b\u65e0\u53c2\u6784\u9020\uff0c\u6216\u6539\u7528\u53ef\u7a7a\u7c7b\u578b\u63a5\u6536\u63a5\u53e3\u8fd4\u56de\uff0c\u6216\u8ba9\u540e\u7aef\u8fd4\u56de\u9ed8\u8ba4\u6570\u636e\u3002"
                            )
                            constructor.callBy(emptyMap()) as PlayUrlEntity
                        }
                        else -> emptyList<Any>() as PlayUrlEntity
                    }
                }
                emit(Result2.Success(data))
            } else {
                emit(Result2.Error(response.code, response.msg ?: ""))
            }
        }
    }

    /**
     * Posts the map as JSON to getReferrals and expects one page of CategoryFilmEntity items.
     */
    fun recommendFilm(map: Map<String, Any?>):
            Flow<Result2<PageEntity<CategoryFilmEntity>>> {
        return flow {
            val response = api.getReferrals(createJsonBody(gson.toJson(map)))
            Logger.d("handResForResponse", "code=${response.code}, msg=${response.msg}")
            if (response.code == 200) {
                // 接口未返回数据时，构造一个空实例
                val data = response.data ?: run {
                    // PageEntity::class carries no type argument, so the fallback instance is
                    // built without reference to CategoryFilmEntity, and the cast to
                    // PageEntity<CategoryFilmEntity> is unchecked.
                    val kClass = PageEntity::class
                    when {
                        kClass.isSubclassOf(List::class) -> emptyList<Any>() as PageEntity<CategoryFilmEntity>
                        kClass.isSubclassOf(Set::class) -> emptySet<Any>() as PageEntity<CategoryFilmEntity>
                        kClass.isSubclassOf(Map::class) -> (emptyMap<Any, Any>() as PageEntity<CategoryFilmEntity>)
                        !kClass.isSubclassOf(Collection::class) -> {
                            val constructor = kClass.constructors.firstOrNull { constructor ->
                                constructor.parameters.all { it.isOptional }
                            } ?: error(
                                "\u65e0\u6cd5\u4e3a ${kClass.simpleName} \u521b\u5efa\u7a7a\u5b9e\u4f8b\uff1a\u8bf7\u4e3a\u5176\u63d0\u4f9b\u65e0\u53c2\u6784\u9020\uff0c\u6216\u6539\u7528\u53ef\u7a7a\u7c7b\u578b\u63a5\u6536\u63a5\u53e3\u8fd4\u56de\uff0c\u6216\u8ba9\u540e\u7aef\u8fd4\u56de\u9ed8\u8ba4\u6570\u636e\u3002"
                            )
                            // The empty page is produced only if PageEntity has a constructor
                            // whose parameters are all optional; otherwise the collector receives
                            // the IllegalStateException.
                            constructor.callBy(emptyMap()) as PageEntity<CategoryFilmEntity>
                        }
                        else -> emptyList<Any>() as PageEntity<CategoryFilmEntity>
                    }
                }
                emit(Result2.Success(data))
            } else {
                emit(Result2.Error(response.code, response.msg ?: ""))
            }
        }
    }

    //外部网页
    suspend fun visitWebpage(url: String): Result<String> {
        // Any Throwable from fetchUrl other than cancellation is returned as Result.failure
        // rather than thrown to the caller.
        return try {
            // defaultHeaders are sent with every fetch, and the fetched body is wrapped as a
            // successful String result.
            Result.success(api.fetchUrl(url, defaultHeaders))
        } catch (e: CancellationException) {
            // Cancellation is rethrown because the Throwable catch below would otherwise turn
            // coroutine cancellation into an ordinary failure value and keep the coroutine
            // running.
            throw e
        } catch (e: Throwable) {
            Result.failure(e)
        }
    }

    companion object {
        /**
         * Built once in the companion object and shared by all instances; this read-only map is
         * the only header set visitWebpage passes to fetchUrl.
         */
        private val defaultHeaders = mapOf(
            "User-Agent" to "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 " +
                    "(KHTML, like Gecko) Chrome/91.0.4472.124 Safari/537.36",
            "Accept" to "text/html,application/xhtml+xml,application/xml;q=0.9,*/*;q=0.8",
            "Accept-Language" to "zh-CN,zh;q=0.9,en;q=0.8"
        )
    }
}
