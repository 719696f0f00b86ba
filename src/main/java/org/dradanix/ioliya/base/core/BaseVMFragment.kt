/*
 * Base fragment that starts collecting the view model's UiState events when initData runs, right
 * after initView in onViewCreated. It routes Loading, Error and Completed to overridable hooks
 * that by default only log.
 */
package org.dradanix.ioliya.base.core

import androidx.viewbinding.ViewBinding
import app.network3.Logger
import app.network3.UiState
import org.dradanix.ioliya.base.ext.collectLatestWithLifecycle

/**
 * Fragment base that observes the view model's load events.
 */
abstract class BaseVMFragment<VM : BaseViewModel, V : ViewBinding> : BaseBindingFragment<V>() {
    abstract fun getViewModel(): VM
    /**
     * Subclasses overriding initData must call super, or no events reach onLoading, onError or
     * onCompleted.
     */
    override fun initData() {
        super.initData()
        // Events are collected with the fragment view's lifecycle
        getViewModel().getEvents().collectLatestWithLifecycle(viewLifecycleOwner.lifecycle) {
            when (it) {

                is UiState.Loading -> {
                    onLoading(it)
                }

                is UiState.Error -> {
                    onError(it)
                }

                is UiState.Completed -> {
                    onCompleted(it)
                }
            }
        }
    }

    private fun consumeError(it: UiState.Error) {
        it.code
    }

    open fun onLoading(it: UiState.Loading) {
        Logger.logError("BaseVMFragment observer", "loading=${it.loading}, tag=${it.tag}")
    }

    open fun onError(it: UiState.Error) {
        Logger.logError("BaseVMFragment observer", "error=${it.code}---${it.message}---tag=${it.tag}")
        consumeError(it)
    }

    open fun onCompleted(it: UiState.Completed) {
        Logger.logError("BaseVMFragment observer", "completed hasError=${it.hasError}, tag=${it.tag}")
    }

}
