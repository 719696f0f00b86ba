/*
 * Extension functions that collect a Flow in a coroutine bound to an Android Lifecycle, collecting
 * only while the lifecycle is at least minActiveState and stopping when it is destroyed. The two
 * collectLastWithLifecycle overloads keep only the newest value, and collectWithLifecycle delivers
 * every value in order. The other functions delegate to these, and one of them first drops
 * consecutive duplicate values.
 */
package org.dradanix.ioliya.base.ext

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.coroutineScope
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.conflate
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch

/**
 * 只收集最后一个元素
 */
fun <T> Flow<T>.collectLastWithLifecycle(
    lifecycle: Lifecycle,
    minActiveState: Lifecycle.State = Lifecycle.State.STARTED,
    action: suspend (T) -> Unit
) {
    // The lifecycle's scope cancels this job when the lifecycle is destroyed.
    lifecycle.coroutineScope.launch {
        // conflate drops stale values, and collectLatest cancels an action still running for an
        // older value when a newer one arrives.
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
        // This overload uses collect, so a running action is not cancelled, and values arriving
        // meanwhile are conflated down to the newest.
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
        // Without conflation, each value reaches onEach in emission order.
        flowWithLifecycle(lifecycle, minActiveState).collect { onEach(it) }
    }
}

/**
 * 只收集最后一个元素（同 collectLastWithLifecycle）
 */
fun <T> Flow<T>.collectLatestWithLifecycle(
    lifecycle: Lifecycle,
    minActiveState: Lifecycle.State = Lifecycle.State.STARTED,
    action: suspend (T) -> Unit
) = collectLastWithLifecycle(lifecycle, minActiveState, action)

/**
 * 只收集最后一个元素，绑定到lifecycleOwner（同 collectLastWithLifecycle）
 */
fun <T> Flow<T>.collectWithOwner(
    lifecycleOwner: LifecycleOwner,
    minActiveState: Lifecycle.State = Lifecycle.State.STARTED,
    action: suspend (T) -> Unit
) = collectLastWithLifecycle(lifecycleOwner, minActiveState, action)

/**
 * 收集事件：每个值都按顺序处理（同 collectWithLifecycle）
 */
fun <T> Flow<T>.collectEventWithLifecycle(
    lifecycle: Lifecycle,
    minActiveState: Lifecycle.State = Lifecycle.State.STARTED,
    onEach: suspend (T) -> Unit
) = collectWithLifecycle(lifecycle, minActiveState, onEach)

/**
 * 收集状态，跳过与上一个相同的值
 */
fun <T> Flow<T>.collectDistinctWithLifecycle(
    lifecycle: Lifecycle,
    minActiveState: Lifecycle.State = Lifecycle.State.STARTED,
    onEach: suspend (T) -> Unit
) = distinctUntilChanged().collectWithLifecycle(lifecycle, minActiveState, onEach)
