/*
 * Request callback that passes the JSON flag to its superclass and ignores every result.
 */
package app.security;

import app.http.RequestCallback;

public class OauthResultCallback extends RequestCallback {

    public OauthResultCallback(boolean expectJson) {
        super(expectJson);
    }

    @Override
    public void onResult(int code, String response) {
    }

}
