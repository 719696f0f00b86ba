/*
 * Version details with download URLs; forceFlag is an Int, not a Boolean, and versionSize a Long.
 */
package com.dorvofen.xytx.film.bean

data class AppVersionEntity(
    val hotUpdateUrl:String = "",
    val releaseUrl:String = "",
    val versionCode :Int = 0,
    val versionDesc:String = "",
    val versionName:String = "",
    val forceFlag :Int = 0,
    val versionSize: Long =0,
    )
