/*
 * Wraps FilmApi calls for user info, feedback, infringement complaints, version checks and film
 * lists in flows that produce Result2 values. The methods that take a map serialize it with the
 * shared Gson, wrap it via createJsonBody and call the matching FilmApi method. Each response's
 * code and msg are logged first. A code of 200 then becomes Result2.Success and any other code
 * becomes Result2.Error. When a 200 response carries null data, a reflective fallback builds a
 * substitute value, while the film submission, category, favorites and history methods hand their
 * work to helper functions outside the class.
 */
package com.dorvofen.xytx.film.me.repo

import app.core.FilmApi
import com.dorvofen.xytx.film.bean.AppVersionEntity
import com.dorvofen.xytx.film.bean.UserInfo
import com.google.gson.Gson
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import app.network3.Logger
import app.network2.Result2
import org.dradanix.ioliya.base.core.BaseRepository
import kotlin.reflect.full.isSubclassOf
import com.dorvofen.xytx.film.me.repo.submitFilmInfo as submitFilmInfoFlow
import com.dorvofen.xytx.film.me.repo.watchHistory as watchHistoryFlow

/**
 * 其它分享
 *
 * Each call returns a cold Flow, so the request runs only when collected and emits exactly one
 * Result2.
 */
class OtherShareRepo(
    internal val apiService: FilmApi,
    internal val gson: Gson
) : BaseRepository() {

    // 获取用户信息
    fun getUserInfo(): Flow<Result2<UserInfo>> {
        return flow {
            val result = apiService.getAuthInfo()
            Logger.logError("handResForResponse", "code=${result.code}, msg=${result.msg}")
            // Only code 200 counts as success: a response with code 401 or 500 goes to the else
            // branch with that code copied into Result2.Error, whatever its data holds.
            if (result.code == 200) {
                // 后端未返回数据时构造一个空实例
                val data = result.data ?: run {
                    val kClass = UserInfo::class
                    // The branches test the target class against List, Set, Map and then
                    // Collection, in that order, and the first match picks the empty value. A
                    // class of none of these kinds falls through to the constructor search.
                    when {
                        kClass.isSubclassOf(List::class) -> emptyList<Any>() as UserInfo
                        kClass.isSubclassOf(Set::class) -> emptySet<Any>() as UserInfo
                        kClass.isSubclassOf(Map::class) -> emptyMap<Any, Any>() as UserInfo
                        kClass.isSubclassOf(Collection::class) -> emptyList<Any>() as UserInfo
                        else -> {
                            // Takes the first constructor whose parameters all have defaults; a
                            // no-arg constructor qualifies because all() is true on an empty list.
                            // If none exists, error() throws IllegalStateException inside the
                            // flow, so the collector gets that exception rather than a Result2.
                            val constructor = kClass.constructors.firstOrNull { ctor ->
                                ctor.parameters.all { it.isOptional }
                            } ?: error("无法为 ${kClass.simpleName} 创建空实例：请为其提供无参构造，或改用可空类型接收接口返回，或让后端返回默认数据。")
                            // callBy with an empty map lets every optional parameter take its
                            // default value.
                            constructor.callBy(emptyMap()) as UserInfo
                        }
                    }
                }
                emit(Result2.Success(data))
            } else {
                // A null msg becomes an empty string, so Result2.Error always receives a non-null
                // message.
                emit(
                    Result2.Error(
                        result.code, result.msg ?: ""
                    )
                )
            }
        }
    }

    // 提交反馈
    fun submitFeedback(params: Map<String, Any>): Flow<Result2<String>> {
        return flow {
            // Gson turns the map into a JSON object string before createJsonBody wraps it; for
            // example, mapOf("content" to "hi") becomes {"content":"hi"}.
            val body = createJsonBody(gson.toJson(params))
            val result = apiService.submitFeedback(body)
            Logger.logError("handResForResponse", "code=${result.code}, msg=${result.msg}")
            if (result.code == 200) {
                // 后端未返回数据时构造一个空实例
                val data = result.data ?: run {
                    val kClass = String::class
                    when {
                        kClass.isSubclassOf(List::class) -> emptyList<Any>() as String
                        kClass.isSubclassOf(Set::class) -> emptySet<Any>() as String
                        kClass.isSubclassOf(Map::class) -> emptyMap<Any, Any>() as String
                        kClass.isSubclassOf(Collection::class) -> emptyList<Any>() as String
                        else -> {
                            val constructor = kClass.constructors.firstOrNull { ctor ->
                                ctor.parameters.all { it.isOptional }
                            } ?: error("无法为 ${kClass.simpleName} 创建空实例：请为其提供无参构造，或改用可空类型接收接口返回，或让后端返回默认数据。")
                            constructor.callBy(emptyMap()) as String
                        }
                    }
                }
                emit(Result2.Success(data))
            } else {
                emit(
                    Result2.Error(
                        result.code, result.msg ?: ""
                    )
                )
            }
        }
    }

    /**
     * 投诉侵权
     */
    fun complaintInfringe(paramsMap: MutableMap<String, Any>) : Flow<Result2<String>> = flow {
            // paramsMap is only read here for serialization; the method does not modify it.
            val json = gson.toJson(paramsMap)
            val body = createJsonBody(json)
            val response = apiService.submitComplaint(body)
            // Logs through Logger.d, whereas getUserInfo and submitFeedback use Logger.logError
            // with the same tag and text.
            Logger.d("handResForResponse", "code=" + response.code + ", msg=" + response.msg)
            if (response.code == 200) {
                // 后端未返回数据时构造一个空实例
                val data = response.data ?: run {
                    val kClass = String::class
                    when {
                        kClass.isSubclassOf(List::class) -> emptyList<Any>() as String
                        kClass.isSubclassOf(Set::class) -> emptySet<Any>() as String
                        kClass.isSubclassOf(Map::class) -> emptyMap<Any, Any>() as String
                        kClass.isSubclassOf(Collection::class) -> emptyList<Any>() as String
                        else -> {
                            val constructor = kClass.constructors.firstOrNull { ctor ->
                                ctor.parameters.all { it.isOptional }
                            } ?: error("无法为 " + kClass.simpleName + " 创建空实例：请为其提供无参构造，或改用可空类型接收接口返回，或让后端返回默认数据。")
                            constructor.callBy(emptyMap()) as String
                        }
                    }
                }
                emit(Result2.Success(data))
            } else {
                // A null msg is sent as an empty string.
                emit(Result2.Error(response.code, response.msg ?: ""))
            }
        }

    /**
     * 检查更新
     */
    fun checkVersion(paramsMap: MutableMap<String, Any>) : Flow<Result2<AppVersionEntity>> = flow {
        val json = gson.toJson(paramsMap)
        val body = createJsonBody(json)
        // Suspends until FilmApi.checkVersion returns; the request is sent only when the flow is
        // collected.
        val response = apiService.checkVersion(body)
        Logger.d("handResForResponse", "code=" + response.code + ", msg=" + response.msg)
        if (response.code == 200) {
            // 后端未返回数据时构造一个空实例
            val data = response.data ?: run {
                val kClass = AppVersionEntity::class
                when {
                    kClass.isSubclassOf(List::class) -> emptyList<Any>() as AppVersionEntity
                    kClass.isSubclassOf(Set::class) -> emptySet<Any>() as AppVersionEntity
                    kClass.isSubclassOf(Map::class) -> emptyMap<Any, Any>() as AppVersionEntity
                    kClass.isSubclassOf(Collection::class) -> emptyList<Any>() as AppVersionEntity
                    else -> {
                        val constructor = kClass.constructors.firstOrNull { ctor ->
                            ctor.parameters.all { it.isOptional }
                        } ?: error("无法为 " + kClass.simpleName + " 创建空实例：请为其提供无参构造，或改用可空类型接收接口返回，或让后端返回默认数据。")
                        constructor.callBy(emptyMap()) as AppVersionEntity
                    }
                }
            }
            emit(Result2.Success(data))
        } else {
            // A non-200 code such as 500 with msg "x" emits Result2.Error(500, "x"), and nothing
            // is built from the data.
            emit(Result2.Error(response.code, response.msg ?: ""))
        }
    }

    /**
     * 提交影片信息
     */
    fun submitFilmInfo(paramsMap: Map<String, Any>) = submitFilmInfoFlow(paramsMap)

    /**
     * 获取影片分类
     */
    fun filmCategoryInfo() = flow { emitFilmCategoryInfo(this@OtherShareRepo, this@OtherShareRepo) }

    /**
     * 收藏影片列表
     */
    fun favoriteFilms(type: String, page: Int, limit: Int) = flow {
        // The repository is passed as both arguments, and the call sits inside the flow block, so
        // type, page and limit are forwarded only when the flow is collected.
        emitFavoriteFilms(this@OtherShareRepo, this@OtherShareRepo, type, page, limit)
    }

    /**
     * 观看历史
     */
    fun watchHistory(type: String, page: Int, limit: Int) = watchHistoryFlow(type, page, limit)
}
