/*
 * Descriptive film fields kept as strings, so score and year are plain text, each defaulting to
 * empty.
 */
package com.dorvofen.xytx.film.bean

data class FilmIntroduceEntity(
    val actors: String = "",
    val area: String = "",
    val description: String = "",
    val director: String = "",
    val language: String = "",
    val score: String = "",
    val type: String = "",
    val updateTime: String = "",
    val year: String = ""
)
