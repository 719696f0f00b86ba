/*
 * Passes the owning AuthDialog to AuthDialog.dismiss when a message with what equal to 1 arrives,
 * and ignores every other message.
 */
package com.baidu.oauth.sdk.auth;

import android.os.Handler;
import android.os.Message;

public class AuthHandler extends Handler {
    public final AuthDialog outer;

    public AuthHandler(AuthDialog outer) {
        this.outer = outer;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 1) {
            AuthDialog.dismiss(this.outer);
        }
    }
}
