// Stand-in for com.efs.sdk.memleaksdk.monitor.internal.DeviceBuildInfo (U-APM memleak SDK, not on Maven Central): the device brand and API level a matcher reads.
package com.efs.sdk.memleaksdk.monitor.internal;

/**
 * The build facts a device matcher such as SamsungSdk27Matcher tests.
 */
public class DeviceBuildInfo {

    private final String brand;
    private final int sdkVersion;

    public DeviceBuildInfo(String brand, int sdkVersion) {
        this.brand = brand;
        this.sdkVersion = sdkVersion;
    }

    public String getBrand() {
        return brand;
    }

    public int getSdkVersion() {
        return sdkVersion;
    }
}
