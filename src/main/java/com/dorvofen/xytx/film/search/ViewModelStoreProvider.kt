/*
 * Function for ViewModelLazy that returns the activity's ViewModelStore, so the ViewModels are
 * kept there.
 */
package com.dorvofen.xytx.film.search

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

/**
 * ViewModelStore 提供者
 */
class ViewModelStoreProvider(
    private val activity: ComponentActivity
) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}
