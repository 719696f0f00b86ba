/*
 * Encrypts text with AES in CBC mode without cipher padding, so pad first fills the plaintext with
 * spaces up to a 16-byte boundary. The field values go straight to SecretKeySpec as the key
 * algorithm and to Cipher.getInstance as the transformation.
 */
package app.security;

import reporting.ErrorReporter;

import java.security.NoSuchAlgorithmException;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AesCipher {
    public String cipherMode;
    public String charset;
    public String transform;

    public AesCipher(String transform, String cipherMode, String charset) {
        this.transform = transform;
        this.cipherMode = cipherMode;
        this.charset = charset;
    }

    /**
     * Adds between 1 and 16 spaces: a 5-byte string gets 11, and a 16-byte string gets a full 16.
     * Length is measured in default-charset bytes, the same bytes encrypt feeds to the cipher.
     */
    public static String pad(String source) {
        int paddingLength = 16 - (source.getBytes().length % 16);
        for (int i = 0; i < paddingLength; i++) {
            source = source + " ";
        }
        return source;
    }

    public AesCipher() {
        this("AES", "AES/CBC/NoPadding", "UTF-8");
    }

    /**
     * Null or empty input is reported and yields null, and a missing algorithm is logged and
     * yields null. Other errors, such as a key that is not 16, 24 or 32 bytes or an IV that is not
     * 16 bytes, propagate from init.
     */
    public byte[] encrypt(String plainText, String secretKey, String iv) throws Exception {
        if (plainText != null && plainText.length() != 0) {
            try {
                byte[] ivBytes = iv.getBytes(this.charset);
                IvParameterSpec ivSpec = new IvParameterSpec(ivBytes);
                SecretKeySpec keySpec = new SecretKeySpec(secretKey.getBytes(), this.transform);
                Cipher cipher = Cipher.getInstance(this.cipherMode);
                cipher.init(Cipher.ENCRYPT_MODE, keySpec, ivSpec);
                return cipher.doFinal(pad(plainText).getBytes());
            } catch (NoSuchAlgorithmException e) {
                Logger.error("oauth_", e.toString());
                return null;
            }
        } else {
            ErrorReporter.report("Empty string");
            return null;
        }
    }
}
