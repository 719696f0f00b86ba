/*
 * Chooses the platform object for the running environment, and reads or writes the Context on
 * whichever platform is current. OooO00o() runs the shared setup first, then asks two candidate
 * providers in order and returns the first result that is not null. OooO0O0() and OooO0Oo(Context)
 * act only when the current platform implements ContextAwarePlatform.
 */
package okhttp3.internal.platform;

import android.content.Context;
import android.os.Build;

import diagnostics.Failures;
import platformcontext.ContextAwarePlatform;
import setup.PlatformSetup;

/**
 * Singleton responsible for returning the correct {@link OooO0OO_2}
 * implementation for the current environment.
 */
public final class OooO0o {
    public static final OooO0o OooO00o = new OooO0o();

    public final OooO0OO_2 OooO00o() {
        PlatformSetup.INSTANCE.prepare();

        OooO0OO_2 platform = OooO00o_2.OooO0o.OooO00o();
        if (platform == null) {
            platform = OooO0O0_2.OooO0o.OooO00o();
        }
        if (platform != null) {
            return platform;
        }

        // When neither candidate yields a platform, the SDK level is reported through
        // Failures.fail, and null is returned only if that call comes back.
        Failures.fail("Expected Android API level 21+ but was ", Build.VERSION.SDK_INT);
        return null;
    }

    public final Context OooO0O0() {
        OooO0OO_2 platform = OooO0OO_2.OooO00o.OooO0o0();
        ContextAwarePlatform androidPlatform = null;
        if (platform instanceof ContextAwarePlatform) {
            androidPlatform = (ContextAwarePlatform) platform;
        }

        // Any other platform type, or no platform, gives null rather than an error.
        if (androidPlatform != null) {
            return androidPlatform.getContext();
        }
        return null;
    }

    public final boolean OooO0OO() {
        return true;
    }

    public final void OooO0Oo(Context context) {
        OooO0OO_2 platform = OooO0OO_2.OooO00o.OooO0o0();
        ContextAwarePlatform androidPlatform = null;
        if (platform instanceof ContextAwarePlatform) {
            androidPlatform = (ContextAwarePlatform) platform;
        }
        // For a platform without context support, the call does nothing.
        if (androidPlatform != null) {
            androidPlatform.setContext(context);
        }
    }

}
