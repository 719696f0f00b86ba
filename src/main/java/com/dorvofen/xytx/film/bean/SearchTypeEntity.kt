package com.dorvofen.xytx.film.bean

/**
 * A search mode: type 1 normal, 2 advanced.
 */
data class SearchTypeEntity(
    val type: Int = 0,
    val name: String = "",
)
