package com.dorvofen.xytx.film.bean

/**
 * One page of a paged list.
 */
data class PageEntity<T>(
    val records: List<T> = emptyList(),
)
