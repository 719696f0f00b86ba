/*
 * Adds vertical gaps around RecyclerView items: the first item gets firstTopPx above it, the last
 * gets lastBottomPx below it, and every other item gets betweenPx below it, which sets the gap
 * between neighbours. The dp values are turned into pixels once, in the constructor, from the
 * context's display density.
 */
package com.dorvofen.xytx.film.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public final class PaddingItemDecoration extends RecyclerView.ItemDecoration {

	public final Context context;
	public final int firstTopDp;
	public final int lastBottomDp;
	public final int betweenDp;

	public final int firstTopPx;
	public final int lastBottomPx;
	public final int betweenPx;

	public PaddingItemDecoration(@NonNull final Context context,
								 final int firstTopDp,
								 final int lastBottomDp,
								 final int betweenDp) {
		this.context = context;
		this.firstTopDp = firstTopDp;
		this.lastBottomDp = lastBottomDp;
		this.betweenDp = betweenDp;

		this.firstTopPx = dpToPx(context, firstTopDp);
		this.lastBottomPx = dpToPx(context, lastBottomDp);
		this.betweenPx = dpToPx(context, betweenDp);
	}

	@Override
	public void getItemOffsets(@NonNull final Rect outRect,
							   @NonNull final View view,
							   @NonNull final RecyclerView parent,
							   @NonNull final RecyclerView.State state) {
		final int position = parent.getChildAdapterPosition(view);
		final int lastPosition = state.getItemCount() - 1;

		if (position == RecyclerView.NO_POSITION) return;

		outRect.top = position == 0 ? firstTopPx : 0;
		// A single-item list gives position 0 both firstTopPx and lastBottomPx.
		outRect.bottom = position == lastPosition ? lastBottomPx : betweenPx;
	}

	public final int dpToPx(@NonNull final Context context, final int dp) {
		final DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		// Adding 0.5 before the cast rounds half up for positive values: 5 dp at density 1.5 is
		// 7.5, which becomes 8 px.
		return (int) (dp * metrics.density + 0.5f);
	}
}
