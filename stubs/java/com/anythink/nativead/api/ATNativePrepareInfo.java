// Stand-in for com.anythink.nativead.api.ATNativePrepareInfo of the AnyThink (TopOn/Taku) ad SDK, which Maven Central does not serve.
package com.anythink.nativead.api;

/**
 * Click and close views of a self-rendered native ad for {@link NativeAd#prepare}; the callers pass
 * none.
 */
public class ATNativePrepareInfo {
}
