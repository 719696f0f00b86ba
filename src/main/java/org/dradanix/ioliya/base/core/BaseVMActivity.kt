/*
 * Base activity that, once its layout is ready, collects the view model's UiState events against
 * the activity lifecycle and routes Loading, Error and Completed to overridable hooks that by
 * default only log. A network listener is added in onStart and removed in onStop, so
 * onNetworkChanged is only reached between those two callbacks.
 */
package org.dradanix.ioliya.base.core

import androidx.viewbinding.ViewBinding
import app.network3.Logger
import app.network3.NetworkMonitor
import app.network3.UiState
import org.dradanix.ioliya.base.ext.collectLatestWithLifecycle

/**
 * Activity base that observes the view model's load events and network changes.
 */
abstract class BaseVMActivity<VM : BaseViewModel, V : ViewBinding> : BaseActivity<V>() {

    abstract fun getViewModel(): VM

    /**
     * Kept in one field so the same instance given to addConnectionListener is later given to
     * removeConnectionListener.
     */
    private val networkListener: (Boolean) -> Unit = {
        onNetworkChanged(it)
    }

    override fun onLayoutReady() {
        super.onLayoutReady()
        // Subclasses overriding onLayoutReady must call super, or no events are collected.
        getViewModel().getEvents().collectLatestWithLifecycle(this@BaseVMActivity.lifecycle) {
            when (it) {
                is UiState.Loading -> {
                    handleLoading(it)
                }

                is UiState.Error -> {
                    handleError(it)
                }

                is UiState.Completed -> {
                    handleCompleted(it)
                }
            }
        }
    }

    private fun handleCompleted(it: UiState.Completed) {
        onCompleted(it)
    }

    private fun handleError(it: UiState.Error) {
        onError(it)
    }

    private fun handleLoading(it: UiState.Loading) {
        // This log is written for every loading event before the hook, even when onLoading is
        // overridden.
        Logger.logError("BaseVMActivity observer", "loading=${it.loading}, tag=${it.tag}")
        onLoading(it)
    }

    private fun consumeError(it: UiState.Error) {
        it.code
    }

    open fun onNetworkChanged(available: Boolean) {
        Logger.logError("onNetworkChanged", "onNetworkChanged：网络状况---${available}")
    }

    open fun onLoading(it: UiState.Loading) {
        Logger.logError("observer", "loading=${it.loading}, tag=${it.tag}")
    }

    open fun onError(it: UiState.Error) {
        Logger.logError("observer", "onError=${it.code}---${it.message},---tag=${it.tag}")
        consumeError(it)
    }

    open fun onCompleted(it: UiState.Completed) {
        Logger.logError("observer", "completed hasError=${it.hasError}, tag=${it.tag}")
    }

    override fun onStart() {
        super.onStart()
        NetworkMonitor.addConnectionListener(networkListener)
    }

    override fun onStop() {
        super.onStop()
        NetworkMonitor.removeConnectionListener(networkListener)
    }
}
