/*
 * Builds result Intents that carry a JSON string under "extra_oauth_result_json" holding an
 * integer code and an optional message, and converts dp to pixels for a given Context.
 */
package app.security;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.TypedValue;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class OauthIntentUtils {

  /**
   * The int cast truncates, so 1.5 dp at density 1.0 gives 1 px.
   */
  public static int dp2px(Context context, float dpValue) {
    return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue,
        context.getResources().getDisplayMetrics());
  }

  public static Intent buildResultIntent(int code) {
    return buildResultIntentWithMessage(code, "");
  }

  public static Intent buildResultIntentWithMessage(int code, String msg) {
    Intent intent = new Intent();
    JSONObject jsonObject = new JSONObject();
    try {
      jsonObject.put("code", code);
      // A null or empty message leaves out "msg", so buildResultIntent(5) carries {"code":5}.
      if (!TextUtils.isEmpty(msg)) {
        jsonObject.put("msg", msg);
      }
    } catch (JSONException e) {
      // The exception is logged, and the JSON built so far is still attached.
      Logger.logException(e);
    }
    intent.putExtra("extra_oauth_result_json", jsonObject.toString());
    return intent;
  }

}
