/*
 * Loads one page of a user's play history and exposes it as a cold Flow that emits a single
 * Result2 holding a PageEntity of WatchHistoryEntity items. userId, page and size go straight to
 * apiService.getPlayHistory, and code and msg are logged before the response code picks Success or
 * Error. When a 200 response has null data, a reflective fallback on PageEntity builds a value, so
 * the collector still gets Success rather than a null payload.
 */
package com.dorvofen.xytx.film.me.repo

import com.dorvofen.xytx.film.bean.PageEntity
import com.dorvofen.xytx.film.bean.WatchHistoryEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import app.network3.Logger
import app.network2.Result2
import kotlin.reflect.full.isSubclassOf

internal fun OtherShareRepo.watchHistory(userId:String,page:Int,size:Int): Flow<Result2<PageEntity<WatchHistoryEntity>>> = flow {
    // page and size are passed on unchecked, so zero or negative values reach the server as given.
    val response = apiService.getPlayHistory(userId,page,size)
    Logger.d("handResForResponse", "code=" + response.code + ", msg=" + response.msg)
    if (response.code == 200) {
        // A missing payload is replaced by an empty instance of the expected type
        val data: PageEntity<WatchHistoryEntity> = response.data ?: run {
            // The checks run on the erased PageEntity class, so the WatchHistoryEntity argument
            // plays no part and the casts below are unchecked.
            val kClass = PageEntity::class
            when {
                kClass.isSubclassOf(List::class) -> emptyList<Any>() as PageEntity<WatchHistoryEntity>
                kClass.isSubclassOf(Set::class) -> emptySet<Any>() as PageEntity<WatchHistoryEntity>
                kClass.isSubclassOf(Map::class) -> emptyMap<Any, Any>() as PageEntity<WatchHistoryEntity>
                kClass.isSubclassOf(Collection::class) -> emptyList<Any>() as PageEntity<WatchHistoryEntity>
                else -> {
                    // Only a constructor whose parameters are all optional qualifies; if there is
                    // none, error() throws IllegalStateException naming the class.
                    val constructor = kClass.constructors.firstOrNull { candidate ->
                        candidate.parameters.all { it.isOptional }
                    } ?: error(
                        "\u65e0\u6cd5\u4e3a " + kClass.simpleName +
                            " \u521b\u5efa\u7a7a\u5b9e\u4f8b\uff1a\u8bf7\u4e3a\u5176\u63d0\u4f9b\u65e0\u53c2\u6784\u9020\uff0c\u6216\u6539\u7528\u53ef\u7a7a\u7c7b\u578b\u63a5\u6536\u63a5\u53e3\u8fd4\u56de\uff0c\u6216\u8ba9\u540e\u7aef\u8fd4\u56de\u9ed8\u8ba4\u6570\u636e\u3002"
                    )
                    // With an empty argument map, callBy fills each parameter from its declared
                    // default.
                    constructor.callBy(emptyMap()) as PageEntity<WatchHistoryEntity>
                }
            }
        }
        emit(Result2.Success(data))
    } else {
        // A null msg on a non-200 response is sent as an empty string.
        emit(Result2.Error(response.code, response.msg ?: ""))
    }
}
