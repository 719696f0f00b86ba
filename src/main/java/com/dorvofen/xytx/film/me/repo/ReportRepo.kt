/*
 * Turns an ad-event parameter map into a JSON request body and sends it through the film API's
 * advert-report call.
 */
package com.dorvofen.xytx.film.me.repo

import app.core.FilmApi
import com.google.gson.Gson
import javax.inject.Inject
import org.dradanix.ioliya.base.core.BaseRepository

class ReportRepo @Inject constructor(private val apiService: FilmApi, private val gson: Gson) : BaseRepository() {

    fun reportAdEvent(params: MutableMap<String, Any>) = handResForResponse {
        this@ReportRepo.createJsonBody(gson.toJson(params)).let {
            apiService.reportAdvert(it)
        }
    }

}
