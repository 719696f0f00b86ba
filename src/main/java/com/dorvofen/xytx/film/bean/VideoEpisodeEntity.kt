package com.dorvofen.xytx.film.bean

/**
 * One episode of a play source: its label and its play page. checked marks the episode playing.
 */
data class VideoEpisodeEntity(
    val episode: String = "",
    val url: String = "",
    var checked: Boolean = false,
)
