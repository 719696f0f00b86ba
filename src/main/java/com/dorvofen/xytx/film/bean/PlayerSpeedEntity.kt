package com.dorvofen.xytx.film.bean

/**
 * A playback speed and its label; checked marks the speed in use.
 */
data class PlayerSpeedEntity(
    val speed: Float = 1.0f,
    val speedText: String = "",
    var checked: Boolean = false,
)
