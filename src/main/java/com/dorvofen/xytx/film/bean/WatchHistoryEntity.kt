package com.dorvofen.xytx.film.bean

/**
 * One watched film of the history: its page (videoUrl) on the site sourceId, and when it was
 * last played.
 */
data class WatchHistoryEntity(
    val videoUrl: String = "",
    val videoTitle: String = "",
    val sourceId: Int = 0,
    val imgUrl: String = "",
    val aggregate: String = "",
    val actors: String = "",
    val playTime: String = "",
)
