/*
 * Looks up a context for the activity through PlayerVideoActivity and passes it to
 * shareCurrentApk.
 */
package com.dorvofen.xytx.film.player

import com.dorvofen.xytx.film.widget.shareCurrentApk

/**
 * 分享当前APK
 */
suspend fun shareApkFromVideo(activity: PlayerVideoActivity) {
    val activityContext = PlayerVideoActivity.getActivityContext(activity)
    shareCurrentApk(activityContext)
}
