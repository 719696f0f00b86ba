// Stand-in for com.anythink.interstitial.api.ATInterstitialAutoLoadListener of the AnyThink (TopOn/Taku) ad SDK, which Maven Central does not serve.
package com.anythink.interstitial.api;

import com.anythink.core.api.AdError;

public interface ATInterstitialAutoLoadListener {
    void onInterstitialAutoLoaded(String placementId);

    void onInterstitialAutoLoadFail(String placementId, AdError adError);
}
