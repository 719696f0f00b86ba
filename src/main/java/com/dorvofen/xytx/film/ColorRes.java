package com.dorvofen.xytx.film;

/**
 * Int ids of color resources. Each field is the matching entry of the generated R.color. The
 * fields are not final, so any code can reassign them.
 */
public abstract class ColorRes {
    public static int color_3399ff = R.color.color_3399ff;
    public static int color_707070 = R.color.color_707070;
    public static int color_868686 = R.color.color_868686;
    public static int color_e5e5e5 = R.color.color_e5e5e5;
    public static int gray_1200 = R.color.gray_1200;
    public static int gray_200 = R.color.gray_200;
    public static int gray_900 = R.color.gray_900;
    public static int gray_e8e8e8 = R.color.gray_e8e8e8;
    public static int orange = R.color.orange;
    public static int red_checked_color = R.color.red_checked_color;
    public static int red_normal_color = R.color.red_normal_color;
    public static int white = R.color.white;
}
