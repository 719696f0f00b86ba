/*
 * Switch for the other-share feature; no code path turns it off.
 */
package app.share;

public abstract class OtherShareFeatureFlags {
    /** Always returns true. */
    public static boolean isEnabled() {
        return true;
    }
}
