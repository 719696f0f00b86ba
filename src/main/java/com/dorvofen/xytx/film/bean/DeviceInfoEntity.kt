/*
 * Device descriptors with no defaults; only uniqueCode can be reassigned after construction.
 */
package com.dorvofen.xytx.film.bean

data class DeviceInfoEntity(
    var uniqueCode: String,
    val marketName: String,
    val brandName: String,
    val osName: String,
    val smDeviceId: String,
)
