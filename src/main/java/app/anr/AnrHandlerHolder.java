/*
 * Wraps one AnrHandler in a final field so it can be passed along as a single object.
 */
package app.anr;

import com.varbto.utils.anr.AnrHandler;

public final class AnrHandlerHolder {

    public final AnrHandler anrHandler;

    public AnrHandlerHolder(AnrHandler anrHandler) {
        this.anrHandler = anrHandler;
    }
}
