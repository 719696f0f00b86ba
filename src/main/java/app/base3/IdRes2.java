/*
 * Re-exposes view id resources from the base module's R class as static int fields. The values are
 * copied once, when the class initializes. The fields are not final, so any code that assigns one
 * changes the id that every later reader sees.
 */
package app.base3;

import org.dradanix.ioliya.base.R;

public abstract class IdRes2 {
    public static int progress_bar = R.id.progress_bar;

    public static int linear_base = R.id.linear_base;

    public static int tv_content_text = R.id.tv_content_text;

    public static int aciv_back = R.id.aciv_back;

    public static int view_status_Bar = R.id.view_status_Bar;

    public static int tag_debounce_click_time = R.id.tag_debounce_click_time;

    public static int actv_right_text = R.id.actv_right_text;

    public static int root_title = R.id.root_title;

    public static int actv_center_title = R.id.actv_center_title;

    public static int iv_error_image = R.id.iv_error_image;

    public static int iv_empty_image = R.id.iv_empty_image;

    public static int tv_toast_content = R.id.tv_toast_content;
}
