/*
 * Static helpers for package signatures, query strings, SHA-1 and Base64, the soft keyboard,
 * network state and app metadata. Several lookups catch failures and return a neutral value (an
 * empty string, false, "0" or null) instead of throwing, so callers must check results rather than
 * catch exceptions. HttpRequester relies on isNetworkAvailable before each request.
 */
package app.security;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.ConnectivityManager;
import android.text.TextUtils;
import android.util.Base64;
import android.view.inputmethod.InputMethodManager;

import com.baidu.passbqt.common.SecurityUtil;

import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Set;

public abstract class AppUtils {

    /**
     * check if there is a permission
     *
     * @param permission string
     * @param ctx        Context
     * @return boolean
     */
    public static boolean hasPermission(String permission, Context ctx) {
        // Any exception thrown by the check counts as not granted.
        try {
            boolean hasPermission = true;
            if (ctx.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                hasPermission = false;
            }
            return hasPermission;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Hashes only the first signing certificate, through SecurityUtil.OooO00o; a null context, an
     * empty package name, no signatures or a failed lookup all give an empty string.
     */
    public static String getSignatureHash(Context context, String pkName) {
        if (context == null || TextUtils.isEmpty(pkName)) {
            return "";
        }
        try {
            Signature[] signatures = context.getPackageManager().getPackageInfo(pkName, PackageManager.GET_SIGNATURES).signatures;
            if (signatures.length > 0) {
                return SecurityUtil.OooO00o(signatures[0].toByteArray(), false);
            }
            return "";
        } catch (Throwable throwable) {
            Logger.logException(throwable);
            return "";
        }
    }

    /**
     * Joins pairs as key=value with &, skipping entries whose key or value is empty. Nothing is
     * URL-encoded and the order follows HashMap iteration, so {a=1, b=""} gives a=1.
     */
    public static String buildQuery(HashMap hashmap) {
        StringBuilder result = new StringBuilder();
        for (String key : (Set<String>) hashmap.keySet()) {
            String value = (String) hashmap.get(key);
            if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
                if (result.length() != 0) {
                    result.append("&");
                }
                result.append(key);
                result.append("=");
                result.append(value);
            }
        }
        return result.toString();
    }

    /**
     * Encodes standard Base64 by taking 6 bits at a time: b counts the bits of the current byte
     * still wanted and shift the bits already taken, so the three branches cycle once per 3 input
     * bytes. The first pass reads value[0], so the input needs at least one byte.
     */
    public static String base64Encode(byte[] value) {
        StringBuilder result = new StringBuilder();
        int bitLength = value.length * 8;
        String base64Chars = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/";
        int bitIndex = 0;
        int byteIndex = 0;
        int shift = 0;
        byte lookupValue = 0;
        int b = 6;
        int remaining;

        // Trace for the single byte 0xFF: the shift == 0 branch gives 0xFF >> 2 = 63 ('/'),
        // leaving 2 bits; the tail step gives (0xFF << 4) & 0x3f = 48 ('w'), and 8 % 3 = 2 adds
        // ==, so the result is /w==.
        do {
            // The value straddles two bytes: the remaining bits of this byte become the high bits,
            // and the next byte fills in the rest.
            if (shift > 0 && b > 0) {
                int curr = (value[byteIndex] & 0xff) << b;
                byteIndex++;
                int next = value[byteIndex] & 0xff;
                shift = 8 - b;
                lookupValue = (byte) ((byte) (curr | (next >> shift)) & 0x3f);
                b = 6 - shift;
            } else if (shift == 0) {
                lookupValue = (byte) ((value[byteIndex] & 0xff) >> (8 - b));
                shift = 2;
                b = 4;
            } else if (b == 0) {
                lookupValue = (byte) (value[byteIndex] & 0x3f);
                shift = 0;
                b = 6;
            }
            result.append(base64Chars.charAt(lookupValue));
            bitIndex += 6;
            byteIndex = bitIndex / 8;
            remaining = bitLength - bitIndex;
        } while (remaining >= 6);

        // Only 2 or 4 bits can be left over here; they are shifted up into one final character.
        if (remaining > 0) {
            byte lastValue = value[value.length - 1];
            byte paddingValue = (byte) ((lastValue << (6 - remaining)) & 0x3f);
            result.append(base64Chars.charAt(paddingValue));
        }

        // The bit length mod 3 gives the Base64 pad count: 1 byte gives 8 % 3 = 2, 2 bytes give 16
        // % 3 = 1, and 3 bytes give 0.
        int paddingLength = bitLength % 3;
        for (int i = 0; i < paddingLength; i++) {
            result.append("=");
        }

        return result.toString();
    }

    /**
     * Returns an empty string if the digest cannot be computed. Each digest byte is appended as
     * one formatted piece, and passing lowerCase as false upper-cases the whole result.
     */
    public static String sha1Hex(byte[] input, boolean lowerCase) {
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-1");
            byte[] hashBytes = digest.digest(input);
            StringBuilder hexBuilder = new StringBuilder();
            for (int i = 0; i < hashBytes.length; i++) {
                hexBuilder.append(String.format("", new Object[]{hashBytes[i]}));
            }
            return lowerCase ? hexBuilder.toString() : hexBuilder.toString().toUpperCase();
        } catch (Exception e) {
            Logger.logException(e);
        }
        return "";
    }

