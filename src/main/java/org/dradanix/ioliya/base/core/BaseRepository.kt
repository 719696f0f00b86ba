package org.dradanix.ioliya.base.core

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import app.network3.Logger
import app.network2.Result2
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.dradanix.ioliya.base.bean.HttpResponse
import java.util.concurrent.CancellationException
import kotlin.reflect.KClass
import kotlin.reflect.KType
import kotlin.reflect.full.isSubclassOf
import kotlin.reflect.typeOf

abstract class BaseRepository {

    /**
     * Whatever the block returns is wrapped in Success, and any exception it throws becomes
     * Failure.
     */
    fun handResString(block: suspend () -> Any): Flow<Result2<Any>> = flow<Result2<Any>> {

        emit(Result2.Success(block.invoke()))

    }.catch { e ->

        if (e is CancellationException) throw e

        // Cancellation is rethrown just above so collectors still stop. Only other errors are
        // logged and emitted.
        e.printStackTrace()

        Logger.logError("handResString", "e:${e.message}")

        emit(Result2.Failure(e))
    }

    /**
     * Runs the request when the flow is collected and emits one Result2: code 200 gives Success
     * with the data, or with an empty instance of T when the server sent none (null when T is
     * nullable); any other code gives Error with the code and the server's msg, or an empty
     * string when it sent none. An exception from the request reaches the collector.
     */
    inline fun <reified T> handResForResponse(crossinline block: suspend () -> HttpResponse<T>): Flow<Result2<T>> = flow {
        val response = block()
        Logger.logError("handResForResponse", "code=${response.code}, msg=${response.msg}")
        if (response.code == 200) {
            @Suppress("UNCHECKED_CAST")
            val data = response.data ?: emptyData(typeOf<T>()) as T
            emit(Result2.Success(data))
        } else {
            emit(Result2.Error(response.code, response.msg ?: ""))
        }
    }

    fun createJsonBody(json: String):RequestBody{
        return json.toRequestBody("application/json;charset=utf-8".toMediaType())
    }

    companion object {
        /**
         * The value a 200 response without data stands for: null for a nullable type, an empty
         * collection or map, or else the instance the first constructor whose parameters all have
         * defaults builds. A type with no such constructor throws IllegalStateException.
         */
        @PublishedApi
        internal fun emptyData(type: KType): Any? {
            if (type.isMarkedNullable) return null
            val kClass = type.classifier as KClass<*>
            return when {
                kClass.isSubclassOf(List::class) -> emptyList<Any>()
                kClass.isSubclassOf(Set::class) -> emptySet<Any>()
                kClass.isSubclassOf(Map::class) -> emptyMap<Any, Any>()
                kClass.isSubclassOf(Collection::class) -> emptyList<Any>()
                else -> {
                    val constructor = kClass.constructors.firstOrNull { ctor ->
                        ctor.parameters.all { it.isOptional }
                    } ?: error("无法为 ${kClass.simpleName} 创建空实例：请为其提供无参构造，或改用可空类型接收接口返回，或让后端返回默认数据。")
                    constructor.callBy(emptyMap())
                }
            }
        }
    }
}
