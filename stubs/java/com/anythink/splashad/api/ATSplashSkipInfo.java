// Stand-in for com.anythink.splashad.api.ATSplashSkipInfo of the AnyThink (TopOn/Taku) ad SDK, which Maven Central does not serve.
package com.anythink.splashad.api;

/**
 * A custom skip button for {@link ATSplashAd#show}; the callers pass none.
 */
public class ATSplashSkipInfo {
}
