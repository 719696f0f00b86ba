/*
 * Flat value record holding target id, title and URL, image, actors, favorite type and source id;
 * strings default to empty and numbers to zero.
 */
package com.dorvofen.xytx.film.bean

data class CollectionEntity(
    val actors: String = "",
    val aggregate: String = "",
    val createTime: String = "",
    val favoriteType: Int = 0,
    val id: String = "",
    val imgUrl: String = "",
    val targetId: String = "",
    val targetTitle: String = "",
    val targetUrl: String = "",
    val sourceId: Int = 0,
)
