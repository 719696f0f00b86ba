/*
 * Sends a GET request to the OAuth base URL and does not wait for it to finish. The parameters are
 * the fixed defaults, then the name, then the caller's pairs. The reply goes to an
 * OauthResultCallback, whose onResult does nothing.
 */
package app.security;

import android.text.TextUtils;

import app.http.HttpRequester;
import app.http.RequestParams;

import java.util.HashMap;
import java.util.Map;

public abstract class OauthRequest {

    /**
     * A shared static map that is copied into each request's parameters before the name and caller
     * pairs are added.
     */
    public static final HashMap defaultParams = new HashMap<>();

    static {
        defaultParams.put("pid", "111");
        defaultParams.put("type", "1023");
        defaultParams.put("device", "android");
    }

    public static void sendRequest(String name, HashMap keyValueMap) {
        // A null or empty name sends nothing.
        if (TextUtils.isEmpty(name)) return;
        try {
            RequestParams oauthResultParams = new RequestParams();
            oauthResultParams.putAll(defaultParams);
            oauthResultParams.put("name", name);
            if (keyValueMap != null) {
                for (Object o : keyValueMap.entrySet()) {
                    Map.Entry entry = (Map.Entry) o;
                    // Pairs with a null or empty key or value are skipped. A key or value that is
                    // not a CharSequence throws ClassCastException, which is caught below.
                    if (!TextUtils.isEmpty((CharSequence) entry.getKey())
                        && !TextUtils.isEmpty((CharSequence) entry.getValue())) {
                        oauthResultParams
                            .put((String) entry.getKey(), (String) entry.getValue());
                    }
                }
            }
            new HttpRequester()
                .get(OauthConfig.baseUrl(), oauthResultParams, new OauthResultCallback(true));
        } catch (Throwable e) {
            LogUtils.logError(e);
        }
    }

}
