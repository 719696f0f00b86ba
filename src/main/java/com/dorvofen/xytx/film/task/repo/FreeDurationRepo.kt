/*
 * Reports a rewarded-ad event to the server and wraps the reply in a cold Flow that emits one
 * Result2 per collection. The map is serialized with Gson into a JSON body, sent through
 * FilmApi.reportFree, and the reply's code and msg are logged. Code 200 emits Success; any other
 * code emits Error with that code and msg, or an empty message when msg is null.
 */
package com.dorvofen.xytx.film.task.repo

import com.google.gson.Gson
import com.dorvofen.xytx.film.bean.CurrentPrivilegeEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import app.network3.Logger
import app.core.FilmApi
import org.dradanix.ioliya.base.bean.HttpResponse
import org.dradanix.ioliya.base.core.BaseRepository
import app.network2.Result2
import javax.inject.Inject
import kotlin.reflect.KParameter
import kotlin.reflect.full.isSubclassOf

class FreeDurationRepo @Inject constructor(private val api: FilmApi, private val gson: Gson) : BaseRepository() {

    /**
     * 上报激励广告
     */
    fun reportTaskLookAd(map: Map<String, String>): Flow<Result2<CurrentPrivilegeEntity>> = flow {
        val body = createJsonBody(gson.toJson(map))
        val response: HttpResponse<CurrentPrivilegeEntity> = api.reportFree(body)
        Logger.logError("handResForResponse", "code=${response.code}, msg=${response.msg}")
        if (response.code == 200) {
            // 接口未返回数据时，构造一个空实例代替
            val data: CurrentPrivilegeEntity = response.data ?: run {
                val kClass = CurrentPrivilegeEntity::class
                // Collection kinds get an empty collection, and Set and Map are checked before the
                // general Collection case; any other class needs a callable constructor.
                when {
                    kClass.isSubclassOf(List::class) -> emptyList<Any>() as CurrentPrivilegeEntity
                    kClass.isSubclassOf(Set::class) -> emptySet<Any>() as CurrentPrivilegeEntity
                    kClass.isSubclassOf(Map::class) -> emptyMap<Any, Any>() as CurrentPrivilegeEntity
                    kClass.isSubclassOf(Collection::class) -> emptyList<Any>() as CurrentPrivilegeEntity
                    else -> {
                        // Only a constructor whose parameters all have defaults can run without
                        // arguments; if none exists, error throws IllegalStateException and the
                        // flow fails instead of emitting.
                        val constructor = kClass.constructors.firstOrNull { candidate ->
                            candidate.parameters.all(KParameter::isOptional)
                        } ?: error("无法为 ${kClass.simpleName} 创建空实例：请为其提供无参构造，或改用可空类型接收接口返回，或让后端返回默认数据。")
                        constructor.callBy(emptyMap())
                    }
                }
            }
            emit(Result2.Success(data))
        } else {
            emit(Result2.Error(response.code, response.msg ?: ""))
        }
    }
}
