/*
 * Fetches the home tabs inside a cold flow that emits one Result2 each time it is collected. It
 * emits Success with the list when the response code is 200, and otherwise Error carrying the code
 * and message.
 */
package com.dorvofen.xytx.film.home.repo

import app.core.FilmApi
import app.network2.Result2
import app.network3.Logger
import com.google.gson.Gson
import com.dorvofen.xytx.film.bean.HomeTabInfoEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import org.dradanix.ioliya.base.core.BaseRepository

/**
 * 主页
 */
class HomeRepo constructor(
    private val api: FilmApi,
    private val gson: Gson
) : BaseRepository() {

    fun tabInfo(): Flow<Result2<List<HomeTabInfoEntity>>> = flow {
        val response = api.getTabs()
        Logger.logError("handResForResponse", "code=${response.code}, msg=${response.msg}")
        if (response.code == 200) {
            // A missing list becomes an empty Success rather than an Error.
            emit(Result2.Success(response.data ?: emptyList()))
        } else {
            emit(Result2.Error(response.code, response.msg ?: ""))
        }
    }
}
