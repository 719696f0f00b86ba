// Stand-in for com.hjq.device.compat.DeviceBrand (DeviceCompat, not on Maven Central).
package com.hjq.device.compat;

import android.os.Build;

public class DeviceBrand {

    public static String getBrandName() {
        return Build.BRAND;
    }
}
