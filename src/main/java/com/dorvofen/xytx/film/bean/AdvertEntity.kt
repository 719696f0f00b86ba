/*
 * Holds the ad placement IDs for each ad format plus an intercalate timing string; every field
 * defaults, so partial input still builds.
 */
package com.dorvofen.xytx.film.bean

data class AdvertEntity(
    val splashId: String = "",
    val intercalate: String = "",
    val nativeId: String = "",
    val rewardId: String = "",
    val bannerId: String = "",
    val drawId: String = "",
    val intercalateTime: String = "0"
)
