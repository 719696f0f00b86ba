/*
 * Splits a fixed spacing among grid or staggered-grid items so every column gets an equal share.
 * Header and footer items are skipped. For the rest, the layout manager supplies orientation,
 * effective span count, column and, for GridLayoutManager only, a row index, which picks the
 * first-line rule. With includeEdge the outer edges also get the full spacing, otherwise only
 * inner gaps do. The orientation, spanCount and firstFullSpanPosition fields carry values over
 * between calls.
 */
package com.dorvofen.xytx.film.widget;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

public class GridSpacingDecoration extends RecyclerView.ItemDecoration {
    /**
     * Item之间的间距
     */
    public int spacing;
    /**
     * 是否包含边框
     */
    public boolean includeEdge;
    /**
     * 头部Item的数量
     */
    public int headerCount;
    /**
     * 底部Item的数量
     */
    public int footerCount = 0;
    /**
     * 第一个铺满的Item的位置
     */
    public int firstFullSpanPosition = -1;
    /**
     * RecyclerView的方向
     */
    public int orientation = RecyclerView.VERTICAL;
    public int spanCount;

    public GridSpacingDecoration(int spacing, boolean includeEdge) {
        this.spacing = spacing;
        this.includeEdge = includeEdge;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int itemCount = state.getItemCount() - 1;
        int currentPosition = parent.getChildAdapterPosition(view);
        // Header positions get no offset; an unbound view (-1) also returns here whenever
        // headerCount is zero or more.
        if (currentPosition < headerCount) {
            return;
        }
        // With 10 items, footerCount 1 skips only position 9, because 9 > 8; footerCount 0 skips
        // nothing.
        if (currentPosition > itemCount - footerCount) {
            return;
        }
        int column = 0;
        int row = -1;
        boolean isFullSpan = false;
        // Layout managers other than these two leave column 0 and row -1 and reuse the spanCount
        // and orientation already in the fields.
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
            GridLayoutManager.SpanSizeLookup spanSizeLookup = gridLayoutManager.getSpanSizeLookup();
            int totalSpanCount = gridLayoutManager.getSpanCount();
            int size = spanSizeLookup.getSpanSize(currentPosition);
            orientation = gridLayoutManager.getOrientation();
            // Gives the effective columns for this item's span size: 6 spans with size 2 give 3
            // columns, and span index 4 maps to column 2.
            spanCount = totalSpanCount / size;
            column = spanSizeLookup.getSpanIndex(currentPosition, totalSpanCount) / size;
            // Subtracting headerCount makes row 0 the first content row when each header fills one
            // span group.
            row = spanSizeLookup.getSpanGroupIndex(currentPosition, totalSpanCount) - headerCount;
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            StaggeredGridLayoutManager staggeredGridLayoutManager = (StaggeredGridLayoutManager) layoutManager;
            StaggeredGridLayoutManager.LayoutParams lp = (StaggeredGridLayoutManager.LayoutParams)
                    view.getLayoutParams();
            orientation = staggeredGridLayoutManager.getOrientation();
            column = lp.getSpanIndex();
            isFullSpan = lp.isFullSpan();
            spanCount = staggeredGridLayoutManager.getSpanCount();
        }


        currentPosition = currentPosition - headerCount;
        if (includeEdge) {// 如果包含边缘Item
            if (isFullSpan) {
                outRect.left = 0;
                outRect.right = 0;
            } else {
                if (orientation == RecyclerView.VERTICAL) {// 垂直方向
                    /// 每个Item左右间距之和相同，以3列为例：
                    /// 第一列 left = spacing、right = spacing/3，第二列左右各 2/3 * spacing，第三列 left = spacing/3、right = spacing
                    outRect.left = spacing - column * spacing / spanCount;
                    // Integer division runs left to right: with spacing 30 and 3 columns, lefts
                    // are 30, 20, 10 and rights 10, 20, 30, so each inner gap totals 30.
                    outRect.right = (column + 1) * spacing / spanCount;
                } else {
                    outRect.top = spacing - column * spacing / spanCount;
                    outRect.bottom = (column + 1) * spacing / spanCount;
                }
            }

            if (row > -1) {// GridLayoutManager 时按行号判断
                // Only first-row items get the leading spacing; later rows rely on the trailing
                // spacing the previous row sets below.
                if (row < 1 && currentPosition < spanCount) { // 第一行
                    if (orientation == RecyclerView.VERTICAL) {
                        outRect.top = spacing;
                    } else {
                        outRect.left = spacing;
                    }
                }
            } else {
                // Records the first full-span item among the first spanCount positions; nothing in
                // this class resets it, so it persists into later layouts.
                if (firstFullSpanPosition == -1 && currentPosition < spanCount && isFullSpan) {
                    firstFullSpanPosition = currentPosition;
                }
                // Only items before that full-span item and within the first spanCount positions
                // get the leading edge.
                if ((firstFullSpanPosition == -1 || currentPosition < firstFullSpanPosition) && currentPosition < spanCount) {
                    if (orientation == RecyclerView.VERTICAL) {
                        outRect.top = spacing;
                    } else {
                        outRect.left = spacing;
                    }
                }
            }
            if (orientation == RecyclerView.VERTICAL) {
                outRect.bottom = spacing;
            } else {
                outRect.right = spacing;
            }
        } else {
            if (isFullSpan) {
                outRect.left = 0;
                outRect.right = 0;
            } else {
                if (orientation == RecyclerView.VERTICAL) {
                    outRect.left = column * spacing / spanCount;
                    // Without edges, spacing 30 over 3 columns gives lefts 0, 10, 20 and rights
                    // 20, 10, 0, so outer edges stay 0 and each inner gap is 30.
                    outRect.right = spacing - (column + 1) * spacing / spanCount;
                } else {
                    outRect.top = column * spacing / spanCount;
                    outRect.bottom = spacing - (column + 1) * spacing / spanCount;
                }
            }

            if (row > -1) {
                // Rows after the first get the leading spacing as their gap from the row above;
                // the first row gets none.
                if (row >= 1) {
                    if (orientation == RecyclerView.VERTICAL) {
                        outRect.top = spacing;
                    } else {
                        outRect.left = spacing;
                    }
                }
            } else {
                if (firstFullSpanPosition == -1 && currentPosition < spanCount && isFullSpan) {
                    firstFullSpanPosition = currentPosition;
                }
                // Within the first spanCount positions, position 0 never gets a leading gap; other
                // items skip it only while no full-span item is recorded and they are not
                // full-span themselves.
                if (currentPosition < spanCount && (!isFullSpan || currentPosition == 0) && (firstFullSpanPosition == -1 || currentPosition == 0)) {
                    return;
                }
                if (orientation == RecyclerView.VERTICAL) {
                    outRect.top = spacing;
                } else {
                    outRect.left = spacing;
                }
            }
        }
    }
}
