// Stand-in for com.hjq.device.compat.DeviceOs (DeviceCompat, not on Maven Central).
package com.hjq.device.compat;

public class DeviceOs {

    /** No vendor system is recognised here, so the name is that of the base system. */
    public static String getOsName() {
        return "Android";
    }
}
