package com.dorvofen.xytx.film.bean

/**
 * One play source (line) of a film page with its episodes.
 */
data class PlayerSourceEntity(
    val name: String = "",
    val episodes: List<VideoEpisodeEntity> = emptyList(),
)
