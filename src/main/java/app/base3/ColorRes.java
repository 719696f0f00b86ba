/*
 * Exposes the base module's black and white color resource ids as static fields.
 */
package app.base3;

import org.dradanix.ioliya.base.R;

public abstract class ColorRes {
    public static int black = R.color.black;

    public static int white = R.color.white;
}
