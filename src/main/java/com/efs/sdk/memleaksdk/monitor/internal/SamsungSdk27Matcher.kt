/*
 * Tests device build info for brand "samsung" on SDK version 27, shared through one static
 * instance.
 */
package com.efs.sdk.memleaksdk.monitor.internal

import kotlin.jvm.internal.Lambda

internal class SamsungSdk27Matcher : Lambda<Boolean>(1), Function1<DeviceBuildInfo, Boolean> {

    override fun invoke(deviceInfo: DeviceBuildInfo): Boolean {
        // The brand comparison is case-sensitive, so "Samsung" gives false.
        return deviceInfo.brand == "samsung" && deviceInfo.sdkVersion == 27
    }

    companion object {

        @JvmField
        val instance = SamsungSdk27Matcher()
    }
}
