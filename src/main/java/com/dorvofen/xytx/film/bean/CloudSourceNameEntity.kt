/*
 * Pairs an immutable name with a mutable checked flag that starts false.
 */
package com.dorvofen.xytx.film.bean

data class CloudSourceNameEntity(
    val name: String = "",
    var checked: Boolean = false,
)
