// Stand-in for com.baidu.oauth.sdkbqt.callback.OauthCallback (Baidu OAuth SDK, not on Maven Central): the type only, no member is called.
package com.baidu.oauth.sdkbqt.callback;

/**
 * The OAuth result callback that oauth.callback.OauthCallbackBase/OauthCallbackStub implement.
 */
public interface OauthCallback {
}
