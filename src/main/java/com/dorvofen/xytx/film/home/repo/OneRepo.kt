package com.dorvofen.xytx.film.home.repo

import app.core.FilmApi
import app.network2.Result2
import com.dorvofen.xytx.film.bean.HomeBannerEntity
import com.dorvofen.xytx.film.bean.HomeFilmsEntity
import com.google.gson.Gson
import kotlinx.coroutines.flow.Flow
import org.dradanix.ioliya.base.core.BaseRepository

/**
 * Serializes small parameter maps with the injected Gson into JSON bodies and passes each FilmApi
 * call to handResForResponse, which returns a Flow of Result2.
 */
class OneRepo(
    private val api: FilmApi,
    private val gson: Gson
) : BaseRepository() {

    /**
     * 获取首页影视列表
     */
    fun homeFilms(tab: String): Flow<Result2<HomeFilmsEntity>> {
        // For example, tab "movie" becomes the body {"tab":"movie"}.
        val params = mapOf("tab" to tab)
        return handResForResponse { api.getFilms(createJsonBody(gson.toJson(params))) }
    }

    /**
     * 获取轮播图
     */
    fun banners(id: String): Flow<Result2<List<HomeBannerEntity>>> = handResForResponse {
        // The id is sent under the "tab" key, the same key homeFilms uses.
        api.getBanners(createJsonBody(gson.toJson(mapOf("tab" to id))))
    }
}
