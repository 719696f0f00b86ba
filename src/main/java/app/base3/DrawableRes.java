/*
 * Re-exposes drawable resource ids from the base module's R class as static fields, so other code
 * can refer to them through this class.
 */
package app.base3;

import org.dradanix.ioliya.base.R;

public abstract class DrawableRes {

    public static int bg_shape_toast = R.drawable.bg_shape_toast;

    public static int ic_back_black = R.drawable.ic_back_black;

    public static int bg_shape_reward_toast = R.drawable.bg_shape_reward_toast;

    public static int ic_launcher_background = R.drawable.ic_launcher_background;

    public static int ic_back_white = R.drawable.ic_back_white;
}
