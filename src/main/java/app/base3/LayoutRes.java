/*
 * Re-exposes layout resource ids from the base module's R class as static fields. They cover the
 * base activity, the title bar, the toast items and the empty, error and loading state views.
 */
package app.base3;

import org.dradanix.ioliya.base.R;

public abstract class LayoutRes {
    public static int activity_base = R.layout.activity_base;

    public static int layout_custom_toast_item = R.layout.layout_custom_toast_item;

    public static int layout_reward_toast_item = R.layout.layout_reward_toast_item;

    public static int title_bar = R.layout.title_bar;

    public static int layout_view_empty = R.layout.layout_view_empty;

    public static int layout_view_error = R.layout.layout_view_error;

    public static int layout_view_loading = R.layout.layout_view_loading;
}
