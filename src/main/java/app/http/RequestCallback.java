/*
 * Base listener for HttpRequester: only onResult must be written, since onResultWithMap drops the
 * headers and calls it, and the other hooks default to no-ops. The active value is read by execute
 * and passed to the response handler's constructor.
 */
package app.http;

import java.util.HashMap;

public abstract class RequestCallback {
    public boolean active;

    public RequestCallback(boolean active) {
        this.active = active;
    }

    public void finished() {
    }

    public abstract void onResult(int responseCode, String responseData);

    public void onResultWithMap(int responseCode, String responseData, HashMap headers) {
        onResult(responseCode, responseData);
    }

    public void onFail(Throwable error, int errorCode, String responseData) {
    }

    public boolean isActive() {
        return active;
    }

    public void onFinish() {
    }
}
