/*
 * LinearLayoutManager for a ViewPager2 that gives smooth scrolls a fixed deceleration time and
 * hands accessibility and extra layout space to the pager's original layout manager. The
 * orientation is copied from that delegate once, at construction. smoothScrollToPosition builds a
 * LinearSmoothScroller whose deceleration time is the stored duration, whatever the distance.
 */
package com.dorvofen.xytx.film.widget.banner;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import banner.BannerUtils;

public class ScrollDurationManger extends LinearLayoutManager {
    /**
     * The pager's original manager; it receives the forwarded calls but does not lay out children
     * for this manager.
     */
    public final LinearLayoutManager delegate;
    public final int duration;

    public ScrollDurationManger(ViewPager2 viewPager2, int duration, LinearLayoutManager originLayoutManager) {
        // reverseLayout is false regardless of the delegate's own setting.
        super(viewPager2.getContext(), originLayoutManager.getOrientation(), false);
        this.duration = duration;
        this.delegate = originLayoutManager;

    }

    public static int getDuration(ScrollDurationManger manager) {
        return manager.duration;
    }

    // Reflection is used to reach the delegate's protected calculateExtraLayoutSpace
    @Override
    public void calculateExtraLayoutSpace(@NonNull RecyclerView.State state, @NonNull int[] extraLayoutSpace) {
        try {
            // getDeclaredMethod searches only methods declared on the delegate's own runtime
            // class, with parameter types taken from the runtime classes of the arguments.
            Method chosenMethod = delegate.getClass().getDeclaredMethod(
                    "calculateExtraLayoutSpace",
                    state.getClass(),
                    extraLayoutSpace.getClass()
            );
            chosenMethod.setAccessible(true);
            chosenMethod.invoke(delegate, state, extraLayoutSpace);
        } catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException c) {
            c.printStackTrace();
            BannerUtils.log(c.getMessage());
        }
    }

    @Override
    public void onInitializeAccessibilityNodeInfo(@NonNull RecyclerView.Recycler recycler, @NonNull RecyclerView.State state, @NonNull AccessibilityNodeInfoCompat info) {
        delegate.onInitializeAccessibilityNodeInfo(recycler, state, info);
    }

    @Override
    public boolean performAccessibilityAction(@NonNull RecyclerView.Recycler recycler, @NonNull RecyclerView.State state, int action, @Nullable Bundle args) {
        return delegate.performAccessibilityAction(recycler, state, action, args);
    }

    @Override
    public boolean requestChildRectangleOnScreen(@NonNull RecyclerView parent, @NonNull View child, @NonNull Rect rect, boolean immediate, boolean focusedChildVisible) {
        // Returning false means a child asking to be brought on screen, for example on focus,
        // never makes this manager scroll.
        return false;
    }

    @Override
    public void smoothScrollToPosition(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.State state, int position) {
        // Smooth scroll whose deceleration time is the configured duration
        RecyclerView.SmoothScroller scroller = new LinearSmoothScroller(recyclerView.getContext()) {
            @Override
            public int calculateTimeForDeceleration(int dx) {
                // The value ignores dx, so the deceleration phase lasts the same number of
                // milliseconds whatever distance remains.
                return ScrollDurationManger.getDuration(ScrollDurationManger.this);
            }
        };
        scroller.setTargetPosition(position);
        startSmoothScroll(scroller);
    }
}
