/*
 * Holds the home screen's tab list: loadHomeTabInfo asks the repository for the tabs and puts
 * whatever launchForResult hands its block into a state flow.
 */
package com.dorvofen.xytx.film.home.vm

import com.dorvofen.xytx.film.bean.HomeTabInfoEntity
import com.dorvofen.xytx.film.home.repo.HomeRepo
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import org.dradanix.ioliya.base.core.BaseViewModel

@HiltViewModel
class HomeVM @Inject constructor(
    private val repo: HomeRepo
)
    : BaseViewModel() {

    private val homeTabInfoFlow: MutableStateFlow<List<HomeTabInfoEntity>> = MutableStateFlow(listOf())
    /**
     * Collectors see the initial empty list until the first load finishes.
     */
    val homeTabInfo = homeTabInfoFlow.asStateFlow()
    fun loadHomeTabInfo() {
        launchForResult("home_tab_info", repo.tabInfo()) {
            homeTabInfoFlow.value = it
        }
    }

    companion object
}
