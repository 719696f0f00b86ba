/*
 * Backs a film player screen by exposing four state flows (film details, play URL, collection
 * result and recommended films) that the UI observes. For film pages, it fetches raw HTML on the
 * IO dispatcher and compresses it with HtmlCompressor. It then hands the bytes, the page URL and
 * the site id to a repository call whose result lands in the details or play-URL flow. Collection,
 * watch-history reporting and recommendations instead build a parameter map and go through
 * launchForResult under a string key.
 */
package com.dorvofen.xytx.film.player.vm

import androidx.lifecycle.viewModelScope
import app.network3.Logger
import com.dorvofen.xytx.film.bean.FilmDetailsEntity
import com.dorvofen.xytx.film.bean.PlayUrlEntity
import com.dorvofen.xytx.film.bean.RefreshEntity
import com.dorvofen.xytx.film.player.repo.PlayerRepo
import com.dorvofen.xytx.film.widget.HtmlCompressor
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import org.dradanix.ioliya.base.core.BaseViewModel

@HiltViewModel
class PlayerVideoVM @Inject constructor(
    private val repo: PlayerRepo
) : BaseViewModel() {
    /**
     * Stays null until getFilmInfo delivers a result, so observers must handle the empty case.
     */
    private val _filmDetails = MutableStateFlow<FilmDetailsEntity?>(null)
    val filmDetailsState = _filmDetails.asStateFlow()

    /**
     * Starts as a default PlayUrlEntity rather than null, and visitPlayPage resets it to the same
     * default.
     */
    private val _playUrl = MutableStateFlow<PlayUrlEntity>(PlayUrlEntity())
    val playUrlState = _playUrl.asStateFlow()

    private val _collectionResult = MutableStateFlow<RefreshEntity<*>?>(null)
    val collectionResultState = _collectionResult.asStateFlow()

    private val _recommendFilms = MutableStateFlow<RefreshEntity<*>?>(null)
    val recommendFilmsState = _recommendFilms.asStateFlow()

    fun collectionFilm(
        userId: String,
        flag: Int,
        sourceId: String,
        targetTitle: String,
        imgUrl: String,
        targetUrl: String
    ) {
        // Values are mixed types: flag stays an Int while the other entries are Strings.
        val map = mapOf(
            "userId" to userId,
            "sourceId" to sourceId,
            "targetTitle" to targetTitle,
            "imgUrl" to imgUrl,
            "targetUrl" to targetUrl,
            "flag" to flag
        )
        launchForResult("collection_film", repo.collectionFilm(map)) {
            // The sent flag becomes the Long first field, so flag 1 gives RefreshEntity(1L,
            // result).
            _collectionResult.value = RefreshEntity(flag.toLong(), it)
        }
    }

    //获取影片简介以及播放列表
    fun getFilmInfo(targetUrl: String, gzipInfo: ByteArray, filmName: String, siteId: String) {
        // On success the repository result replaces the whole details value.
        launchForResult(
            "film_details",
            repo.getFilmInfo(targetUrl, gzipInfo, filmName, siteId)
        ) {
            _filmDetails.value = it
        }
    }

    fun getFilmPlayUrl(targetUrl: String, gzipInfo: ByteArray, siteId: String) {
        // Also called from the IO coroutines in visitPlayPage, after the page has been compressed.
        launchForResult("film_play_url", repo.getPlayingUrl(targetUrl, gzipInfo, siteId)) {
            Logger.logError(tag = "getFilmPlayUrl", msg = "FilmPlayUrl:${it.playingUrl}")
            _playUrl.value = it

        }

    }

    fun reportWatchHistory(
        userId: String,
        sourceId: String,
        videoTitle: String,
        imgUrl: String,
        videoUrl: String,
        playPosition: Long,   // 播放进度
        playDuration: Long    // 视频总时长
    ) {
        // Position and duration keep their Long type inside the map.
        val map = mapOf(
            "userId" to userId,
            "sourceId" to sourceId,
            "videoTitle" to videoTitle,
            "imgUrl" to imgUrl,
            "videoUrl" to videoUrl,
            "playPosition" to playPosition,
            "playDuration" to playDuration,
        )
        launchForResult("report_watch_history", repo.reportWatchHistory(map)) {
            Logger.logError(
                "reportWatchHistory",
                "reportWatchHistory result:$it"
            )
        }
    }


    /* 推荐影片*/
    fun getRecommendFilm() {
        // Asks for the first page of eight films with an empty media class.
        val map = mapOf(
            "mediaClass" to "",// 影片分类
            "page" to 1,//第一页
            "size" to 8//查询8个影片
        )
        launchForResult(
            "recommend_film", repo.recommendFilm(map)
        ) {
            // The current time fills the first field, and only the records list of the response is
            // kept.
            _recommendFilms.value = RefreshEntity(System.currentTimeMillis(), it.records)
            Logger.logError(
                "reportWatchHistory",
                "reportWatchHistory result:$it"
            )
        }
    }

    /*
    * 访问网页并获取影片播放链接中的Video链接
    * */
    fun visitPlayPage(targetUrl: String, siteId: String) {
        // Cleared before fetching so observers don't keep the previous URL while the new page
        // loads.
        _playUrl.value = PlayUrlEntity()

        viewModelScope.launch(Dispatchers.IO) {
            // visitWebpage returns a Result, handled by the onSuccess and onFailure branches
            // below.
            val result = repo.visitWebpage(targetUrl)
            result.onSuccess {
                val compressed = HtmlCompressor.compress(it)
                Logger.logError(tag = "visitPlayPage", msg = "gzipInfo:$compressed")
                getFilmPlayUrl(targetUrl, compressed, siteId)
            }.onFailure {
                // Failure is only logged, so the play URL stays at the default set above.
                it.printStackTrace()
                Logger.logError(tag = "visitPlayPage", msg = "error:${it.message}")
            }
        }
    }

    /**
     * 访问网页并获取影片的简介与播放列表
     * */
    fun visitWebpage(targetUrl: String, filmName: String, siteId: String) {
        // Unlike visitPlayPage this does not clear earlier details, so a failed fetch leaves the
        // previous film's details in place.
        viewModelScope.launch(Dispatchers.IO) {
            val result = repo.visitWebpage(targetUrl)
            result.onSuccess {
                val compressed = HtmlCompressor.compress(it)
                getFilmInfo(targetUrl, compressed, filmName, siteId)
            }.onFailure {
                it.printStackTrace()
                Logger.logError(tag = "visitWebpage", msg = "error:${it.message}")
            }
        }
    }

    companion object
}
