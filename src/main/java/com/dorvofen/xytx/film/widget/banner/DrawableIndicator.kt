/*
 * Draws a pager indicator from two bitmaps, one for the current page and one for all others, on
 * top of what the base indicator view draws. onMeasure sizes the view to one selected slot plus
 * normal slots. onDraw places bitmaps left to right and puts the selected bitmap at
 * currentPosition. Bitmaps are drawn at their own size, so the size fields only decide positions
 * and the view's bounds.
 */
package com.dorvofen.xytx.film.widget.banner

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.util.AttributeSet
import com.zhpan.indicator.base.BaseIndicatorView

class DrawableIndicator @JvmOverloads
constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    BaseIndicatorView(context, attrs, defStyleAttr) {
    var selectedBitmap: Bitmap? = null
    var unselectedBitmap: Bitmap? = null

    var normalWidth = 0
    var selectedHeight = 0
    var startPadding = 0

    var selectedWidth = 0
    var normalHeight = 0

    var enableSingleDraw = true
    var enableAnimation = true

    fun drawIcon(canvas: Canvas, left: Int, top: Int, bitmap: Bitmap?) {
        if (bitmap == null) return
        canvas.drawBitmap(bitmap, left.toFloat(), top.toFloat(), null)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // With a single page, or with either bitmap unset, nothing is drawn beyond the base view.
        if (pageSize <= 1 || selectedBitmap == null || unselectedBitmap == null) return

        for (i in 1 until pageSize + 1) {
            var bitmap = unselectedBitmap
            val top: Int
            val left: Int
            if (i - 1 < currentPosition) {
                // Pages before the current one are spaced by a full selected-plus-normal step.
                // With selectedWidth 20 and normalWidth 10, index 0 is at 0 and index 1 is at 30.
                left = (i - 1) * (selectedWidth + normalWidth)
                //Draw unSelected indicator.
                top = measuredHeight / 2 - normalHeight / 2
            } else if (i - 1 == currentPosition) {
                //Draw selected indicator.
                left = (i - 1) * (selectedWidth + normalWidth)
                top = measuredHeight / 2 - selectedHeight / 2
                bitmap = selectedBitmap
            } else {
                // For pages after the current one, with startPadding 30 and current index 1, index
                // 2 gives 2*10 + 1*20 + 30 = 70.
                left = (i - 1) * normalWidth + (i - 2) * selectedWidth + startPadding
                top = measuredHeight / 2 - normalHeight / 2
            }
            drawIcon(canvas, left, top, bitmap)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // The height is the taller of the two, so both kinds of bitmap can be centred vertically
        // inside it.
        val maxHeight = selectedHeight.coerceAtLeast(normalHeight)
        // Three pages with startPadding 30 and widths 20 and 10 give 30 + 30*2 = 90. This replaces
        // whatever size the base class measured.
        val measuredWidth = startPadding + (selectedWidth + normalWidth) * (pageSize - 1)
        setMeasuredDimension(measuredWidth, maxHeight)
    }
}
