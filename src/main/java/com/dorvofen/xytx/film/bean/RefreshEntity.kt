package com.dorvofen.xytx.film.bean

/**
 * A value stamped with the time it was loaded, so a reload of equal data is still a new value.
 */
data class RefreshEntity<T>(
    val refreshTime: Long,
    val data: T,
)
