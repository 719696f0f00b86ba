/*
 * Shows a short toast built from a custom layout that carries the message. The top-level function
 * forwards to the object method.
 */
package org.dradanix.ioliya.base.ext

import android.content.Context
import android.view.LayoutInflater
import android.widget.TextView
import android.widget.Toast
import org.dradanix.ioliya.base.R

object ToastExt {
    /**
     * 显示一条短提示：自定义的圆角黑底白字样式（layout_custom_toast_item）
     */
    @JvmStatic
    fun showToast(context: Context, msg: String) {
        val view = LayoutInflater.from(context).inflate(R.layout.layout_custom_toast_item, null)
        view.findViewById<TextView>(R.id.tv_toast_content)!!.text = msg
        // The toast is built on the application context, while the layout is inflated from the
        // given context.
        val toast = Toast(context.applicationContext)
        toast.duration = Toast.LENGTH_SHORT
        @Suppress("DEPRECATION")
        toast.view = view
        toast.show()
    }
}

/**
 * 显示一条短提示（见 ToastExt.showToast）
 */
fun showToast(context: Context, msg: String) {
    ToastExt.showToast(context, msg)
}
