package com.dorvofen.xytx.film.me.repo

import app.network2.Result2
import app.network3.Logger
import com.dorvofen.xytx.film.bean.CollectionEntity
import com.dorvofen.xytx.film.bean.PageEntity
import kotlinx.coroutines.flow.FlowCollector
import org.dradanix.ioliya.base.core.BaseRepository
import kotlin.reflect.KParameter
import kotlin.reflect.full.isSubclassOf

// 从后端接口获取收藏影视列表
internal suspend fun FlowCollector<Result2<PageEntity<CollectionEntity>>>.emitFavoriteFilms(
    baseRepository: BaseRepository,
    repo: OtherShareRepo,
    userId: String,
    page: Int,
    size: Int
) {
    val apiService = repo.apiService
    // The page and size arguments are passed through to the service unchanged.
    val response = apiService.getFavorites(userId, page, size)
    // Every response is logged under this fixed tag, successful or not.
    Logger.logError("handResForResponse", "code=${response.code}, msg=${response.msg}")

    if (response.code == 200) {
        var result = response.data

        // 空数据兜底：根据目标类型尝试初始化
        if (result == null) {
            val clazz = PageEntity::class
            result = when {
                clazz.isSubclassOf(List::class) -> {
                    emptyList<Any>() as PageEntity<CollectionEntity>
                }
                clazz.isSubclassOf(Set::class) -> {
                    emptySet<Any>() as PageEntity<CollectionEntity>
                }
                clazz.isSubclassOf(Map::class) -> {
                    emptyMap<Any, Any>() as PageEntity<CollectionEntity>
                }
                clazz.isSubclassOf(Collection::class) -> {
                    emptyList<Any>() as PageEntity<CollectionEntity>
                }
                else -> {
                    // 取第一个可无参调用的构造（无参数或参数全部可选）
                    val constructor = clazz.constructors.firstOrNull { it.parameters.all(KParameter::isOptional) }
                        ?: error("无法为 ${clazz.qualifiedName} 创建空实例：请为其提供无参构造，或改用可空类型接收接口返回，或让后端返回默认数据。")
                    // Calling callBy with an empty map leaves each optional parameter at its
                    // default. If no constructor qualifies, error() above throws
                    // IllegalStateException and nothing is emitted.
                    constructor.callBy(emptyMap()) as PageEntity<CollectionEntity>
                }
            }
        }

        // At most one value is emitted per call, so a collector sees a single Success or Error.
        @Suppress("UNCHECKED_CAST")
        emit(Result2.Success(result as PageEntity<CollectionEntity>))
    } else {
        // A null msg on a failing code is sent as an empty string.
        emit(Result2.Error(response.code, response.msg ?: ""))
    }
}
