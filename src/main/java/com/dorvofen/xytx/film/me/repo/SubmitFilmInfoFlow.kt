/*
 * Sends a map of film details as a JSON request body and exposes the outcome as a cold Flow that
 * emits one Result2 per collection. The map is serialized with the repo's gson, wrapped by
 * createJsonBody and posted through apiService.requestVideo, and code and msg are logged before
 * the branch. A 200 code yields Success with the string payload, and if that payload is null a
 * reflective fallback builds one. Any other code yields Error with the code and message.
 */
package com.dorvofen.xytx.film.me.repo

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import app.network3.Logger
import app.network2.Result2
import kotlin.reflect.full.isSubclassOf

internal fun OtherShareRepo.submitFilmInfo(params: Map<String, Any>): Flow<Result2<String>> =
    flow {
        // The request runs each time the flow is collected, and an exception thrown by the call
        // reaches the collector instead of becoming a Result2.Error.
        val response = apiService.requestVideo(body = createJsonBody(gson.toJson(params)))
        Logger.d("handResForResponse", "code=" + response.code + ", msg=" + response.msg)
        // Only code 200 counts as success; any other value, including other 2xx codes, takes the
        // Error branch.
        if (response.code == 200) {
            // A missing payload is replaced by an empty instance of the expected type
            val data: String = response.data ?: run {
                val kClass = String::class
                when {
                    kClass.isSubclassOf(List::class) -> emptyList<Any>() as String
                    kClass.isSubclassOf(Set::class) -> emptySet<Any>() as String
                    kClass.isSubclassOf(Map::class) -> emptyMap<Any, Any>() as String
                    kClass.isSubclassOf(Collection::class) -> emptyList<Any>() as String
                    else -> {
                        // The first constructor whose parameters all have defaults is chosen so
                        // that callBy can run with no arguments; if there is none, error() throws
                        // IllegalStateException with the class's simple name in its message.
                        val constructor = kClass.constructors.firstOrNull { candidate ->
                            candidate.parameters.all { it.isOptional }
                        } ?: error(
                            "\u65e0\u6cd5\u4e3a " + kClass.simpleName +
                                " \u521b\u5efa\u7a7a\u5b9e\u4f8b\uff1a\u8bf7\u4e3a\u5176\u63d0\u4f9b\u65e0\u53c2\u6784\u9020\uff0c\u6216\u6539\u7528\u53ef\u7a7a\u7c7b\u578b\u63a5\u6536\u63a5\u53e3\u8fd4\u56de\uff0c\u6216\u8ba9\u540e\u7aef\u8fd4\u56de\u9ed8\u8ba4\u6570\u636e\u3002"
                        )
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
