// Stand-in for com.github.gzuliyujiang.oaid.DeviceID (Android_CN_OAID, not on Maven Central): no vendor OAID service here, so OAID is not supported.
package com.github.gzuliyujiang.oaid;

import android.content.Context;

public class DeviceID {

    public static boolean supportedOAID(Context context) {
        return false;
    }

    public static void getOAID(Context context, IGetter getter) {
        getter.onOAIDGetError(new UnsupportedOperationException("OAID is not supported on this device"));
    }
}
