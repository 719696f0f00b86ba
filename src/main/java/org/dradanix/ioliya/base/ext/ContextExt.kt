/*
 * Extension form of ToastExt.showToast; Java sees it as ContextExt.showToast.
 */
@file:JvmName("ContextExt")

package org.dradanix.ioliya.base.ext

import android.content.Context

/**
 * 在当前Context上显示一条短提示（见 ToastExt.showToast）
 */
fun Context.showToast(msg: String) {
    ToastExt.showToast(this, msg)
}
