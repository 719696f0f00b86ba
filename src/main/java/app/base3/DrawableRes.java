package app.base3;

/**
 * Plain non-final statics, so any code may reassign these values.
 */
public abstract class DrawableRes {

    public static int bg_shape_toast = 2131230998;

    public static int ic_back_black = 2131231108;

    public static int bg_shape_reward_toast = 2131230996;

    public static int ic_launcher_background = 2131231140;

    public static int ic_back_white = 2131231109;
}
