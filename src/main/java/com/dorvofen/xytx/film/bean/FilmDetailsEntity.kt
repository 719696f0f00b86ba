/*
 * Holds one film's details, nesting its introduction and player sources; every field has a
 * default.
 */
package com.dorvofen.xytx.film.bean

data class FilmDetailsEntity(
    val detailLink: String = "",
    val imgUrl: String = "",
    val name: String = "",
    val collect: Boolean = false,
    val filmInfo: FilmIntroduceEntity = FilmIntroduceEntity(),
    val sources: List<PlayerSourceEntity> = emptyList()
)
