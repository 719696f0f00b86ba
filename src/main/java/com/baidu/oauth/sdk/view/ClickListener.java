/*
 * On a click from any view, posts a ViewRunnable built from this listener to the activity's UI
 * thread, giving it the stored activity and view.
 */
package com.baidu.oauth.sdk.view;

import android.view.View;

public class ClickListener implements View.OnClickListener {

    public final AuthActivity activity;
    public final View view;

    public ClickListener(final AuthActivity activity, final View view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void onClick(final View v) {
        this.activity.runOnUiThread(new ViewRunnable(this));
    }
}
