/*
 * Named type entry whose checked flag is mutable, unlike its other fields.
 */
package com.dorvofen.xytx.film.bean

data class FilmTypeEntity(
    val id: String = "",
    val name: String = "",
    var checked: Boolean = false
)
