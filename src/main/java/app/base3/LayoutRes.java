package app.base3;

/**
 * Plain non-final statics, so any code may reassign these values.
 */
public abstract class LayoutRes {
    public static int activity_base = 2131558429;

    public static int layout_custom_toast_item = 2131558759;

    public static int layout_reward_toast_item = 2131558762;

    public static int title_bar = 2131559003;

    public static int layout_view_empty = 2131558765;

    public static int layout_view_error = 2131558766;

    public static int layout_view_loading = 2131558767;
}
