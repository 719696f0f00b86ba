package app.http2;

import kotlin.text.o000OOo_2;
import kotlin.text.oo0o0Oo_2;
import kotlin.time.DurationUnit;
import kotlin.time.OooO00o_2;
import kotlin.time.OooO0O0_2;

import okhttp3.CacheControl;
import okhttp3.Headers;

public abstract class CacheControls {
   /**
    * Sets one flag and returns the same builder so calls chain; withNoCache, withImmutable,
    * withNoStore and withNoTransform work the same way.
    */
   public static final CacheControl.Builder withOnlyIfCached(CacheControl.Builder builder) {
      builder.setOnlyIfCached$okhttp(true);
      return builder;
   }

   /**
    * s-maxage stays -1, private, public and must-revalidate stay false, and the header text is
    * null, so headerValue renders the string from the fields on first use.
    */
   public static final CacheControl buildCacheControl(CacheControl.Builder builder) {
      return new CacheControl(
         builder.getNoCache$okhttp(),
         builder.getNoStore$okhttp(),
         builder.getMaxAgeSeconds$okhttp(),
         -1,
         false,
         false,
         false,
         builder.getMaxStaleSeconds$okhttp(),
         builder.getMinFreshSeconds$okhttp(),
         builder.getOnlyIfCached$okhttp(),
         builder.getNoTransform$okhttp(),
         builder.getImmutable$okhttp(),
         null
      );
   }

   /**
    * Caps only the upper side: 3000000000L gives Integer.MAX_VALUE, while 60L stays 60.
    */
   public static final int clampToInt(long value) {
      return value > 2147483647L ? Integer.MAX_VALUE : (int)value;
   }

   /**
    * Builds only-if-cached with a max-stale of Integer.MAX_VALUE seconds, the Duration made by
    * OooO0O0_2.OooOoo0.
    */
   public static final CacheControl onlyIfCachedStale(CacheControl.Companion companion) {
      CacheControl.Builder builder = new CacheControl.Builder().onlyIfCached();
      OooO00o_2.OooO00o_3 durationCompanion = OooO00o_2.OooO0oO;
      return builder.maxStale_LRDsOJo(OooO0O0_2.OooOoo0(Integer.MAX_VALUE, DurationUnit.SECONDS)).build();
   }

   public static final CacheControl noCacheControl(CacheControl.Companion companion) {
      return new CacheControl.Builder().noCache().build();
   }

   public static final CacheControl.Builder withNoCache(CacheControl.Builder builder) {
      builder.setNoCache$okhttp(true);
      return builder;
   }

   public static final CacheControl.Builder withImmutable(CacheControl.Builder builder) {
      builder.setImmutable$okhttp(true);
      return builder;
   }

   public static final CacheControl.Builder withNoStore(CacheControl.Builder builder) {
      builder.setNoStore$okhttp(true);
      return builder;
   }

   public static final CacheControl.Builder withNoTransform(CacheControl.Builder builder) {
      builder.setNoTransform$okhttp(true);
      return builder;
   }

