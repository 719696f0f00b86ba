/*
 * Site record with an id, search URL and title; only the checked flag is mutable.
 */
package com.dorvofen.xytx.film.bean

data class WebSiteEntity(
    val id:Int = 0,
    val searchUrl:String = "",
    val title:String = "",
    var checked:Boolean = false
)
