package com.dorvofen.xytx.film.bean

/**
 * One channel tab of the home page; tabs show in ascending sort.
 */
data class HomeTabInfoEntity(
    val id: String = "",
    val title: String = "",
    val sort: Int = 0,
)
