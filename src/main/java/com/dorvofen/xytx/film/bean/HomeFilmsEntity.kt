package com.dorvofen.xytx.film.bean

/**
 * The five film rows of a home channel page.
 */
data class HomeFilmsEntity(
    val hot: HomeFilmRowEntity = HomeFilmRowEntity(),
    val movie: HomeFilmRowEntity = HomeFilmRowEntity(),
    val tv: HomeFilmRowEntity = HomeFilmRowEntity(),
    val varietyShow: HomeFilmRowEntity = HomeFilmRowEntity(),
    val guess: HomeFilmRowEntity = HomeFilmRowEntity(),
)

/**
 * A row's title and films; an empty title hides the row.
 */
data class HomeFilmRowEntity(
    val videoTagName: String = "",
    val filmList: List<FilmEntity> = emptyList(),
)
