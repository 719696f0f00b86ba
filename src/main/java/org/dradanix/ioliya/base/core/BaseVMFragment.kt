package org.dradanix.ioliya.base.core

import androidx.viewbinding.ViewBinding
import network.LoadEvent
import network.Logger
import org.dradanix.ioliya.base.ext.collectLatestWithLifecycle

/**
 * Fragment base that observes the view model's load events.
 */
abstract class BaseVMFragment<VM : BaseViewModel, V : ViewBinding> : BaseBindingFragment<V>() {
    abstract fun getViewModel(): VM
    /**
     * This runs from onViewCreated after initView, so event handlers see initialised views.
     */
    override fun initData() {
        super.initData()
        viewLifecycleOwner.lifecycle
        // Events are collected with the fragment's own lifecycle
        getViewModel().events.collectLatestWithLifecycle(lifecycle) {
            // Each event type goes to an open hook. The default hooks only log, so subclasses
            // override them to react.
            when (it) {

                is LoadEvent.Loading -> {
                    onLoading(it)
                }

                is LoadEvent.ErrorEvent -> {
                    onError(it)
                }

                is LoadEvent.CompletedEvent -> {
                    onCompleted(it)
                }
            }
        }
    }

    private fun consumeError(it: LoadEvent.ErrorEvent) {
        it.code
    }

    open fun onLoading(it: LoadEvent.Loading) {
        Logger.logError("BaseVMFragment observer", "loading=${it.isLoading}, tag=${it.tag}")
    }

    open fun onError(it: LoadEvent.ErrorEvent) {
        Logger.logError("BaseVMFragment observer", "error=${it.code}---${it.message}---tag=${it.tag}")
        consumeError(it)
    }

    open fun onCompleted(it: LoadEvent.CompletedEvent) {
        Logger.logError("BaseVMFragment observer", "completed hasError=${it.hasError}, tag=${it.tag}")
    }

}
