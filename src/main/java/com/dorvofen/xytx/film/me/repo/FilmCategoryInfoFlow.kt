/*
 * Requests the film category tabs from the repo's API service and emits the outcome into the
 * calling flow as one Result2. A 200 response yields Success with the tab list, and any other code
 * yields Error with the code and message. A 200 response with null data is replaced by an empty
 * list.
 */
package com.dorvofen.xytx.film.me.repo

import app.network2.Result2
import app.network3.Logger
import com.dorvofen.xytx.film.bean.HomeTabInfoEntity
import kotlinx.coroutines.flow.FlowCollector
import org.dradanix.ioliya.base.core.BaseRepository
import kotlin.reflect.KParameter
import kotlin.reflect.full.isSubclassOf

// 从后端接口获取电影分类列表
internal suspend fun FlowCollector<Result2<List<HomeTabInfoEntity>>>.emitFilmCategoryInfo(
    baseRepository: BaseRepository,
    repo: OtherShareRepo
) {
    val apiService = repo.apiService
    val response = apiService.getTabs()
    Logger.logError("handResForResponse", "code=${response.code}, msg=${response.msg}")

    // Only exactly 200 counts as success, so any other code takes the Error branch, including
    // other 2xx values.
    if (response.code == 200) {
        var result = response.data

        // 空数据兜底：根据目标类型尝试初始化
        if (result == null) {
            // Because clazz is List::class, the first branch always matches and a null body
            // becomes an empty list. The Set, Map, Collection and constructor branches are never
            // reached here.
            val clazz = List::class
            result = when {
                clazz.isSubclassOf(List::class) -> {
                    emptyList<Any>() as List<HomeTabInfoEntity>
                }
                clazz.isSubclassOf(Set::class) -> {
                    emptySet<Any>() as List<HomeTabInfoEntity>
                }
                clazz.isSubclassOf(Map::class) -> {
                    emptyMap<Any, Any>() as List<HomeTabInfoEntity>
                }
                clazz.isSubclassOf(Collection::class) -> {
                    emptyList<Any>() as List<HomeTabInfoEntity>
                }
                else -> {
                    // 取第一个可无参调用的构造（无参数或参数全部可选）
                    val constructor = clazz.constructors.firstOrNull { it.parameters.all(KParameter::isOptional) }
                        ?: error("无法为 ${clazz.qualifiedName} 创建空实例：请为其提供无参构造，或改用可空类型接收接口返回，或让后端返回默认数据。")
                    constructor.callBy(emptyMap()) as List<HomeTabInfoEntity>
                }
            }
        }

        @Suppress("UNCHECKED_CAST")
        emit(Result2.Success(result as List<HomeTabInfoEntity>))
    } else {
        // A null msg on a failing code is sent as an empty string.
        emit(Result2.Error(response.code, response.msg ?: ""))
    }
}
