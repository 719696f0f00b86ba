// Stand-in for com.anythink.rewardvideo.api.ATRewardVideoAutoLoadListener of the AnyThink (TopOn/Taku) ad SDK, which Maven Central does not serve.
package com.anythink.rewardvideo.api;

import com.anythink.core.api.AdError;

public interface ATRewardVideoAutoLoadListener {
    void onRewardVideoAutoLoaded(String placementId);

    void onRewardVideoAutoLoadFail(String placementId, AdError adError);
}
