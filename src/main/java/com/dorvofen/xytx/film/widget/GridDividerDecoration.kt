/*
 * Reserves a 1dp gap to the right of RecyclerView items and, for grid layouts, paints a short
 * vertical bar in that gap. The bar is centred on each item's height. getItemOffsets and onDraw
 * apply the same column test: when (position + 1) is a multiple of spanCount, the item is treated
 * as the last column and gets neither the gap nor the bar. Because of this, the painted bar sits
 * in the space the offset reserved.
 */
package com.dorvofen.xytx.film.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dorvofen.xytx.film.ColorRes

class GridDividerDecoration(
    private val context: Context,
    private val color: Int = ContextCompat.getColor(context, ColorRes.gray_e8e8e8)
) : RecyclerView.ItemDecoration() {

    private val density = context.resources.displayMetrics.density
    /**
     * Never below 1 px. At density 0.75 the product truncates to 0 and is raised to 1.
     */
    private val dividerWidth = (1 * density).toInt().coerceAtLeast(1)
    /**
     * The bar is 15dp tall, which is 45 px at density 3.
     */
    private val dividerHeight = (15 * density).toInt()

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        this.color = this@GridDividerDecoration.color
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return

        val layoutManager = parent.layoutManager
        if (layoutManager is GridLayoutManager) {
            val spanCount = layoutManager.spanCount
            // With spanCount 3, positions 2, 5 and 8 get no right offset.
            if ((position + 1) % spanCount != 0) {
                outRect.right = dividerWidth
            }
        } else {
            // In non-grid layouts, every item except the last gets the gap.
            if (position < state.itemCount - 1) {
                outRect.right = dividerWidth
            }
        }
    }

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        // Only grid layouts get a drawn bar. Other layout managers keep the offset gap, but it
        // stays empty.
        val layoutManager = parent.layoutManager as? GridLayoutManager ?: return
        val spanCount = layoutManager.spanCount

        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            val position = parent.getChildAdapterPosition(child)
            if (position == RecyclerView.NO_POSITION) continue

            if ((position + 1) % spanCount != 0) {
                val params = child.layoutParams as RecyclerView.LayoutParams
                // The bar starts just past the child's right margin, inside the reserved gap.
                val left = child.right + params.rightMargin
                val right = left + dividerWidth
                val center = (child.top + child.bottom) / 2
                val halfH = dividerHeight / 2
                // For a child spanning 100 to 300 with a 45 px bar, center is 200 and halfH is 22,
                // so the bar runs from 178 to 222.
                val top = center - halfH
                val bottom = center + halfH
                canvas.drawRect(left.toFloat(), top.toFloat(), right.toFloat(), bottom.toFloat(), paint)
            }
        }
    }
}
