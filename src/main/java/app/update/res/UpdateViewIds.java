package app.update.res;

/**
 * Static view-id constants referenced by field name; the numbers are resource ids and carry no
 * meaning on their own.
 */
public abstract class UpdateViewIds {
    public static int btn_update = 2131362039;
    public static int ib_close = 2131362243;
    public static int iv_bg = 2131362266;
    public static int line = 2131362997;
    public static int np_bar = 2131363116;
    public static int tv_description = 2131363710;
    public static int tv_size = 2131363752;
    public static int tv_title = 2131363768;
}
