package com.dorvofen.xytx.film.me.repo

import app.core.FilmApi
import app.network2.Result2
import log.Logger
import com.google.gson.Gson
import com.dorvofen.xytx.film.bean.AppVersionEntity
import kotlin.reflect.full.isSubclassOf
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import org.dradanix.ioliya.base.core.BaseRepository

/**
 * 其它分享
 */
class OtherShareRepo(
    private val apiService: FilmApi,
    private val gson: Gson
) : BaseRepository() {
    /**
     * 投诉侵权
     */
    fun complaintInfringe(paramsMap: MutableMap<String, Any>) : Flow<Result2<String>> = flow {
            val json = gson.toJson(paramsMap)
            val body = json.createJsonBody()
            val response = apiService.submitComplaint(body)
            // Shares the log tag used by handResForResponse, so both request paths appear under
            // one tag.
            Logger.d("handResForResponse", "code=" + response.code + ", msg=" + response.msg)
            // Only code 200 counts as success. Any other code is emitted as Result2.Error with the
            // response code and message.
            if (response.code == 200) {
                // 后端未返回数据时构造一个空实例
                val data = response.data ?: run {
                    val kClass = String::class
                    // The target type is fixed, so at most one branch matches. The collection
                    // checks come before the constructor branch because interface types such as
                    // List have no constructor to call.
                    when {
                        kClass.isSubclassOf(List::class) -> emptyList<Any>() as String
                        kClass.isSubclassOf(Set::class) -> emptySet<Any>() as String
                        kClass.isSubclassOf(Map::class) -> emptyMap<Any, Any>() as String
                        kClass.isSubclassOf(Collection::class) -> emptyList<Any>() as String
                        else -> {
                            // Takes the first constructor whose parameters all have defaults, or
                            // that has none. callBy(emptyMap()) then fills every argument from
                            // those defaults. With no such constructor, error() throws
                            // IllegalStateException to the collector.
                            val constructor = kClass.constructors.firstOrNull { ctor ->
                                ctor.parameters.all { it.isOptional }
                            } ?: error("无法为 " + kClass.simpleName + " 创建空实例：请为其提供无参构造，或改用可空类型接收接口返回，或让后端返回默认数据。")
                            constructor.callBy(emptyMap()) as String
                        }
                    }
                }
                emit(Result2.Success(data))
            } else {
                // msg must be non-null here. A null msg throws NullPointerException inside the
                // flow instead of emitting an Error.
                emit(Result2.Error(response.code, response.msg!!))
            }
        }

    /**
     * 检查更新
     */
    fun checkVersion(paramsMap: MutableMap<String, Any>) : Flow<Result2<AppVersionEntity>> = flow {
        val json = gson.toJson(paramsMap)
        val body = json.createJsonBody()
        val response = apiService.checkVersion(body)
        Logger.d("handResForResponse", "code=" + response.code + ", msg=" + response.msg)
        // Same rule as complaintInfringe: only code 200 is success.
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
                        // Same defaults-only constructor rule as in complaintInfringe.
                        val constructor = kClass.constructors.firstOrNull { ctor ->
                            ctor.parameters.all { it.isOptional }
                        } ?: error("无法为 " + kClass.simpleName + " 创建空实例：请为其提供无参构造，或改用可空类型接收接口返回，或让后端返回默认数据。")
                        constructor.callBy(emptyMap()) as AppVersionEntity
                    }
                }
            }
            emit(Result2.Success(data))
        } else {
            emit(Result2.Error(response.code, response.msg!!))
        }
    }

    /**
     * 获取用户信息
     */
    fun getUserInfo() = handResForResponse { apiService.getUserInfo() }

    /**
     * 提交影片信息
     */
    fun submitFilmInfo(paramsMap: Map<String, Any>) = handResForResponse {
        apiService.submitFilmInfo(gson.toJson(paramsMap).createJsonBody())
    }

    /**
     * 获取影片分类
     */
    fun filmCategoryInfo() = handResForResponse { apiService.filmCategoryInfo() }

    /**
     * 收藏影片列表
     */
    fun favoriteFilms(type: String, page: Int, limit: Int) = handResForResponse { apiService.favoriteFilms(type, page, limit) }

    /**
     * 观看历史
     */
    fun watchHistory(type: String, page: Int, limit: Int) = handResForResponse { apiService.watchHistory(type, page, limit) }

    /**
     * 提交反馈
     */
    fun submitFeedback(paramsMap: Map<String, Any>) = handResForResponse {
        apiService.submitFeedback(gson.toJson(paramsMap).createJsonBody())
    }
}
