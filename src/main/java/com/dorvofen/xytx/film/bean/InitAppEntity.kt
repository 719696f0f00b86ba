package com.dorvofen.xytx.film.bean

/**
 * Result of auth/init: the token the app sends from then on and the server time it was issued,
 * in milliseconds.
 */
data class InitAppEntity(
    val token: String = "",
    val time: Long = 0L,
)
