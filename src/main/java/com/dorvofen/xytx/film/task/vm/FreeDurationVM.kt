/*
 * Holds the latest result of reporting a rewarded ad for the UI to observe. reportAdCount sends a
 * fixed adCode and adBehavior through FreeDurationRepo, and on success wraps the entity with the
 * current time and writes it to state, which stays null until the first success.
 */
package com.dorvofen.xytx.film.task.vm

import com.dorvofen.xytx.film.bean.CurrentPrivilegeEntity
import com.dorvofen.xytx.film.bean.RefreshEntity
import com.dorvofen.xytx.film.task.repo.FreeDurationRepo
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import org.dradanix.ioliya.base.core.BaseViewModel
import javax.inject.Inject

@HiltViewModel
class FreeDurationVM @Inject constructor(
    private val repo: FreeDurationRepo
) : BaseViewModel() {

    /**
     * 看广告次数
     */
    private val _state: MutableStateFlow<RefreshEntity<CurrentPrivilegeEntity>?> = MutableStateFlow(null)
    /**
     * Read-only view of _state, so only this class can change it.
     */
    val state: StateFlow<RefreshEntity<CurrentPrivilegeEntity>?> = _state.asStateFlow()

    /**
     * 上报免费广告
     */
    fun reportAdCount() {
        val map = mapOf("adCode" to "1003", "adBehavior" to "reward")
        launchForResult("", flow = repo.reportTaskLookAd(map), onSuccess = {
            _state.value = RefreshEntity(refreshTime = System.currentTimeMillis(), data = it)
        })
    }
}
