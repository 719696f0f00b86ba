// Stand-in for com.anythink.core.api.ATAdRevenueListener of the AnyThink (TopOn/Taku) ad SDK, which Maven Central does not serve.
package com.anythink.core.api;

public interface ATAdRevenueListener {
    void onAdRevenuePaid(ATAdInfo adInfo);
}
