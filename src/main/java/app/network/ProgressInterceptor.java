/*
 * A network interceptor that lets the request proceed, then swaps the response body for a
 * ProgressResponseBody tagged with the request URL, so reading the body reports progress to the
 * listener.
 */
package app.network;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public final class ProgressInterceptor implements Interceptor {
    public final ProgressListener listener;
    public ProgressInterceptor(ProgressListener listener) {
        this.listener = listener;
    }
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Response response = chain.proceed(request);
        return response
                .newBuilder()
                .body(new ProgressResponseBody(request.url().toString(), response.body(), listener))
                .build();
    }
}
