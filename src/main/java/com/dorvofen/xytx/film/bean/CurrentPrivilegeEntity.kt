/*
 * Holds counts, free time and user id as integers, each defaulting to zero.
 */
package com.dorvofen.xytx.film.bean

data class CurrentPrivilegeEntity(
    val currentCount: Int = 0,
    val freeTime: Int = 0,
    val totalCount: Int = 0,
    val userId: Int = 0
)
