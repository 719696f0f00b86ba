// Stand-in for com.anythink.splashad.api.ATSplashAdExtraInfo of the AnyThink (TopOn/Taku) ad SDK, which Maven Central does not serve.
package com.anythink.splashad.api;

public class ATSplashAdExtraInfo {

    private final int dismissType;

    public ATSplashAdExtraInfo(int dismissType) {
        this.dismissType = dismissType;
    }

    public int getDismissType() {
        return dismissType;
    }
}
