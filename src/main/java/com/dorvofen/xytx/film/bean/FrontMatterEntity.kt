/*
 * Three integer counters plus an image list; integers default to zero, the list to empty.
 */
package com.dorvofen.xytx.film.bean

data class FrontMatterEntity(
    val count: Int = 0,
    val listImg: List<String> = emptyList(),
    val days: Int = 0,
    val rounds: Int = 0,
)
