package org.dradanix.ioliya.base.ext

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.coroutineScope
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.conflate
import kotlinx.coroutines.launch

/**
 * 只收集最后一个元素
 */
fun <T> Flow<T>.collectLastWithLifecycle(
    lifecycle: Lifecycle,
    minActiveState: Lifecycle.State = Lifecycle.State.STARTED,
    action: suspend (T) -> Unit
) {
    // Runs in the lifecycle's coroutine scope, so collection ends when the lifecycle is destroyed.
    lifecycle.coroutineScope.launch {
        // collectLatest cancels a running action when a newer value arrives, so only the newest
        // value's action is certain to finish.
        flowWithLifecycle(lifecycle, minActiveState).conflate().collectLatest {
            action(it)
        }
    }
}
/**
 * 只收集最后一个元素
 */
fun <T> Flow<T>.collectLastWithLifecycle(
    lifecycleOwner: LifecycleOwner,
    minActiveState: Lifecycle.State = Lifecycle.State.STARTED,
    action: suspend (T) -> Unit
) {
    lifecycleOwner.lifecycleScope.launch {
        // Unlike the Lifecycle overload, a running action is never cancelled; conflate keeps only
        // the newest value that arrives meanwhile.
        flowWithLifecycle(lifecycleOwner.lifecycle, minActiveState).conflate().collect {
            action(it)
        }
    }
}

/**
 * 收集状态
 */
fun <T> Flow<T>.collectWithLifecycle(
    lifecycle: Lifecycle,
    minActiveState: Lifecycle.State = Lifecycle.State.STARTED,
    onEach: suspend (T) -> Unit
) {
    lifecycle.coroutineScope.launch {
        // No conflation: every value emitted while at least minActiveState is handled, in order.
        flowWithLifecycle(lifecycle, minActiveState).collect { onEach(it) }
    }
}
