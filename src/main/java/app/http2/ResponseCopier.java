/*
 * Returns a rebuilt response whose body is a new LoadEvent carrying the original body's content
 * type and content length.
 */
package app.http2;

import okhttp3.Response;

public abstract class ResponseCopier {
   public static final Response copyResponse(Response response) {
      return
         response.newBuilder()
            .body(
               new LoadEvent(
                  response.body().contentType(),
                  response.body().contentLength()
               )
            )
            .build();
   }
}
