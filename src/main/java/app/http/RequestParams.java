package app.http;

import com.baidu.passbqt.http.HttpHashMap;

/**
 * Seeds each new instance by passing RequestDefaults.get() to the inherited OooO0OO.
 */
public class RequestParams extends HttpHashMap {
    public RequestParams() {
        OooO0OO(RequestDefaults.get());
    }
}
