/*
 * Supplies ViewModel creation extras as a callable: the producer's result when the producer exists
 * and returns non-null, otherwise the activity's default extras.
 */
package com.dorvofen.xytx.film.player

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

class CreationExtrasProvider(
    private val extrasProducer: (() -> CreationExtras?)?,
    private val activity: ComponentActivity
) : () -> CreationExtras {
    
    override fun invoke(): CreationExtras {
        return when {
            extrasProducer != null -> extrasProducer() ?: activity.defaultViewModelCreationExtras
            else -> activity.defaultViewModelCreationExtras
        }
    }
}
