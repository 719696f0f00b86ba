/*
 * Hosts a ViewPager2 and a dot indicator in one FrameLayout and drives timed page changes.
 * Settings come from XML attributes in the constructor and from chained setters. create() applies
 * looping, click forwarding, side padding for margins and reveal, and an optional slower scroll,
 * then sets the adapter. setData refills the adapter and indicator and restarts the timer.
 * startLoop and stopLoop post or remove a handler runnable; touches, detaching and lifecycle pause
 * or destroy call them. A page-change callback maps pager positions to data indexes so the
 * indicator follows the pages.
 */
package com.dorvofen.xytx.film.widget.banner;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.MarginPageTransformer;
import androidx.viewpager2.widget.ViewPager2;

import com.dorvofen.xytx.film.StyleableRes;

import java.lang.reflect.Field;
import java.util.List;

import banner.BannerUtils;

/**
 * The app's banner view: a ViewPager2 of BaseBannerAdapter pages with auto play, looping, page
 * margins and a dot indicator. Setters return this for chaining; create() applies them.
 */
public class BannerViewPager extends FrameLayout implements DefaultLifecycleObserver {

    public interface OnPageClickListener {
        void onPageClick(View clickedView, int position);
    }

    private final ViewPager2 viewPager;
    private final DotIndicator indicator;
    /**
     * Bound to the main looper, so the loop runnable always changes pages on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    private BaseBannerAdapter adapter;
    private OnPageClickListener onPageClickListener;
    private Lifecycle lifecycle;

    private boolean autoPlay;
    private boolean canLoop;
    private int interval;
    private int scrollDuration;
    private int pageMargin;
    private int revealWidth;
    private boolean indicatorVisible;
    /**
     * True while a loop runnable is scheduled. startLoop returns early when it is set, so resume
     * plus attach cannot post two runnables.
     */
    private boolean playing;

    private final Runnable loopRunnable = new Runnable() {
        @Override
        public void run() {
            // With fewer than two data items the runnable neither moves the page nor posts itself
            // again.
            if (adapter != null && adapter.getDataSize() > 1) {
                int next = viewPager.getCurrentItem() + 1;
                // Wraps after the last adapter position: with getItemCount() 5 and current item 4,
                // next becomes 5 and is reset to 0.
                if (next >= adapter.getItemCount()) {
                    next = 0;
                }
                viewPager.setCurrentItem(next, true);
                handler.postDelayed(this, interval);
            }
        }
    };

    public BannerViewPager(@NonNull Context context) {
        this(context, null);
    }

