package com.dorvofen.xytx.film.bean

/**
 * The signed-in user from auth/info. riskFlag 1 marks a restricted account, 0 a normal one.
 */
data class UserInfo(
    val userId: String = "",
    val userName: String = "",
    val nickname: String = "",
    val riskFlag: Int = 0,
)
