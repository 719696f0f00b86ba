/*
 * Ignores the dialog result and has a new OAuthCallback handle a listener that wraps this
 * callback, then returns null.
 */
package com.baidu.oauth.sdk.auth;

public class LoginCallback extends AuthDialog.Callback {
    public final AuthDialog owner;

    public LoginCallback(final AuthDialog owner) {
        owner.super();
        this.owner = owner;
    }

    @Override
    public String onResult(AuthDialog.Result result) {
        new OAuthCallback().handle(new LoginCallbackListener(this));
        return null;
    }
}
