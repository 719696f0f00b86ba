/*
 * Holds the profile screen's user info and watch-history page as read-only state flows for the UI
 * to collect. Each load call passes a repository request to launchForResult under its own tag and,
 * on success, writes the result into the matching private flow. Both flows hold null until their
 * first successful load.
 */
package com.dorvofen.xytx.film.me.vm

import app.core.FilmUtils
import app.network3.Logger
import app.network3.MmkvHelper
import com.dorvofen.xytx.film.bean.PageEntity
import com.dorvofen.xytx.film.bean.RefreshEntity
import com.dorvofen.xytx.film.bean.UserInfo
import com.dorvofen.xytx.film.bean.WatchHistoryEntity
import com.dorvofen.xytx.film.me.repo.OtherShareRepo
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import org.dradanix.ioliya.base.core.BaseViewModel

@HiltViewModel
class MeVM @Inject constructor(private val repo: OtherShareRepo) : BaseViewModel() {
    private val _watchHistoryState: MutableStateFlow<RefreshEntity<List<WatchHistoryEntity>>?> =
        MutableStateFlow(null)
    val watchHistory = _watchHistoryState.asStateFlow()


    private val _userInfoState: MutableStateFlow<UserInfo?> = MutableStateFlow(null)
    val userInfo = _userInfoState.asStateFlow()

    fun loadUserInfo() {
        launchForResult(
            "tag_user_info",
            repo.getUserInfo()
        ) { result: UserInfo ->
            if (result.userId != "") {
                // Results with an empty userId are dropped, so the app object, MMKV and the flow
                // keep their previous values.
                FilmUtils.app.userInfo = result
                MmkvHelper.putString("user_id", result.userId)
                MmkvHelper.putString("user_name", result.userName)
                MmkvHelper.putString("nick_name", result.nickname)
                _userInfoState.value = result
            }
        }


    }

    fun loadWatchHistory(userId: String, page: Int, size: Int) {

        launchForResult(
            "watch_history",
            repo.watchHistory(userId, page, size)
        ) { watchHistoryList: PageEntity<WatchHistoryEntity> ->
            Logger.logError("watchHistoryList", "result:$watchHistoryList")
            // Only the page's records are kept, paired with the time of this load.
            val res =
                RefreshEntity(System.currentTimeMillis(), watchHistoryList.records)
            _watchHistoryState.value = res
        }
    }
}
