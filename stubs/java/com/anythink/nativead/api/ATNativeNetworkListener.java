// Stand-in for com.anythink.nativead.api.ATNativeNetworkListener of the AnyThink (TopOn/Taku) ad SDK, which Maven Central does not serve.
package com.anythink.nativead.api;

import com.anythink.core.api.AdError;

public interface ATNativeNetworkListener {
    void onNativeAdLoaded();

    void onNativeAdLoadFail(AdError adError);
}
