/*
 * Groups channel data for the movie, tv and variety-show categories, each defaulting to an empty
 * FilmChannelEntity.
 */
package com.dorvofen.xytx.film.bean

data class CategoryChannelEntity(
    val movie: FilmChannelEntity = FilmChannelEntity(),
    val tv: FilmChannelEntity = FilmChannelEntity(),
    val varietyShow: FilmChannelEntity = FilmChannelEntity(),
)
