/*
 * Mutable settings read by AnrInitializer.init, including the context, dump dir and
 * stackCollection flag.
 */
package app.anr;

import android.content.Context;

public final class InitParams {

    public boolean stackCollection;
    public Context context;
    public AnrHandlerHolder handlerHolder;
    public String dir;
}
