// Stand-in for com.anythink.nativead.api.ATNativeView of the AnyThink (TopOn/Taku) ad SDK, which Maven Central does not serve.
package com.anythink.nativead.api;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The native ad container used in the app's layouts.
 */
public class ATNativeView extends ATNativeAdView {

    public ATNativeView(Context context) {
        super(context);
    }

    public ATNativeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ATNativeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
