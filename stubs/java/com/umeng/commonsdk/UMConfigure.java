// Stand-in for com.umeng.commonsdk.UMConfigure (Umeng analytics): the served SDK sends to its own hosts, which no run here may reach.
package com.umeng.commonsdk;

import android.content.Context;

/**
 * Analytics are off in this build: every call is a no-op.
 */
public class UMConfigure {

    public static final int DEVICE_TYPE_PHONE = 1;

    public static void preInit(Context context, String appKey, String channel) {
    }

    public static void init(Context context, String appKey, String channel, int deviceType, String pushSecret) {
    }

    public static void setLogEnabled(boolean enabled) {
    }
}
