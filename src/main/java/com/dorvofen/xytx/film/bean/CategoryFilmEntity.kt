/*
 * Immutable film record with id, image URL, name and tags, each defaulting to empty.
 */
package com.dorvofen.xytx.film.bean

data class CategoryFilmEntity(
    val id: String = "",
    val imageUrl: String = "",
    val name: String = "",
    val clsTags: String = "",
)
