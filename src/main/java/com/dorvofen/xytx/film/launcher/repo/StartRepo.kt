/*
 * Wraps four start-up backend calls as cold Flows that each emit one Result2. Each method builds
 * its request, calls FilmApi, and logs the response code and message. It then turns code 200 into
 * Success and any other code into Error. When a 200 response has null data, reflection builds an
 * empty substitute of the expected type. The methods share only the injected client and Gson, and
 * each collection sends a new request.
 */
package com.dorvofen.xytx.film.launcher.repo

import app.core.FilmApi
import com.google.gson.Gson
import com.dorvofen.xytx.film.bean.AdvertInfoEntity
import com.dorvofen.xytx.film.bean.FrontMatterEntity
import com.dorvofen.xytx.film.bean.InitAppEntity
import com.dorvofen.xytx.film.bean.UserInfo
import kotlinx.coroutines.flow.flow
import app.network3.Logger
import org.dradanix.ioliya.base.core.BaseRepository
import app.network2.Result2
import kotlin.reflect.full.isSubclassOf

/**
 * Holds the API client and the Gson instance used to serialize request maps into JSON bodies; no
 * mutable state is kept between calls.
 */
class StartRepo(
    private val apiService: FilmApi,
    private val gson: Gson,
) : BaseRepository() {

    /**
     * 用户信息
     */
    fun getUserInfo() = flow<Result2<UserInfo>> {
        // Runs only when the flow is collected, and again on every collection; an exception from
        // this call reaches the collector as an exception, not as a Result2.Error.
        val response = apiService.getAuthInfo()
        Logger.logError("handResForResponse", "code=${response.code}, msg=${response.msg}")
        if (response.code == 200) {
            // 接口未返回数据时，构造一个空的默认实例
            val data = response.data ?: run {
                val kClass = UserInfo::class
                // The branches are tested top to bottom, so a Set type matches the Set branch
                // before the broader Collection one; only a Collection that is neither a List nor
                // a Set reaches the fourth branch and gets an empty list.
                when {
                    kClass.isSubclassOf(List::class) -> emptyList<Any>() as UserInfo
                    kClass.isSubclassOf(Set::class) -> emptySet<Any>() as UserInfo
                    kClass.isSubclassOf(Map::class) -> emptyMap<Any, Any>() as UserInfo
                    kClass.isSubclassOf(Collection::class) -> emptyList<Any>() as UserInfo
                    else -> {
                        // Picks the first constructor whose parameters are all optional, which
                        // includes a no-argument one, so that callBy with an empty map fills every
                        // parameter from its default. If there is none, error throws
                        // IllegalStateException out of the flow and the collector gets no Result2.
                        val constructor = kClass.constructors.firstOrNull { ctor ->
                            ctor.parameters.all { it.isOptional }
                        } ?: error("无法为 ${kClass.simpleName} 创建空实例：请为其提供无参构造，或改用可空类型接收接口返回，或让后端返回默认数据。")
                        constructor.callBy(emptyMap()) as UserInfo
                    }
                }
            }
            // Exactly one value is emitted per collection, either here or in the Error branch, so
            // a collector can take the first element as the whole result.
            emit(Result2.Success(data))
        } else {
            // Any non-200 code emits Error; a null msg is passed on as an empty string.
            emit(Result2.Error(response.code, response.msg ?: ""))
        }
    }

    /**
     * 前置数据
     */
    fun frontMatterData(param: Map<String, Any>) = flow<Result2<FrontMatterEntity>> {
        // The caller's map is serialized unchanged; for example, mapOf("id" to 1) becomes the body
        // {"id":1}.
        val json = gson.toJson(param)
        val response = apiService.getPreAuth(createJsonBody(json))
        Logger.logError("handResForResponse", "code=${response.code}, msg=${response.msg}")
        // Uses the same 200 check and empty-instance fallback as getUserInfo, with
        // FrontMatterEntity as the target type.
        if (response.code == 200) {
            // 接口未返回数据时，构造一个空的默认实例
            val data = response.data ?: run {
                val kClass = FrontMatterEntity::class
                when {
                    kClass.isSubclassOf(List::class) -> emptyList<Any>() as FrontMatterEntity
                    kClass.isSubclassOf(Set::class) -> emptySet<Any>() as FrontMatterEntity
                    kClass.isSubclassOf(Map::class) -> emptyMap<Any, Any>() as FrontMatterEntity
                    kClass.isSubclassOf(Collection::class) -> emptyList<Any>() as FrontMatterEntity
                    else -> {
                        val constructor = kClass.constructors.firstOrNull { ctor ->
                            ctor.parameters.all { it.isOptional }
                        } ?: error("无法为 ${kClass.simpleName} 创建空实例：请为其提供无参构造，或改用可空类型接收接口返回，或让后端返回默认数据。")
                        constructor.callBy(emptyMap()) as FrontMatterEntity
                    }
                }
            }
            emit(Result2.Success(data))
        } else {
            emit(Result2.Error(response.code, response.msg ?: ""))
        }
    }

    /**
     * 广告信息
     */
    fun initAdvert(appCode: String) = flow<Result2<AdvertInfoEntity>> {
        // The request body carries only this one key, so appCode "abc" is sent as
        // {"appCode":"abc"}.
        val param = mapOf("appCode" to appCode)
        val json = gson.toJson(param)
        val response = apiService.getAuthAdvert(createJsonBody(json))
        Logger.logError("handResForResponse", "code=${response.code}, msg=${response.msg}")
        // Same success rule as the other methods: data is never null when Success is emitted.
        if (response.code == 200) {
            // 接口未返回数据时，构造一个空的默认实例
            val data = response.data ?: run {
                val kClass = AdvertInfoEntity::class
                when {
                    kClass.isSubclassOf(List::class) -> emptyList<Any>() as AdvertInfoEntity
                    kClass.isSubclassOf(Set::class) -> emptySet<Any>() as AdvertInfoEntity
                    kClass.isSubclassOf(Map::class) -> emptyMap<Any, Any>() as AdvertInfoEntity
                    kClass.isSubclassOf(Collection::class) -> emptyList<Any>() as AdvertInfoEntity
                    else -> {
                        val constructor = kClass.constructors.firstOrNull { ctor ->
                            ctor.parameters.all { it.isOptional }
                        } ?: error("无法为 ${kClass.simpleName} 创建空实例：请为其提供无参构造，或改用可空类型接收接口返回，或让后端返回默认数据。")
                        constructor.callBy(emptyMap()) as AdvertInfoEntity
                    }
                }
            }
            emit(Result2.Success(data))
        } else {
            emit(Result2.Error(response.code, response.msg ?: ""))
        }
    }

    /**
     * 应用初始化
     */
    fun initApp(param: Map<String, Any>) = flow<Result2<InitAppEntity>> {
        val json = gson.toJson(param)
        // Only this method logs the full request JSON before sending, so every parameter in the
        // map appears in the error log.
        Logger.logError("initApp", "params:$json")
        val response = apiService.initAuth(createJsonBody(json))
        Logger.logError("handResForResponse", "code=${response.code}, msg=${response.msg}")
        if (response.code == 200) {
            // 接口未返回数据时，构造一个空的默认实例
            val data = response.data ?: run {
                val kClass = InitAppEntity::class
                when {
                    kClass.isSubclassOf(List::class) -> emptyList<Any>() as InitAppEntity
                    kClass.isSubclassOf(Set::class) -> emptySet<Any>() as InitAppEntity
                    kClass.isSubclassOf(Map::class) -> emptyMap<Any, Any>() as InitAppEntity
                    kClass.isSubclassOf(Collection::class) -> emptyList<Any>() as InitAppEntity
                    else -> {
                        val constructor = kClass.constructors.firstOrNull { ctor ->
                            ctor.parameters.all { it.isOptional }
                        } ?: error("无法为 ${kClass.simpleName} 创建空实例：请为其提供无参构造，或改用可空类型接收接口返回，或让后端返回默认数据。")
                        constructor.callBy(emptyMap()) as InitAppEntity
                    }
                }
            }
            emit(Result2.Success(data))
        } else {
            // Any code other than 200 is passed to Error unchanged, together with the message or
            // an empty string.
            emit(Result2.Error(response.code, response.msg ?: ""))
        }
    }

}
