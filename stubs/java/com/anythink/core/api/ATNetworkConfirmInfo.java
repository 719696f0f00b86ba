// Stand-in for com.anythink.core.api.ATNetworkConfirmInfo of the AnyThink (TopOn/Taku) ad SDK, which Maven Central does not serve.
package com.anythink.core.api;

/**
 * Passed to download-confirm callbacks; this stand-in never makes one.
 */
public class ATNetworkConfirmInfo {
}
