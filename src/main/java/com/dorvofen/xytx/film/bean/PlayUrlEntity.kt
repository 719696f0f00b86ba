package com.dorvofen.xytx.film.bean

/**
 * The playable media address of an episode.
 */
data class PlayUrlEntity(
    val playingUrl: String = "",
)
