/*
 * Single-method callback that receives one long value through onElapsed.
 */
package app.anr;

public interface DurationCallback {

    void onElapsed(final long advance);
}
