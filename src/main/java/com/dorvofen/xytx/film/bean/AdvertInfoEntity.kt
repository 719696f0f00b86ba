/*
 * Pairs app credentials and platform with an AdvertEntity, defaulting to an empty config.
 */
package com.dorvofen.xytx.film.bean

class AdvertInfoEntity(
    val appId:String="",
    val appKey:String="",
    val platform:String="",
    val adConfig:AdvertEntity=AdvertEntity()
)
