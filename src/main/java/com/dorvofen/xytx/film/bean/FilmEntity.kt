/*
 * Minimal film record; each field defaults to an empty string.
 */
package com.dorvofen.xytx.film.bean

data class FilmEntity(
    val id: String = "",
    val imageUrl: String = "",
    val name: String = ""
)
