/*
 * Abstract class that implements the SDK OauthCallback interface and adds no members.
 */
package oauth.callback;

import com.baidu.oauth.sdkbqt.callback.OauthCallback;

public abstract class OauthCallbackBase implements OauthCallback {

}
