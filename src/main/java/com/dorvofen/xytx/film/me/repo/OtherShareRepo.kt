package com.dorvofen.xytx.film.me.repo

import com.dorvofen.xytx.film.bean.UserInfo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import logger.Logger
import app.network2.Result2
import org.dradanix.ioliya.base.core.BaseRepository
import kotlin.reflect.full.isSubclassOf

/**
 * Each call returns a cold Flow, so the request runs only when collected and emits exactly one
 * Result2.
 */
class OtherShareRepo : BaseRepository() {

    // 获取用户信息
    suspend fun getUserInfo(): Flow<Result2<UserInfo?>> {
        return flow {
            val result = apiService.getAuthInfo()
            Logger.logError("handResForResponse", "code=${result.code}, msg=${result.msg}")
            // Only code 200 counts as success; any other code becomes Result2.Error carrying that
            // code and msg.
            if (result.code == 200) {
                // 后端未返回数据时构造一个空实例
                val data = result.data ?: run {
                    val kClass = UserInfo::class
                    // List, Set and Map are tested before the general Collection, so the more
                    // specific empty value wins.
                    when {
                        kClass.isSubclassOf(List::class) -> emptyList<Any>() as UserInfo
                        kClass.isSubclassOf(Set::class) -> emptySet<Any>() as UserInfo
                        kClass.isSubclassOf(Map::class) -> emptyMap<Any, Any>() as UserInfo
                        kClass.isSubclassOf(Collection::class) -> emptyList<Any>() as UserInfo
                        else -> {
                            // callBy with an empty map fills every parameter from its default, so
                            // only a constructor whose parameters are all optional can be used;
                            // with none, error() throws inside the flow and reaches the collector.
                            val constructor = kClass.constructors.firstOrNull { ctor ->
                                ctor.parameters.all { it.isOptional }
                            } ?: error("无法为 ${kClass.simpleName} 创建空实例：请为其提供无参构造，或改用可空类型接收接口返回，或让后端返回默认数据。")
                            constructor.callBy(emptyMap()) as UserInfo
                        }
                    }
                }
                emit(Result2.Success(data))
            } else {
                emit(
                    Result2.Error(
                        result.code, result.msg!!
                    )
                )
            }
        }
    }

    // 提交反馈
    suspend fun submitFeedback(params: Map<String, Any>): Flow<Result2<String?>> {
        return flow {
            // The params map is serialized with gson before sending.
            val body = gson.toJson(params).createJsonBody()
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
                        result.code, result.msg!!
                    )
                )
            }
        }
    }
}
