/*
 * Banner item with a numeric id and sort value; every field defaults to zero or empty.
 */
package com.dorvofen.xytx.film.bean

data class HomeBannerEntity(
    val id: Int = 0,
    val imageUrl: String = "",
    val jumpLink: String = "",
    val title: String = "",
    val type: String = "",
    val videoSort: Int = 0,
    val videoUrl: String = "",
)