    public BannerViewPager(@NonNull Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BannerViewPager(@NonNull Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Density turns the dp defaults into pixels. With density 2.75 the 3 dp radius becomes
        // (int) 8.25 = 8 px, and the 6 dp gap becomes 16 px.
        float density = getResources().getDisplayMetrics().density;
        TypedArray a = context.obtainStyledAttributes(attrs, StyleableRes.BannerViewPager);
        autoPlay = a.getBoolean(StyleableRes.BannerViewPager_bvp_auto_play, true);
        canLoop = a.getBoolean(StyleableRes.BannerViewPager_bvp_can_loop, true);
        interval = a.getInteger(StyleableRes.BannerViewPager_bvp_interval, 3000);
        // Default 0 keeps ViewPager2's own scroll speed, because create() swaps in the custom
        // layout manager only when this is above 0.
        scrollDuration = a.getInteger(StyleableRes.BannerViewPager_bvp_scroll_duration, 0);
        pageMargin = a.getDimensionPixelSize(StyleableRes.BannerViewPager_bvp_page_margin, 0);
        revealWidth = a.getDimensionPixelSize(StyleableRes.BannerViewPager_bvp_reveal_width, 0);
        int checkedColor = a.getColor(StyleableRes.BannerViewPager_bvp_indicator_checked_color, Color.WHITE);
        int normalColor = a.getColor(StyleableRes.BannerViewPager_bvp_indicator_normal_color, 0x88FFFFFF);
        int radius = a.getDimensionPixelSize(StyleableRes.BannerViewPager_bvp_indicator_radius, (int) (3 * density));
        // 0 = visible, as View.VISIBLE.
        indicatorVisible = a.getInteger(StyleableRes.BannerViewPager_bvp_indicator_visibility, View.VISIBLE) == View.VISIBLE;
        // Called only after every attribute has been read, since the TypedArray must not be used
        // once recycled.
        a.recycle();

        viewPager = new ViewPager2(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        indicator = new DotIndicator(context);
        indicator.checkedColor = checkedColor;
        indicator.normalColor = normalColor;
        indicator.radius = radius;
        indicator.gap = (int) (6 * density);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        lp.bottomMargin = (int) (8 * density);
        addView(indicator, lp);

        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                if (adapter != null) {
                    // The indicator gets BannerUtils.getRealPosition of the pager position and the
                    // data size, not the raw position. In loop mode the adapter's item count and
                    // data size differ.
                    indicator.setCurrent(BannerUtils.getRealPosition(position, adapter.getDataSize()));
                }
            }
        });
    }

    /**
     * Detaches from any earlier lifecycle before observing the new one, so only one lifecycle
     * drives startLoop and stopLoop. A null argument throws at addObserver.
     */
    public BannerViewPager setLifecycleRegistry(Lifecycle lifecycle) {
        if (this.lifecycle != null) {
            this.lifecycle.removeObserver(this);
        }
        this.lifecycle = lifecycle;
        lifecycle.addObserver(this);
        return this;
    }

    public BannerViewPager setAdapter(BaseBannerAdapter adapter) {
        // Only stores the adapter; the pager receives it in create().
        this.adapter = adapter;
        return this;
    }

    public BannerViewPager setIndicatorGap(int gap) {
        indicator.gap = gap;
        // Gap and radius change the indicator's measured size, so a layout pass is requested.
        // Colour changes only need a redraw.
        indicator.requestLayout();
        return this;
    }

    public BannerViewPager setIndicatorRadius(int radius) {
        indicator.radius = radius;
        indicator.requestLayout();
        return this;
    }

    public BannerViewPager setIndicatorColor(int checkedColor, int normalColor) {
        indicator.checkedColor = checkedColor;
        indicator.normalColor = normalColor;
        indicator.invalidate();
        return this;
    }

    /**
     * pageMargin is the gap between pages; revealWidth is how much of each neighbour shows.
     */
    public BannerViewPager setPageMargin(int pageMargin, int revealWidth) {
        this.pageMargin = pageMargin;
        this.revealWidth = revealWidth;
        return this;
    }

    public BannerViewPager setInterval(int interval) {
        this.interval = interval;
        return this;
    }

    public BannerViewPager setIndicatorMargin(int horizontalMargin, int bottomMargin) {
        // The cast holds because the constructor added the indicator with
        // FrameLayout.LayoutParams.
        LayoutParams lp = (LayoutParams) indicator.getLayoutParams();
        lp.leftMargin = horizontalMargin;
        lp.rightMargin = horizontalMargin;
        lp.bottomMargin = bottomMargin;
        indicator.setLayoutParams(lp);
        return this;
    }

    public BannerViewPager setOnPageClickListener(OnPageClickListener listener) {
        this.onPageClickListener = listener;
        return this;
    }

    /**
     * Applies the settings to the pager. Needs setAdapter first.
     */
    public BannerViewPager create() {
        if (adapter == null) {
            throw new IllegalStateException("BannerViewPager needs an adapter before create()");
        }
        adapter.setInfiniteLoop(canLoop);
        // The adapter also reports a pagePosition, but only position reaches OnPageClickListener.
        // The listener field is read at click time, so setting it after create() still takes
        // effect.
        adapter.setOnItemClickListener((view, position, pagePosition) -> {
            if (onPageClickListener != null) {
                onPageClickListener.onPageClick(view, position);
            }
        });
        // ViewPager2's first child is its internal RecyclerView, and the padding and scroll
        // changes are made on it.
        RecyclerView recyclerView = (RecyclerView) viewPager.getChildAt(0);
        if (pageMargin > 0 || revealWidth > 0) {
            // Example: pageMargin 10 and revealWidth 20 give 30 px padding on each side. With
            // clipToPadding off, neighbouring pages draw into that padding, and
            // MarginPageTransformer keeps a 10 px gap between pages.
            int padding = pageMargin + revealWidth;
            recyclerView.setPadding(padding, 0, padding, 0);
            recyclerView.setClipToPadding(false);
            viewPager.setPageTransformer(new MarginPageTransformer(pageMargin));
        }
        if (scrollDuration > 0) {
            setScrollDuration(recyclerView);
        }
        viewPager.setAdapter(adapter);
        indicator.setVisibility(indicatorVisible ? View.VISIBLE : View.GONE);
        return this;
    }

    /**
     * Swaps in ScrollDurationManger so page changes take scrollDuration milliseconds.
     */
    private void setScrollDuration(RecyclerView recyclerView) {
        try {
            LinearLayoutManager origin = (LinearLayoutManager) recyclerView.getLayoutManager();
            ScrollDurationManger manager = new ScrollDurationManger(viewPager, scrollDuration, origin);
            recyclerView.setLayoutManager(manager);
            // ViewPager2 keeps its own reference to the layout manager in the private
            // mLayoutManager field. Reflection points that field at the new manager, so the pager
            // and its RecyclerView share it. Any reflective or runtime failure is only logged.
            Field field = ViewPager2.class.getDeclaredField("mLayoutManager");
            field.setAccessible(true);
            field.set(viewPager, manager);
        } catch (ReflectiveOperationException | RuntimeException e) {
            BannerUtils.log(e.getMessage());
        }
    }

    public List getData() {
        // Returns an empty list while no adapter is set.
        return adapter == null ? java.util.Collections.emptyList() : adapter.getItems();
    }

    /**
     * Replaces the pages and starts again from the first item.
     */
    public void setData(List data) {
        // Without an adapter the call is ignored, and the indicator and timer are left unchanged.
        if (adapter == null) {
            return;
        }
        // The timer stops first, so no scheduled page change runs while the data is being
        // replaced.
        stopLoop();
        adapter.setData(data);
        int size = adapter.getDataSize();
        indicator.setCount(size);
        indicator.setCurrent(0);
        if (size > 0) {
            int start = 0;
            if (canLoop && size > 1) {
                // In loop mode the start is the middle position rounded down to a multiple of the
                // data size. Example: getItemCount() 1000 and size 3 give middle 500, 500 % 3 = 2,
                // start 498.
                int middle = adapter.getItemCount() / 2;
                start = middle - middle % size;
            }
            viewPager.setCurrentItem(start, false);
        }
        // Restarts only if autoPlay is on and at least two items are present; otherwise startLoop
        // returns.
        startLoop();
    }

    public int getCurrentItem() {
        return adapter == null ? 0 : BannerUtils.getRealPosition(viewPager.getCurrentItem(), adapter.getDataSize());
    }

    public void startLoop() {
        // Gives no second post while playing, and no timer when autoPlay is off, no adapter is set
        // or the data has fewer than two items.
        if (playing || !autoPlay || adapter == null || adapter.getDataSize() <= 1) {
            return;
        }
        playing = true;
        handler.postDelayed(loopRunnable, interval);
    }

    public void stopLoop() {
        playing = false;
        handler.removeCallbacks(loopRunnable);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        // A touch down pauses the timer, and lifting or cancelling resumes it, so auto play does
        // not fight a drag. The event still goes to the children.
        if (action == MotionEvent.ACTION_DOWN) {
            stopLoop();
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            startLoop();
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        startLoop();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Removing the runnable before detaching means no page change is posted to a view that has
        // left the window.
        stopLoop();
        super.onDetachedFromWindow();
    }

    @Override
    public void onResume(@NonNull LifecycleOwner owner) {
        startLoop();
    }

    @Override
    public void onPause(@NonNull LifecycleOwner owner) {
        stopLoop();
    }

    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {
        stopLoop();
        // Also detaches from the owner's lifecycle, so later resume events no longer restart the
        // loop.
        owner.getLifecycle().removeObserver(this);
    }

    /**
     * One dot per item; the current one in the checked colour.
     */
    static final class DotIndicator extends View {
        final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        int count;
        int current;
        int radius;
        int gap;
        int checkedColor;
        int normalColor;

        DotIndicator(Context context) {
            super(context);
        }

        void setCount(int count) {
            // Count decides the measured width, so this requests a layout as well as a redraw.
            this.count = count;
            requestLayout();
            invalidate();
        }

        void setCurrent(int current) {
            this.current = current;
            invalidate();
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            // Ignores the measure specs. Example: count 4, radius 8, gap 16 gives width 4 * 16 + 3
            // * 16 = 112 and height 16. Zero or one item measures 0 by 0.
            int width = count <= 1 ? 0 : count * radius * 2 + (count - 1) * gap;
            setMeasuredDimension(width, count <= 1 ? 0 : radius * 2);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            // A single page shows no dots.
            if (count <= 1) {
                return;
            }
            for (int i = 0; i < count; i++) {
                paint.setColor(i == current ? checkedColor : normalColor);
                // Each dot steps one diameter plus the gap. With radius 8 and gap 16 the centres
                // are 8, 40, 72 and 104, and the last dot ends at the measured width of 112.
                float cx = radius + i * (radius * 2 + gap);
                canvas.drawCircle(cx, radius, radius, paint);
            }
        }
    }
}
