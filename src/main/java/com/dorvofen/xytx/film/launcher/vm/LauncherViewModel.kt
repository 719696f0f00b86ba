/*
 * Hilt-provided ViewModel that receives a LauncherRepository through constructor injection and
 * adds no members of its own to BaseViewModel.
 */
package com.dorvofen.xytx.film.launcher.vm

import com.dorvofen.xytx.film.launcher.repo.LauncherRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import org.dradanix.ioliya.base.core.BaseViewModel

@HiltViewModel
class LauncherViewModel @Inject constructor(
    private val repo: LauncherRepository
) : BaseViewModel()
