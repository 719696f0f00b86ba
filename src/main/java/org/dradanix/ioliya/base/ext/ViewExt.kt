/*
 * View and Context helpers plus app-wide globals: a click listener that drops repeat clicks, a
 * status-bar height lookup and the system display metrics. Reading appContext before it is
 * assigned throws.
 */
@file:JvmName("ViewExt")

package org.dradanix.ioliya.base.ext

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Resources
import android.os.Build
import android.os.SystemClock
import android.util.DisplayMetrics
import android.view.View
import app.base3.BaseApplication
import app.R

fun View.setDebouncedClickListener(
    delay: Long = 500,
    action: (View) -> Unit
): View {
    val debouncedListener = View.OnClickListener {
        val time = SystemClock.uptimeMillis()
        // The last accepted click time is kept in a view tag, and an absent tag counts as 0.
        val lastTime = getTag(R.id.tag_debounce_click_time) as? Long ?: 0L
        // With a delay of 500, clicks at 1000, 1300 and 1600 ms run the action at 1000 and 1600,
        // because the window starts at the last accepted click.
        if (time - lastTime >= delay) {
            setTag(R.id.tag_debounce_click_time, time)
            action(this)
        }
    }
    setOnClickListener(debouncedListener)
    return this
}

/**
 * 获取状态栏高度，通过系统资源"status_bar_height"读取，
 * 当系统资源的高度不小于应用资源的高度，且系统版本低于Q或参数`correctDef`为"status_bar_height"时，
 * 直接返回系统资源的高度，否则按两者的屏幕密度换算应用资源的高度
 * */
fun Context.getStatusBarHeight(correctDef: String = "status_bar_height"): Int {
    var statusBarHeight = 0
    try {
        val resourceId = Resources.getSystem().getIdentifier("status_bar_height", "dimen", "android")
        if (resourceId > 0) {
            val correctSize = resources.getDimensionPixelSize(resourceId)
            val curSize = Resources.getSystem().getDimensionPixelSize(resourceId).toFloat()
            // The system size is used as-is when it is at least the app-resolved size and either
            // the SDK is below Q or correctDef has its default value.
            if (curSize >= correctSize && (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q || correctDef == "status_bar_height")) {
                statusBarHeight = curSize.toInt()
            } else {
                val density = resources.displayMetrics.density
                // Otherwise the size is scaled by system density over app density and rounded half
                // away from zero, so 72 px at densities 3 and 2.5 gives 86.
                var curPx = correctSize * Resources.getSystem().displayMetrics.density
                curPx /= density
                statusBarHeight = if (curPx >= 0.0f) (curPx + 0.5f).toInt() else (curPx - 0.5f).toInt()
            }
        }
    } catch (e: Resources.NotFoundException) {
    }
    // The result is 0 when the resource is missing.
    return statusBarHeight
}
/**
 * 屏幕的显示尺寸（系统资源的DisplayMetrics）
 */
fun screenDisplayMetrics(): DisplayMetrics = Resources.getSystem().displayMetrics

/**
 * 获取全局Application
 */
@SuppressLint("StaticFieldLeak")
lateinit var appContext: BaseApplication


/**
 * 默认延迟时间
 */
var defaultDelay: Int = 0
