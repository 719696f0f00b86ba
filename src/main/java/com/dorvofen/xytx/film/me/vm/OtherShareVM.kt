/*
 * A Hilt view model that sends the "me" section's requests through OtherShareRepo and publishes
 * each reply for the screen to collect. Every public method builds its parameters and passes the
 * repository call, together with a string tag, to launchForResult from BaseViewModel. The callback
 * then writes the result into a private MutableStateFlow or Channel, and a read-only flow exposes
 * it. Submit methods publish a result string, list loads publish records stamped with the time,
 * and the version check goes through a channel. The methods share no state, so they can be called
 * in any order.
 */
package com.dorvofen.xytx.film.me.vm

import com.dorvofen.xytx.film.bean.AppVersionEntity
import com.dorvofen.xytx.film.bean.CollectionEntity
import com.dorvofen.xytx.film.bean.HomeTabInfoEntity
import com.dorvofen.xytx.film.bean.PageEntity
import com.dorvofen.xytx.film.bean.RefreshEntity
import com.dorvofen.xytx.film.bean.WatchHistoryEntity
import com.dorvofen.xytx.film.me.repo.OtherShareRepo
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import app.network3.Logger
import org.dradanix.ioliya.base.core.BaseViewModel

@HiltViewModel
class OtherShareVM @Inject constructor(private val repo: OtherShareRepo) : BaseViewModel() {

    /**
     * Starts as an empty string. A StateFlow skips a value equal to its current one, so the same
     * reply twice in a row reaches collectors once.
     */
    private val feedbackResult = MutableStateFlow("")
    val feedbackFlow: StateFlow<String> = feedbackResult.asStateFlow()

    fun submitFeedback(
        userId: String,
        productCode: String,
        channelCode: String,
        subChannelCode: String,
        subChannelName: String,
        content: String,
        contact: String
    ) {
        val params = mutableMapOf<String, String>()
        params["userId"] = userId
        params["productCode"] = productCode
        params["channelCode"] = channelCode
        params["subChannelCode"] = subChannelCode
        params["subChannelName"] = subChannelName
        params["content"] = content
        // contact is optional and only sent when filled in
        if (contact != "") {
            params["contact"] = contact
        }
        // The callback runs only with the reply that launchForResult hands it, and its argument
        // replaces the last published result.
        launchForResult("feedback", repo.submitFeedback(params)) {
            Logger.logError("submitFeedback", "result:$it")
            feedbackResult.value = it
        }
    }

    /**
     * Starts empty, so a collector sees an empty list until the first load answers.
     */
    private val filmCategories = MutableStateFlow<List<HomeTabInfoEntity>>(emptyList())
    val filmCategoriesFlow: StateFlow<List<HomeTabInfoEntity>> =
        filmCategories.asStateFlow()

    fun loadFilmCategories() {
        launchForResult("film_category", repo.filmCategoryInfo()) {
            filmCategories.value = it
        }
    }

    private val filmInfoResult = MutableStateFlow("")
    val filmInfoFlow: StateFlow<String> = filmInfoResult.asStateFlow()
    fun submitFilmInfo(userId: String, categoryId: String, movieName: String) {
        val params = mutableMapOf<String, String>()
        params["userId"] = userId
        // The caller's categoryId is sent to the server under the key mediaTypeId.
        params["mediaTypeId"] = categoryId
        params["movieName"] = movieName
        launchForResult("need_film", repo.submitFilmInfo(params)) {
            Logger.logError("submitFeedback", "result:$it")
            filmInfoResult.value = it
        }
    }

    /**
     * A timestamp of 0 with null records marks that nothing has been loaded yet.
     */
    private val watchHistory = MutableStateFlow(RefreshEntity<List<WatchHistoryEntity>?>(0, null))
    val watchHistoryFlow: StateFlow<RefreshEntity<List<WatchHistoryEntity>?>> =
        watchHistory.asStateFlow()
    fun loadWatchHistory(userId: String, pageIndex: Int, pageSize: Int) {
        launchForResult("watch_history", repo.watchHistory(userId, pageIndex, pageSize)) {
            Logger.logError("watchHistoryList", "result:$it")
            val refreshEntity =
                RefreshEntity<List<WatchHistoryEntity>?>(System.currentTimeMillis(), it.records)
            watchHistory.value = refreshEntity
        }
    }

    /**
     * Unlike watch history, this starts with an empty list rather than null.
     */
    private val favoriteFilms =
        MutableStateFlow(RefreshEntity<List<CollectionEntity>>(0, emptyList()))
    val favoriteFilmsFlow: StateFlow<RefreshEntity<List<CollectionEntity>>> =
        favoriteFilms.asStateFlow()
    fun loadFavoriteFilms(userId: String, pageIndex: Int, pageSize: Int) {
        launchForResult("favorite_film", repo.favoriteFilms(userId, pageIndex, pageSize)) {
            Logger.logError("favoriteFilm", "result:$it")
            // The time stamp works the same way as for watch history: repeated pages are still
            // emitted.
            val refreshEntity = RefreshEntity(System.currentTimeMillis(), it.records)
            favoriteFilms.value = refreshEntity
        }
    }

    private val complaintResult = MutableStateFlow("")
    val complaintFlow: StateFlow<String> = complaintResult.asStateFlow()
    fun submitComplaint(userId: String, content: String) {
        // The values are typed Any here, while feedback and film requests use String maps, because
        // the repository call takes this map type.
        val params = mutableMapOf<String, Any>()
        params["userId"] = userId
        params["content"] = content
        launchForResult("complaint_infringe", repo.complaintInfringe(params)) {
            Logger.logError("complaintInfringe", "result:$it")
            complaintResult.value = it
        }
    }

    /**
     * Each version check's answer is handed out once, so a screen that comes back does not get it again.
     */
    private val appVersion = Channel<AppVersionEntity?>(Channel.CONFLATED)
    /**
     * receiveAsFlow hands each value to only one collector. With CONFLATED, if two checks finish
     * before anyone collects, only the later answer is delivered.
     */
    val appVersionFlow: Flow<AppVersionEntity?> = appVersion.receiveAsFlow()
    fun checkAppVersion(appCode: String, channelCode: String, subChannelCode: String) {
        val params = mutableMapOf<String, Any>()
        params["appCode"] = appCode
        params["channelCode"] = channelCode
        params["subChannelCode"] = subChannelCode
        launchForResult("me_app_update", repo.checkVersion(params)) {
            Logger.logError("appVersion", "appVersion:$it")
            // trySend does not suspend on a conflated channel; it replaces any answer that has not
            // yet been received.
            appVersion.trySend(it)
        }
    }

    companion object
}
