/*
 * Produces lowercase hexadecimal MD5 digests of a string's UTF-8 bytes or of a file's contents,
 * both formatted through byteToHex, which gives exactly two characters per byte, so a successful
 * digest is 32 characters.
 */
package com.qq.e.comm.managers.plugin;

import java.io.File;
import java.io.FileInputStream;
import java.security.MessageDigest;

class Md5Utils {
    /**
     * Indexed by a nibble value 0–15, so the order must stay ascending or every hex output
     * changes.
     */
    public static final String[] HEX_DIGITS = {"0", "1", "2", "3", "4", "5", "6",
            "7", "8", "9", "a", "b", "c", "d", "e", "f"};

    /**
     * 把 byte[] 转换成 hex 格式的字符串
     *
     * @param b byte[]
     * @return hex 格式的字符串
     */
    public static String toHex(byte[] b) {
        // Output length is twice the array length; an empty array yields an empty string.
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < b.length; ++i) {
            sb.append(byteToHex(b[i]));
        }
        return sb.toString();
    }

    /**
     * 获取字符串 s 的 md5 值，并以 {@link Md5Utils#toHex(byte[])} 转换成 hex 字符串
     *
     * @param s 字符串源
     * @return MD5 值的 hex 格式
     */
    public static String md5(String s) {
        String sSrc = null;
        try {
            sSrc = new String(s);
            MessageDigest md = MessageDigest.getInstance("MD5");
            return toHex(md.digest(sSrc.getBytes("UTF-8")));
        } catch (Exception e) {
        }
        return sSrc;
    }

    public static String byteToHex(byte b) {
        // 把一个 byte 转换为 hex
        // 首先将 byte 转换为非负整数
        int r = (b < 0) ? b + 256 : b;
        // For example, -86 becomes 170, 170/16 = 10 and 170%16 = 10, giving "aa"; shifting into
        // 0..255 first keeps both indices inside the table.
        int d = r / 16;
        int m = r % 16;
        return HEX_DIGITS[d] + HEX_DIGITS[m];
    }

    public static String fileMd5(File inputFile) {
        if (null != inputFile && inputFile.exists()) {
            MessageDigest digest = null;
            FileInputStream in = null;
            byte buffer[] = new byte[16 * 1024];
            int len;
            try {
                digest = MessageDigest.getInstance("MD5");
                in = new FileInputStream(inputFile);
                // Reads the file in 16 KB chunks so it is never held in memory whole; a null or
                // missing file, or any read or digest error, yields an empty string.
                while ((len = in.read(buffer)) > 0) {
                    digest.update(buffer, 0, len);
                }
                return toHex(digest.digest());
            } catch (Exception e) {
            } finally {
                try {
                    if (in != null) {
                        in.close();
                    }
                } catch (Exception e) {
                }
            }
        }
        return "";
    }
}
