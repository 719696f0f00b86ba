/*
 * Receives the outcome of one PassHttpClient request and routes it to the RequestCallback. On
 * success it hands status, body and headers to onResultWithMap, and the finish override calls
 * onFinish. On error it replays the stored request through the requester while the requester's
 * sessionActive flag is set, clearing the flag first so the replay cannot loop.
 */
package app.http;

import android.os.Looper;

import com.baidu.passbqt.http.HttpErrorException;
import com.baidu.passbqt.http.HttpResponseHandler;

import java.util.HashMap;
import java.util.List;

public class HttpResponseCallback extends HttpResponseHandler {
    public final RequestCallback callback;
    public final int method;
    public final RequestParams params;
    public final HttpRequester requester;
    public final String tag;
    public final HashMap urlParams;
    public final List urlParamsWithList;
    public final String url;

    /**
     * urlParams, urlParamsWithList and tag receive the headers, files and content type exactly as
     * execute passes them, so a retry sends the same request.
     */
    public HttpResponseCallback(HttpRequester requester, Looper looper, boolean active, RequestCallback callback, String url, RequestParams params, HashMap urlParams, List urlParamsWithList, String tag, int method) {
        super(looper, active);
        this.requester = requester;
        this.callback = callback;
        this.url = url;
        this.params = params;
        this.urlParams = urlParams;
        this.urlParamsWithList = urlParamsWithList;
        this.tag = tag;
        this.method = method;
    }

    @Override
    public void OooO00o() {
    }

    @Override
    public void OooO0O0(int statusCode, String content, HashMap headers) {
        callback.onResultWithMap(statusCode, content, headers);
    }

    @Override
    public void OooO0Oo(Throwable e, String content) {
        if (e instanceof HttpErrorException && ((HttpErrorException) e).a == 304) {
            HttpRequester.setSessionActive(requester, false);
        }
        // retry the request once, unless the server answered 304
        if (HttpRequester.isSessionActive(requester)) {
            // Clearing the flag before execute means a second failure finds it false and goes to
            // notifyFailure instead of retrying again.
            HttpRequester.setSessionActive(requester, false);
            requester.execute(url, params, urlParams, urlParamsWithList, tag, method, callback);
            return;
        }
        HttpRequester.notifyFailure(requester, callback, e, content);
    }

    @Override
    public void OooO0o0() {
        callback.onFinish();
    }
}