   public static final CacheControl parseHeaders(CacheControl.Companion companion, Headers headers) {
      int size = headers.size();
      // The raw header value is kept only for a single Cache-Control header without Pragma.
      boolean canUseHeaderValue = true;
      String headerValue = null;
      boolean noCache = false;
      boolean noStore = false;
      int maxAgeSeconds = -1;
      int sMaxAgeSeconds = -1;
      boolean isPrivate = false;
      boolean isPublic = false;
      boolean mustRevalidate = false;
      int maxStaleSeconds = -1;
      int minFreshSeconds = -1;
      boolean onlyIfCached = false;
      boolean noTransform = false;
      boolean immutable = false;

      for (int i = 0; i < size; i++) {
         String name = headers.name(i);
         String value = headers.value(i);
         if (oo0o0Oo_2.OooOo0o(name, "Cache-Control", true)) {
            // The first Cache-Control value is kept; a second one clears canUseHeaderValue because
            // one raw string cannot stand for both.
            if (headerValue == null) {
               headerValue = value;
            } else {
               canUseHeaderValue = false;
            }
         } else {
            if (!oo0o0Oo_2.OooOo0o(name, "Pragma", true)) {
               continue;
            }

            canUseHeaderValue = false;
         }

         // pos is where the next directive starts. For max-age=60,no-cache: '=' gives tokenEnd 7
         // and name max-age, and the value spans 8 to 10, so pos becomes 10. The comma yields an
         // empty name and a null value, so pos becomes 11. no-cache runs to the end, tokenEnd
         // becomes 20 and the loop stops.
         int pos = 0;
         while (pos < value.length()) {
            int tokenEnd = indexOfAny(value, "=,;", pos);
            String parameterName = o000OOo_2.o00000oo(value.substring(pos, tokenEnd)).toString();
            String parameterValue;
            // Stopping on neither the end, ',' nor ';' means indexOfAny found '=', so a value
            // follows.
            if (tokenEnd != value.length()
               && value.charAt(tokenEnd) != ','
               && value.charAt(tokenEnd) != ';') {
               tokenEnd++;
               int valueStart = HttpStrings.indexOfNonWhitespace(value, tokenEnd);
               if (valueStart < value.length() && value.charAt(valueStart) == '"') {
                  int quotedStart = valueStart + 1;
                  // The value is the text after the opening quote up to quotedEnd, which OoooOo0
                  // computes from '"' and quotedStart; tokenEnd then moves one past quotedEnd.
                  int quotedEnd = o000OOo_2.OoooOo0(value, '"', quotedStart, false, 4, null);
                  parameterValue = value.substring(quotedStart, quotedEnd);
                  tokenEnd = quotedEnd + 1;
               } else {
                  tokenEnd = indexOfAny(value, ",;", valueStart);
                  parameterValue = o000OOo_2.o00000oo(value.substring(valueStart, tokenEnd)).toString();
               }
            } else {
               // No '=' means no value; stepping past the separator, or to length + 1 at the end,
               // moves pos on and lets the loop finish.
               tokenEnd++;
               parameterValue = null;
            }

            // Unknown names are ignored, and a repeated directive overwrites the earlier one, so
            // max-age=10,max-age=20 keeps the result for 20.
            if (oo0o0Oo_2.OooOo0o("no-cache", parameterName, true)) {
               noCache = true;
            } else if (oo0o0Oo_2.OooOo0o("no-store", parameterName, true)) {
               noStore = true;
            } else if (oo0o0Oo_2.OooOo0o("max-age", parameterName, true)) {
               maxAgeSeconds = HttpStrings.toNonNegativeInt(parameterValue, -1);
            } else if (oo0o0Oo_2.OooOo0o("s-maxage", parameterName, true)) {
               sMaxAgeSeconds = HttpStrings.toNonNegativeInt(parameterValue, -1);
            } else if (oo0o0Oo_2.OooOo0o("private", parameterName, true)) {
               isPrivate = true;
            } else if (oo0o0Oo_2.OooOo0o("public", parameterName, true)) {
               isPublic = true;
            } else if (oo0o0Oo_2.OooOo0o("must-revalidate", parameterName, true)) {
               mustRevalidate = true;
            } else if (oo0o0Oo_2.OooOo0o("max-stale", parameterName, true)) {
               // max-stale passes Integer.MAX_VALUE where the other numeric directives pass -1 as
               // toNonNegativeInt's second argument.
               maxStaleSeconds = HttpStrings.toNonNegativeInt(parameterValue, Integer.MAX_VALUE);
            } else if (oo0o0Oo_2.OooOo0o("min-fresh", parameterName, true)) {
               minFreshSeconds = HttpStrings.toNonNegativeInt(parameterValue, -1);
            } else if (oo0o0Oo_2.OooOo0o("only-if-cached", parameterName, true)) {
               onlyIfCached = true;
            } else if (oo0o0Oo_2.OooOo0o("no-transform", parameterName, true)) {
               noTransform = true;
            } else if (oo0o0Oo_2.OooOo0o("immutable", parameterName, true)) {
               immutable = true;
            }

            pos = tokenEnd;
         }
      }

      String rawHeaderValue = canUseHeaderValue ? headerValue : null;
      return new CacheControl(
         noCache, noStore, maxAgeSeconds, sMaxAgeSeconds, isPrivate, isPublic, mustRevalidate, maxStaleSeconds, minFreshSeconds, onlyIfCached, noTransform, immutable, rawHeaderValue
      );
   }

   /**
    * Returns the stored text if there is any. Otherwise it appends each set directive with a
    * trailing ", " in a fixed order, treating -1 as absent. For no-cache plus max-age 60 it builds
    * "no-cache, max-age=60, " and cuts the last two characters.
    */
   public static final String headerValue(CacheControl cacheControl) {
      String headerValue = cacheControl.getHeaderValue$okhttp();
      if (headerValue == null) {
         StringBuilder result = new StringBuilder();
         if (cacheControl.noCache()) {
            result.append("no-cache, ");
         }

         if (cacheControl.noStore()) {
            result.append("no-store, ");
         }

         if (cacheControl.maxAgeSeconds() != -1) {
            result.append("max-age=").append(cacheControl.maxAgeSeconds()).append(", ");
         }

         if (cacheControl.sMaxAgeSeconds() != -1) {
            result.append("s-maxage=").append(cacheControl.sMaxAgeSeconds()).append(", ");
         }

         if (cacheControl.isPrivate()) {
            result.append("private, ");
         }

         if (cacheControl.isPublic()) {
            result.append("public, ");
         }

         if (cacheControl.mustRevalidate()) {
            result.append("must-revalidate, ");
         }

         if (cacheControl.maxStaleSeconds() != -1) {
            result.append("max-stale=").append(cacheControl.maxStaleSeconds()).append(", ");
         }

         if (cacheControl.minFreshSeconds() != -1) {
            result.append("min-fresh=").append(cacheControl.minFreshSeconds()).append(", ");
         }

         if (cacheControl.onlyIfCached()) {
            result.append("only-if-cached, ");
         }

         if (cacheControl.noTransform()) {
            result.append("no-transform, ");
         }

         if (cacheControl.immutable()) {
            result.append("immutable, ");
         }

         // With nothing set, an empty string is returned and nothing is stored, so every such call
         // repeats the work.
         if (result.length() == 0) {
            return "";
         }

         result.delete(result.length() - 2, result.length());
         headerValue = result.toString();
         cacheControl.setHeaderValue$okhttp(headerValue);
      }

      return headerValue;
   }

   // Returns the first index at or after startIndex holding one of chars, or the text length.
   public static final int indexOfAny(String text, String chars, int startIndex) {
      int length = text.length();

      // A startIndex at or past the length skips the loop, so the length is returned.
      for (int i = startIndex; i < length; i++) {
         if (o000OOo_2.Oooo0o(chars, text.charAt(i), false, 2, null)) {
            return i;
         }
      }

      return text.length();
   }
}
