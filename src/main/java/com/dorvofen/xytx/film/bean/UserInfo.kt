package com.dorvofen.xytx.film.bean

/**
 * The signed-in user from auth/info. riskFlag 1 marks a restricted account, 0 a normal one.
 * Not a data class: each load is a new value, so a StateFlow holding it emits again on a refresh.
 */
class UserInfo(
    val userId: String = "",
    val userName: String = "",
    val nickname: String = "",
    val riskFlag: Int = 0,
)
