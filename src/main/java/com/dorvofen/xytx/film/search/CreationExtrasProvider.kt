/*
 * Supplies CreationExtras to ViewModelLazy, using the given provider when it is non-null and
 * otherwise the activity's default creation extras.
 */
package com.dorvofen.xytx.film.search

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

class CreationExtrasProvider(
    private val provider: (() -> CreationExtras)?,
    private val activity: ComponentActivity
) : Function0<CreationExtras> {
    override fun invoke(): CreationExtras {
        return provider?.invoke() ?: activity.defaultViewModelCreationExtras
    }
}
