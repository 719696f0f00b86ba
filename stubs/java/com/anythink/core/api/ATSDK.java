// Stand-in for com.anythink.core.api.ATSDK, the AnyThink (TopOn/Taku) ad SDK entry point, which Maven Central does not serve.
package com.anythink.core.api;

import android.content.Context;

/**
 * Records the ids it is given. Every ad request of this stand-in answers "no fill" unless
 * {@link #fill} is set.
 */
public class ATSDK {

    /**
     * Set by tests only. When true, ad requests fill: loads succeed, ads are ready and show, reward
     * and close. Default false: every request answers "no fill".
     */
    public static volatile boolean fill = false;

    private static volatile String appId;
    private static volatile String appKey;
    private static volatile boolean networkLogDebug;
    private static volatile int personalizedAdStatus;
    private static volatile boolean started;

    public static void setNetworkLogDebug(boolean debug) {
        networkLogDebug = debug;
    }

    public static void init(Context context, String appId, String appKey) {
        ATSDK.appId = appId;
        ATSDK.appKey = appKey;
    }

    public static void setPersonalizedAdStatus(int status) {
        personalizedAdStatus = status;
    }

    public static void start() {
        started = true;
    }
}
