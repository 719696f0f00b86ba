/*
 * Returns the given text in Unicode NFC form via java.text.Normalizer.
 */
package app.http2;

import java.text.Normalizer;

public abstract class NfcNormalizer {
   public static final String normalizeNfc(String keywords) {
      return Normalizer.normalize(keywords, Normalizer.Form.NFC);
   }
}
