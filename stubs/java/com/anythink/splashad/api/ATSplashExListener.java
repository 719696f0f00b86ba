// Stand-in for com.anythink.splashad.api.ATSplashExListener of the AnyThink (TopOn/Taku) ad SDK, which Maven Central does not serve.
package com.anythink.splashad.api;

import android.content.Context;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATNetworkConfirmInfo;

public interface ATSplashExListener extends ATSplashAdListener {
    void onDeeplinkCallback(ATAdInfo adInfo, boolean isSuccess);

    void onDownloadConfirm(Context context, ATAdInfo adInfo, ATNetworkConfirmInfo networkConfirmInfo);

    void onSplashAdReward(ATAdInfo adInfo);
}
