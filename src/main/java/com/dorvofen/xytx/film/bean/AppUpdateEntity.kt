/*
 * Describes an app update: version, APK name, URL, size, md5 checksum, force flag and description,
 * each with a default.
 */
package com.dorvofen.xytx.film.bean

data class AppUpdateEntity(
     val versionCode:Int = 0,
    val versionName:String = "",
    val apkName:String = "",
    val apkUrl:String = "",
    val apkSize:String = "",
    val md5:String = "",
    val isForceUpdate:Boolean = false,
    val description:String = "",
)
