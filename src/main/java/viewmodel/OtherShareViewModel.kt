/*
 * Hilt-created view model that exposes the injected OtherShareRepo as shareRepo and adds nothing
 * else.
 */
package viewmodel

import com.dorvofen.xytx.film.me.repo.OtherShareRepo

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import org.dradanix.ioliya.base.core.BaseViewModel

@HiltViewModel
class OtherShareViewModel @Inject constructor(val shareRepo : OtherShareRepo) : BaseViewModel() {
}
