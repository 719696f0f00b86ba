/*
 * Suspends while collecting WatchTimeManager.stopped, forwarding each value to an
 * ExpiredStateCollector for this activity.
 */
package com.dorvofen.xytx.film.player

import com.dorvofen.xytx.film.widget.watch.WatchTimeManager

/**
 * 观察观看时间到期
 */
suspend fun observeWatchTimeExpired(activity: PlayerVideoActivity) {
    WatchTimeManager.stopped.collect(
        collector = ExpiredStateCollector(activity)
    )
}
