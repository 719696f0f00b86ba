package app.base3;

/**
 * Non-final int fields; each access reads the current stored value, not a compile-time constant.
 */
public abstract class IdRes2 {
    public static int progress_bar = 2131363172;

    public static int linear_base = 2131363001;

    public static int tv_content_text = 2131363707;

    public static int aciv_back = 2131361852;

    public static int view_status_Bar = 2131363805;

    public static int tag_debounce_click_time = 2131363612;

    public static int actv_right_text = 2131361877;

    public static int root_title = 2131363195;

    public static int actv_center_title = 2131361876;

    public static int iv_error_image = 2131362272;

    public static int iv_empty_image = 2131362271;

    public static int tv_toast_content = 2131363769;
}
