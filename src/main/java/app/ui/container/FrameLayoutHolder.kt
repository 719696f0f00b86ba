/*
 * Wraps an arbitrary View in a FrameLayout so it can serve as a RecyclerView row, and setContent
 * lets callers swap that view later. Construction and setContent both go through attachView, which
 * reparents the content into the frame as its only child.
 */
package app.ui.container

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import holder.ContentSetter

class FrameLayoutHolder(parent: ViewGroup, content: View?, constraintLayout: Boolean, val frameLayout: FrameLayout = FrameLayout(parent.context).apply {
    /**
     * The layout params are set before attach runs, because attachView may read and resize them.
     */
    layoutParams = ViewGroup.LayoutParams(-1, -1)
    attach(this, content, constraintLayout)
}
) : RecyclerView.ViewHolder(frameLayout), ContentSetter {
    /**
     * 覆盖原布局
     */
    override fun setContent(content: View?, constraintLayout: Boolean) {
        attach(frameLayout, content, constraintLayout)
    }


    companion object {
        fun attach(parent: ViewGroup, content: View?, constraintLayout: Boolean) = attachView(parent, content, constraintLayout)

        fun attachView(parent: ViewGroup, content: View?, constraintLayout: Boolean) {
            if (content == null) {
                parent.removeAllViews()
                return
            }
            // When the content is already the sole child, returning early avoids removing and
            // re-adding the same view.
            if (parent.childCount == 1 && parent.getChildAt(0) == content) {
                return
            }
            (content.parent as? ViewGroup)?.removeView(content)
            if (content.layoutParams == null) {
                // Without params, the content gets WRAP_CONTENT (-2) in both directions and is
                // centered in the frame.
                content.layoutParams = FrameLayout.LayoutParams(-2, -2).apply {
                    gravity = Gravity.CENTER
                }
            }
            // Resize the container to the content's size
            if (constraintLayout) {
                // Example: content with -2 by -2 params turns the frame's MATCH_PARENT (-1) size
                // into -2 by -2, so the frame wraps its content.
                val layoutParams = parent.layoutParams
                layoutParams.height = content.layoutParams.height
                layoutParams.width = content.layoutParams.width
                parent.layoutParams = layoutParams
            }
            parent.removeAllViews()
            parent.addView(content)
        }
    }
}
