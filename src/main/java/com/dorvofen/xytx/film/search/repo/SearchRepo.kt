/*
 * Loads a web page's raw HTML, posts that HTML to the backend to get search results, and fetches
 * the list of sources. Each network call is wrapped in a cold Flow that emits a single Result2.
 * The two backend calls share one pattern: a response code of 200 becomes Success, and any other
 * code becomes Error.
 */
package com.dorvofen.xytx.film.search.repo

import app.core.FilmApi
import app.network2.Result2
import app.network3.Logger
import com.google.gson.Gson
import com.dorvofen.xytx.film.bean.SearchResultEntity
import com.dorvofen.xytx.film.bean.WebSiteEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.dradanix.ioliya.base.core.BaseRepository

class SearchRepo(
    private val  apiService: FilmApi,
    private val  gson: Gson
): BaseRepository() {

    companion object {
        /**
         * Shared browser-style headers, sent with every fetchHtml request made by
         * getSearchWebSite2.
         */
        val headers = mapOf(
            "User-Agent" to "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/91.0.4472.124 Safari/537.36",
            "Accept" to "text/html,application/xhtml+xml,application/xml;q=0.9,*/*;q=0.8",
            "Accept-Language" to "zh-CN,zh;q=0.9,en;q=0.8"
        )
    }

    // Fetches the raw page with browser-like headers
    fun getSearchWebSite2(url:String): Flow<Result2<Any>> {
        return  handResString {
            apiService.fetchHtml(url, headers)
        }
    }


    fun getSearchResult(searchUrl: String,html:ByteArray,htmlName:String,sourceId: String): Flow<Result2<List<SearchResultEntity?>>> {
        // The multipart body is built as soon as the method is called, but the upload only runs
        // when the flow is collected. Each new collection sends the request again.
        val requestBody = MultipartBody.Builder()
            .setType(MultipartBody.FORM)
            .addFormDataPart("html", "fileName", html.toRequestBody("application/octet-stream".toMediaTypeOrNull()))
            .addFormDataPart(name = "sourceId", value = sourceId)
            .addFormDataPart(name = "searchUrl", value = searchUrl)
            .build()
        return flow<Result2<List<SearchResultEntity?>>> {
            val response = apiService.reportSearch(requestBody)
            // This logs at error level for every response, including successful ones.
            Logger.logError("handResForResponse", "code=${response.code}, msg=${response.msg}")
            if (response.code == 200){
                // Null data becomes an empty list, so collectors never get a null list, though
                // single elements may still be null.
                emit(Result2.Success(response.data ?: listOf<SearchResultEntity>()))
            }else{
                // When the code is not 200 and msg is null, Error is emitted with an empty message.
                emit(Result2.Error(response.code, response.msg ?: ""))
            }

        }
    }


    fun getWebSite(): Flow<Result2<List<WebSiteEntity>>> {
        return flow<Result2<List<WebSiteEntity>>> {
            val response = apiService.getSources()
            Logger.logError("handResForResponse", "code=${response.code}, msg=${response.msg}")
            // Uses the same 200-means-Success mapping as getSearchResult, with null data becoming
            // an empty list and a null msg becoming an empty string.
            if (response.code == 200){
                emit(Result2.Success(response.data ?: listOf<WebSiteEntity>()))
            }else{
                emit(Result2.Error(response.code, response.msg ?: ""))
            }

        }
    }

}
