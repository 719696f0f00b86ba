package org.dradanix.ioliya.base.bean

/**
 * The server's reply envelope. code 200 means success and data then holds the payload; any other
 * code is an error described by msg.
 */
data class HttpResponse<T>(
    val code: Int = 0,
    val msg: String? = null,
    val data: T? = null,
)
