package com.dorvofen.xytx.film.bean

import android.os.Bundle

/**
 * A bottom-bar page: the fragment class to create, its arguments and its fragment tag.
 */
data class TabEntity(
    val fragmentClass: Class<*>,
    val args: Bundle?,
    val tag: String,
)
