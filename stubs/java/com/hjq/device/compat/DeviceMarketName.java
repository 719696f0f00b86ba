// Stand-in for com.hjq.device.compat.DeviceMarketName (DeviceCompat, not on Maven Central).
package com.hjq.device.compat;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

public class DeviceMarketName {

    /** The device name the user sees in Settings, or the model when there is none. */
    public static String getMarketName(Context context) {
        String name = Settings.Global.getString(context.getContentResolver(), Settings.Global.DEVICE_NAME);
        if (name == null || name.isEmpty()) {
            return Build.MODEL;
        }
        return name;
    }
}
