package app.base3;

/**
 * Plain non-final statics, so any code may reassign these values.
 */
public abstract class ColorRes {
    public static int black = 2131099705;

    public static int white = 2131100735;
}