    public static void hideKeyboard(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hiding needs a window token, so a focused view with a token is required first; flag 2 is
        // InputMethodManager.HIDE_NOT_ALWAYS.
        if (imm.isActive() && activity.getCurrentFocus() != null && activity.getCurrentFocus().getWindowToken() != null) {
            imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 2);
        }
    }

    /**
     * Reads the text after the first ?, or the whole string when there is none, and keeps only
     * pairs that split into exactly two parts: a?x=1&y&z=2=3 gives {x=1}. A later duplicate key
     * overwrites an earlier one, and a null or empty url gives an empty map.
     */
    public static HashMap parseQuery(String url) {
        HashMap<String, String> result = new HashMap<String, String>();

        if (!TextUtils.isEmpty(url)) {
            if (url.contains("?")) {
                try {
                    url = url.substring(url.indexOf("?") + 1, url.length());
                } catch (Exception e) {
                    Logger.logException(e);
                }
            }
            String paramString = url;

            for (String pair : paramString.split("&")) {
                String[] keyValue = pair.split("=");
                if (keyValue.length == 2) {
                    result.put(keyValue[0], keyValue[1]);
                }
            }
        }
        return result;
    }

    public static void requireNonNull(Object obj, String errorMessage) {
        if (obj == null) {
            // Runs only for a null obj; otherwise the method does nothing.
            okio.OooO0o.OooO00o(errorMessage);
        }
    }

    /**
     * Returns true whenever the system reports any active network, whether or not a server is
     * reachable; a null context or any failure gives false.
     */
    public static boolean isNetworkAvailable(Context context) {
        if (context == null) {
            return false;
        }
        try {
            return ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo() != null;
        } catch (Throwable throwable) {
            Logger.logException(throwable);
            return false;
        }
    }

    /**
     * Falls back to "0" if the package lookup throws.
     */
    public static String getVersionName(Context context) {
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return packageInfo.versionName;
        } catch (Throwable e) {
            Logger.logException(e);
            return "0";
        }
    }

    /**
     * Same lookup as getSignatureHash, but it hashes the first certificate with sha1Hex in upper
     * case.
     */
    public static String getSignatureHexHash(Context context, String pkName) {
        if (context == null || TextUtils.isEmpty(pkName)) {
            return "";
        }
        try {
            Signature[] signatures = context.getPackageManager().getPackageInfo(pkName, PackageManager.GET_SIGNATURES).signatures;
            if (signatures.length > 0) {
                return AppUtils.sha1Hex(signatures[0].toByteArray(), false);
            }
            return "";
        } catch (Throwable throwable) {
            Logger.logException(throwable);
            return "";
        }
    }

    /**
     * Decodes with Base64.DEFAULT and builds the String in the platform default charset.
     */
    public static String decodeBase64(String str) {
        return new String(Base64.decode(str, Base64.DEFAULT));
    }

    /**
     * Returns null, without logging, if the label lookup fails.
     */
    public static String getAppName(Context context) {
        try {
            PackageManager packageManager = context.getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            return packageInfo.applicationInfo.loadLabel(packageManager).toString();
        } catch (Throwable th) {
            return null;
        }
    }
}
