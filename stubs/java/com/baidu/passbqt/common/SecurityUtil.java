// Stand-in for com.baidu.passbqt.common.SecurityUtil (Baidu pass SDK, not on Maven Central): the one hash helper app.security.AppUtils calls, under the name it calls.
package com.baidu.passbqt.common;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Hex digest of a byte array, as AppUtils.getSignatureHash uses it for a signing certificate.
 */
public class SecurityUtil {

    /**
     * MD5 of data as hex; lowerCase false gives upper-case digits, as AppUtils.sha1Hex does.
     */
    public static String OooO00o(byte[] data, boolean lowerCase) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(data);
            StringBuilder hex = new StringBuilder(digest.length * 2);
            for (byte b : digest) {
                hex.append(String.format(lowerCase ? "%02x" : "%02X", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            return "";
        }
    }
}
