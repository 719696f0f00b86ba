/*
 * Holds the category screen's state as two read-only state flows, each filled by a CategoryRepo
 * call run through launchForResult. filmChannel stores the channel info. getCategoryFilm sends the
 * chosen filters as a map body and publishes the returned records with a timestamp.
 */
package com.dorvofen.xytx.film.category.vm

import com.dorvofen.xytx.film.bean.CategoryChannelEntity
import com.dorvofen.xytx.film.bean.CategoryFilmEntity
import com.dorvofen.xytx.film.bean.RefreshEntity
import com.dorvofen.xytx.film.category.repo.CategoryRepo
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import org.dradanix.ioliya.base.core.BaseViewModel

@HiltViewModel
class CategoryVM @Inject constructor(private val repo: CategoryRepo) : BaseViewModel() {
    /**
     * Null until the first successful filmChannel call.
     */
    private val channelState = MutableStateFlow<CategoryChannelEntity?>(null)
    val channelFlow = channelState.asStateFlow()

    /**
     * Starts as an empty list stamped 0, so collectors see an empty page before any load.
     */
    private val filmState = MutableStateFlow<RefreshEntity<List<CategoryFilmEntity>?>?>(
        RefreshEntity(0L, emptyList())
    )
    val filmFlow = filmState.asStateFlow()

    fun filmChannel() {
        launchForResult("category_channel_info", repo.getFilmChannelInfo()) {
            channelState.value = it
        }
    }

    fun getCategoryFilm(
        pageNo: Int,
        pageSize: Int,
        tabId: String,
        mediaClass: String,
        regionId: String,
        yearId: String
    ) {
        val body = mapOf(
            "page" to pageNo,
            "size" to pageSize,
            "tab" to tabId,
            "mediaClass" to mediaClass,
            "region" to regionId,
            "year" to yearId,
        )
        // The first page ends a refresh, a later one a load-more: the fragment stops the matching indicator.
        launchForResult(if (pageNo == 1) "category_refresh" else "category_load_more", repo.getFilm(body)) {
            // Each success replaces the previous list instead of appending, so after a page 2 load
            // the flow holds only page 2's records. The current-millisecond stamp sets each result
            // apart from the initial 0 and from earlier results.
            filmState.value = RefreshEntity(System.currentTimeMillis(), it.records)
        }
    }

    companion object
}
