/*
 * Throttles clicks with shared static state: a new id always passes, and a repeat of the same id
 * passes only more than 800 ms after its last accepted click.
 */
package com.dorvofen.xytx.film.widget;

import android.os.SystemClock;

/**
 * An auxiliary class to avoid duplicated clicks on components.
 */
public abstract class ClickThrottle {

    public static long lastClickTime = 0;
    public static int lastClickId = -1;

    public static boolean shouldProcess(int id) {
        long newTime = SystemClock.elapsedRealtime();
        if (lastClickId == -1 || lastClickId != id) {
            lastClickId = id;
            lastClickTime = newTime;
            return true;
        }
        long diff = newTime - lastClickTime;
        // Rejected clicks leave lastClickTime alone, so clicks at 0, 500 and 801 ms on one id
        // accept the first and third.
        if (diff > 800) {
            lastClickTime = newTime;
            return true;
        } else {
            return false;
        }
    }
}
