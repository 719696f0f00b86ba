package com.dorvofen.xytx.film.bean

/**
 * One quality of a video, played from its own address.
 */
data class VideoQuality(
    val url: String = "",
)
