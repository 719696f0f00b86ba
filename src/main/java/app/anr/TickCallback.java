/*
 * Single-method callback that receives one long value through onTick.
 */
package app.anr;

public interface TickCallback {

    void onTick(final long newProgress);
}
