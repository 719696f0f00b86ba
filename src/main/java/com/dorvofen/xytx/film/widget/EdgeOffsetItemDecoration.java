/*
 * Sets only left and right offsets: the first item gets edgeSpace on its left, later items get
 * itemSpace, and only the last item gets edgeSpace on its right.
 */
package com.dorvofen.xytx.film.widget;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView 首尾item间的间距
 *
 */
public final class EdgeOffsetItemDecoration extends RecyclerView.ItemDecoration {

    public final int edgeSpace;
    public final int itemSpace;

    /**
     * 构造方法
     *
     * @param edgeSpace item首尾间的间距
     * @param itemSpace item内部间距
     */
    public EdgeOffsetItemDecoration(final int edgeSpace, final int itemSpace) {
        this.edgeSpace = edgeSpace;
        this.itemSpace = itemSpace;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect,
							   @NonNull View view,
							   @NonNull RecyclerView parent,
							   @NonNull RecyclerView.State state) {
        final int position = parent.getChildAdapterPosition(view);
        final int lastPosition = state.getItemCount() - 1;

        // Views with no adapter position (-1) return with the rect unchanged.
        if (position == -1) return;

        // With 3 items, edgeSpace 16 and itemSpace 8, lefts are 16, 8, 8 and rights 0, 0, 16; a
        // lone item gets 16 on both sides.
        outRect.left = position == 0 ? edgeSpace : itemSpace;
        outRect.right = position == lastPosition ? edgeSpace : 0;
    }
}
