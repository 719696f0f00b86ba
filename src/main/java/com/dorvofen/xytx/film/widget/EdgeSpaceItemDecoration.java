/*
 * Pads a row of RecyclerView items on left and right only: edgeSpace outside the first and last
 * items, and itemSpace before each later item.
 */
package com.dorvofen.xytx.film.widget;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView 首尾item间的间距
 */
public final class EdgeSpaceItemDecoration extends RecyclerView.ItemDecoration {

    public final int edgeSpace;
    public final int itemSpace;

    /**
     * 构造方法
     *
     * @param edgeSpace item首尾间的间距
     * @param itemSpace item内部间距
     */
    public EdgeSpaceItemDecoration(final int edgeSpace, final int itemSpace) {
        this.edgeSpace = edgeSpace;
        this.itemSpace = itemSpace;
    }

    @Override
    public void getItemOffsets(@NonNull final Rect outRect, @NonNull final View view, @NonNull final RecyclerView parent, @NonNull final RecyclerView.State state) {
        final int position = parent.getChildAdapterPosition(view);

        // Positions not bound to the adapter return before the item count is read, leaving the
        // rect unchanged.
        if (position == RecyclerView.NO_POSITION) return;

        final int lastPosition = state.getItemCount() - 1;
        // For n items the row gains 2 × edgeSpace + (n − 1) × itemSpace, so edgeSpace 16,
        // itemSpace 8 and 4 items add 56.
        outRect.left = position == 0 ? edgeSpace : itemSpace;
        outRect.right = position == lastPosition ? edgeSpace : 0;
    }
}
