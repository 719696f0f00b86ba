package com.dorvofen.xytx.film.home.repo

import app.core.FilmApi
import app.network2.Result2
import com.dorvofen.xytx.film.bean.AppVersionEntity
import com.dorvofen.xytx.film.bean.CurrentPrivilegeEntity
import com.google.gson.Gson
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import org.dradanix.ioliya.base.core.BaseRepository

/**
 * Main screen: version check, watch time and the free privilege. Maps are sent as JSON bodies.
 */
class MainRepo(
    private val api: FilmApi,
    private val gson: Gson
) : BaseRepository() {

    /**
     * {appCode, channelCode, subChannelCode}
     */
    fun checkVersion(params: Map<String, Any>): Flow<Result2<AppVersionEntity>> =
        handResForResponse { api.checkVersion(createJsonBody(gson.toJson(params))) }

    /**
     * Remaining watch time in seconds; a reply without data counts as none left.
     */
    fun lookVideoTime(): Flow<Result2<Long>> = handResForResponse { api.getViewing() }.map { it.orZero() }

    /**
     * {adCode, adBehavior, time}; answers the seconds added, none when the reply has no data.
     */
    fun addWatchTime(params: Map<String, Any>): Flow<Result2<Long>> =
        handResForResponse { api.awardViewing(createJsonBody(gson.toJson(params))) }.map { it.orZero() }

    fun getCurrentPrivilege(): Flow<Result2<CurrentPrivilegeEntity?>> = handResForResponse { api.getFreeInfo() }

    private fun Result2<Long?>.orZero(): Result2<Long> = when (this) {
        is Result2.Success -> Result2.Success(data ?: 0L)
        is Result2.Error -> this
        is Result2.Failure -> this
    }
}
