package com.dorvofen.xytx.film.bean

/**
 * A film found on a site's search page: its page link, cover and details.
 */
data class SearchResultEntity(
    val name: String = "",
    val detailLink: String = "",
    val imgUrl: String = "",
    val filmInfo: FilmIntroduceEntity = FilmIntroduceEntity(),
)
