/*
 * Fetches film pages and category tabs from FilmApi, passing each call to BaseRepository's
 * handResForResponse, which returns a Flow of Result2. getFilm sends its filter map as a JSON body
 * built by Gson.
 */
package com.dorvofen.xytx.film.category.repo

import app.core.FilmApi
import com.google.gson.Gson
import com.dorvofen.xytx.film.bean.CategoryFilmEntity
import com.dorvofen.xytx.film.bean.PageEntity
import kotlinx.coroutines.flow.Flow
import app.network3.Logger
import org.dradanix.ioliya.base.core.BaseRepository
import app.network2.Result2

class CategoryRepo(
    private val api: FilmApi,
    private val gson: Gson
) : BaseRepository() {

    fun getFilm(map: Map<*, *>): Flow<Result2<PageEntity<CategoryFilmEntity>>> {
        val params = gson.toJson(map)
        // The same JSON string that is logged here is wrapped by createJsonBody as the request
        // body.
        Logger.logError("getFilm","params:${params}")
        return handResForResponse { api.getPlayers(createJsonBody(params)) }
    }

    /**
     * 获取tab分类
     */
    fun getFilmChannelInfo() = handResForResponse {
        api.getCategories()
    }

}
