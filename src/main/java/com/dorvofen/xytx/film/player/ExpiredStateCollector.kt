/*
 * Receives boolean expired states from a flow, logs each value, and shows the activity's
 * time-expired UI on true or hides it on false.
 */
package com.dorvofen.xytx.film.player

import app.network3.Logger
import kotlinx.coroutines.flow.FlowCollector

class ExpiredStateCollector(
    private val activity: PlayerVideoActivity
) : FlowCollector<Boolean> {
    
    override suspend fun emit(value: Boolean) {
        onExpiredChanged(value)
    }
    
    private fun onExpiredChanged(expired: Boolean) {
        Logger.logError("expired", "expired:$expired")
        when (expired) {
            true -> PlayerVideoActivity.onShowTimeExpired(activity)
            else -> PlayerVideoActivity.onTimeExpiredHide(activity)
        }
    }
}
