/*
 * Sends HTTP requests through PassHttpClient after checking that a context exists and a network is
 * up, and reports failures to a RequestCallback as numeric codes. get and getWithList both reduce
 * to execute, which builds a PassHttpParamDTO and an HttpResponseCallback bound to the main
 * looper. The sessionActive flag starts true and is shared with HttpResponseCallback, which reads
 * and clears it through the static helpers when deciding whether to retry a failed request.
 */
package app.http;

import app.security.AppUtils;

import android.content.Context;
import android.os.Looper;

import com.baidu.passbqt.http.PassHttpClient;
import com.baidu.passbqt.http.PassHttpParamDTO;

import java.util.HashMap;
import java.util.List;

import javax.net.ssl.SSLPeerUnverifiedException;

public class HttpRequester {
    public Context appContext;
    public PassHttpClient client;
    /**
     * Retry gate: true allows one replay of a failed request, and once cleared it stays false for
     * later requests on this requester unless set again.
     */
    public boolean sessionActive;

    public HttpRequester() {
        this.sessionActive = true;
        // Client and context come from static accessors at construction; a null context is not
        // rejected here but by checkContext on every request.
        this.client = PassHttpClient.OooO00o();
        this.appContext = com.baidu.oauth.sdkbqt.auth.OooO0O0_2.OooO0O0().OooO0O0();
    }

    /**
     * These static bridges let HttpResponseCallback reach the requester's retry flag and error
     * mapping.
     */
    public static void notifyFailure(HttpRequester requester, RequestCallback callback, Throwable e, String message) {
        requester.handleError(callback, e, message);
    }

    public static boolean isSessionActive(HttpRequester requester) {
        return requester.sessionActive;
    }

    public static boolean setSessionActive(HttpRequester requester, boolean active) {
        requester.sessionActive = active;
        return active;
    }

    /**
     * Reports -206 when there is no context and -203 when no network is active, calling onFinish
     * after either, and returns false so execute sends nothing.
     */
    public final boolean checkContext(RequestCallback callback) {
        Context _context = this.appContext;
        if (_context == null) {
            callback.onFail(null, -206, "");
            callback.onFinish();
            return false;
        } else if (AppUtils.isNetworkAvailable(_context)) {
            return true;
        } else {
            callback.onFail(null, -203, "");
            callback.onFinish();
            return false;
        }
    }

    public final PassHttpParamDTO buildParams(String url, RequestParams params, HashMap headers, List files, String contentType, int method) {
        PassHttpParamDTO httpParams = new PassHttpParamDTO();
        httpParams.OooO00o = url;
        httpParams.OooO0Oo = params;
        httpParams.OooO0oo = headers;
        httpParams.OooO0O0 = files;
        httpParams.OooO0OO = contentType;
        httpParams.OooO0o0 = method;
        return httpParams;
    }

    public final void handleError(RequestCallback callback, Throwable e, String message) {
        int errorCode;
        // Matches by simple class name rather than instanceof, so any exception class named
        // SSLPeerUnverifiedException maps to -203; every other throwable, null included, maps to
        // -201.
        if (e != null && SSLPeerUnverifiedException.class.getSimpleName().equals(e.getClass().getSimpleName())) {
            errorCode = -203;
        } else {
            errorCode = -201;
        }
        callback.onFail(e, errorCode, message);
    }

    public void get(String url, RequestParams params, RequestCallback callback) {
        getWithList(url, params, null, null, callback);
    }

    public void getWithList(String url, RequestParams parameters, List files, String contentType, RequestCallback callback) {
        // The plain get path always sends method 0 with null headers.
        execute(url, parameters, null, files, contentType, 0, callback);
    }

    public void execute(final String url, final RequestParams params, HashMap headers, List files, String contentType, final int method, final RequestCallback callback) {
        // finished runs before the checks, so it fires even when checkContext rejects the request,
        // and it fires again when a retry calls execute.
        callback.finished();
        if (checkContext(callback)) {
            Looper _mainLooper = Looper.getMainLooper();
            // The handler keeps every argument so that a retry can repeat exactly the same call.
            final HttpResponseCallback handler = new HttpResponseCallback(this, _mainLooper, callback.isActive(), callback, url, params, headers, files, contentType, method);
            this.client.OooO0O0(this.appContext, buildParams(url, params, headers, files, contentType, method), handler);
        }
    }
}
