/*
 * Holds one home tab page's banners and films, each fetched by tab id through the repository into
 * its own state flow. The two loads are independent and can be called in any order. Each flow
 * stays null until its first result and then holds the latest one.
 */
package com.dorvofen.xytx.film.home.vm

import com.dorvofen.xytx.film.bean.HomeBannerEntity
import com.dorvofen.xytx.film.bean.HomeFilmsEntity
import com.dorvofen.xytx.film.bean.RefreshEntity
import com.dorvofen.xytx.film.home.repo.OneRepo
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import org.dradanix.ioliya.base.core.BaseViewModel

@HiltViewModel
class OneVM @Inject constructor(
    private val repo: OneRepo
)
    : BaseViewModel() {

    private val bannersFlow: MutableStateFlow<RefreshEntity<List<HomeBannerEntity>>?> = MutableStateFlow(null)
    val banners = bannersFlow.asStateFlow()
    fun loadBanners(id: String) {
        launchForResult("home_tab_info", repo.banners(id)) {
            // Each banner list is paired with the time it arrived, so reloading identical banners
            // still yields a value with a new stamp.
            bannersFlow.value = RefreshEntity(System.currentTimeMillis(), it)
        }
    }

    private val filmsFlow: MutableStateFlow<RefreshEntity<HomeFilmsEntity>?> = MutableStateFlow(null)
    val films = filmsFlow.asStateFlow()
    fun loadFilms(id: String) {
        launchForResult("home_tab_info", repo.homeFilms(id)) {
            // Films get the same arrival-time stamp as banners, and a later load replaces the held
            // value.
            filmsFlow.value = RefreshEntity(System.currentTimeMillis(), it)
        }
    }

    companion object
}
