package com.dorvofen.xytx.film.bean

/**
 * One tab of the bottom bar: its title, text colours and icons for the checked and unchecked
 * states, whether it is checked, and its type.
 */
data class TabInfoEntity(
    val tabName: String,
    val checkedTabTextColor: Int,
    val unCheckedTabTextColor: Int,
    val checkedIcon: Int,
    val unCheckedIcon: Int,
    var checked: Boolean,
    val type: Int,
)
