/*
 * Reads and writes WebView cookies through Android's CookieManager. getCookieValue parses the
 * cookie header stored for one URL to find a named value, and getBduss applies it to the domain
 * from StringCodec. syncCookies builds a cuid cookie string for each domain StringCodec lists, and
 * setCookies stores that URL-to-cookie map and flushes it.
 */
package com.baidu.oauth.sdk.auth;

import android.content.Context;
import android.text.TextUtils;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import app.security.AppUtils;
import security.Logger;
import app.security.StringCodec;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Set;

public class CookieHelper {

    public String getBduss(Context context) {
        return getCookieValue(context, StringCodec.getCookieDomain(), "BDUSS");
    }

    /**
     * Returns the value of the first pair whose name matches exactly. A pair is skipped unless
     * splitting it on "=" gives exactly two parts, so a value containing "=" is never returned.
     * For the header "BDUSS=abc; x=1" and the name BDUSS, the result is "abc". A missing header,
     * no match, or any thrown error gives "".
     */
    public final String getCookieValue(Context context, String url, String name) {
        String value = "";
        try {
            CookieSyncManager.createInstance(context);
            CookieManager cookieManager = CookieManager.getInstance();

            String cookie = cookieManager.getCookie(url);
            if (TextUtils.isEmpty(cookie)) {

                return "";
            }
            String[] array = cookie.split(";");

            for (String str : array) {
                str = str.trim();
                if (!TextUtils.isEmpty(str)) {
                    String[] str1Array = str.split("=");

                    if (str1Array.length == 2) {
                        String key = str1Array[0];
                        if (key.equals(name)) {
                            return str1Array[1];
                        }
                    }
                }
            }
        } catch (Throwable e) {
            Logger.error(e);
        }
        return value;
    }

    /**
     * For domain "a.com" and cuid "c1" this yields "cuid=c1;domain=a.com;path=/;httponly".
     */
    public final String buildCookieString(String domain, String cuid) {
        StringBuffer sb = new StringBuffer();
        sb.append("cuid=").append(cuid);
        sb.append(';');
        sb.append("domain=").append(domain);
        sb.append(';');
        sb.append("path=/;httponly");
        return sb.toString();
    }

    public final void setCookies(Context context, HashMap<String, String> cookieMap) {
        AppUtils.requireNonNull(context, "context is null");

        if (cookieMap == null || cookieMap.size() == 0) {
            return;
        }

        CookieSyncManager.createInstance(context);
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        Set<String> keys = cookieMap.keySet();

        for (String key : keys) {
            // Entries with an empty URL key or an empty cookie value are skipped rather than
            // stored.
            if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty((CharSequence) cookieMap.get(key))) {
                cookieManager.setCookie(key, (String) cookieMap.get(key));
            }
        }

        cookieManager.flush();
    }

    /**
     * Returns false at once for a null context or an empty cuid. It also returns false when the
     * loop or setCookies throws; that error is caught and not logged.
     */
    public boolean syncCookies(Context context, String cuid) {
        if (context == null) {
            return false;
        }

        if (TextUtils.isEmpty(cuid)) {
            return false;
        }

        try {
            HashMap<String, String> cookieMap = new HashMap(3);

            ArrayList<String> domains = StringCodec.getCookieDomains();

            int length = domains.size();

            for (int index = 0; index < length; index++) {
                String domain = (String) domains.get(index);
                String url = "https://" + domain;
                String cookie = buildCookieString(domain, cuid);

                cookieMap.put(url, cookie);
            }

            setCookies(context, cookieMap);

            return true;
        } catch (Throwable e) {

        }

        return false;
    }

}
