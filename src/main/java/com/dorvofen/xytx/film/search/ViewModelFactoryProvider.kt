/*
 * Function passed to ViewModelLazy that returns the activity's default ViewModelProvider.Factory
 * each time it is invoked.
 */
package com.dorvofen.xytx.film.search

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

/**
 * ViewModelProvider.Factory 提供者
 */
class ViewModelFactoryProvider(
    private val activity: ComponentActivity
) : Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}
