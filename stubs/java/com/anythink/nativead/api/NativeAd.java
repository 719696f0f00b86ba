// Stand-in for com.anythink.nativead.api.NativeAd of the AnyThink (TopOn/Taku) ad SDK, which Maven Central does not serve.
package com.anythink.nativead.api;

import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.anythink.core.api.ATAdInfo;

/**
 * One loaded native ad. It is an express ad: renderAdContainer draws it into the given view, and
 * prepare binds clicks and reports the impression on the main thread.
 */
public class NativeAd {

    private final ATAdInfo adInfo;
    private ATNativeEventListener listener;
    private ATNativeAdView boundView;
    private View renderedView;
    private boolean impressed;

    NativeAd(ATAdInfo adInfo) {
        this.adInfo = adInfo;
    }

    public void setNativeEventListener(ATNativeEventListener listener) {
        this.listener = listener;
    }

    /**
     * Always true in this stub, while the real SDK reports whether the loaded ad is express or
     * self-rendered.
     */
    public boolean isNativeExpress() {
        return true;
    }

    /**
     * Without a self-render view this stub draws a grey label with the placement id instead of
     * real ad content.
     */
    public void renderAdContainer(ATNativeAdView view, View selfRenderView) {
        view.removeAllViews();
        View content = selfRenderView;
        if (content == null) {
            TextView adView = new TextView(view.getContext());
            adView.setText("AD " + adInfo.getPlacementId());
            adView.setGravity(Gravity.CENTER);
            adView.setBackgroundColor(Color.LTGRAY);
            content = adView;
        }
        view.addView(content, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        renderedView = content;
    }

    public void prepare(final ATNativeAdView view, ATNativePrepareInfo prepareInfo) {
        boundView = view;
        view.setOnClickListener(v -> {
            if (listener != null) {
                listener.onAdClicked(view, adInfo);
            }
        });
        if (impressed) {
            return;
        }
        impressed = true;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.onAdImpressed(view, adInfo);
            }
        });
    }

    public void destory() {
        listener = null;
        if (boundView != null) {
            boundView.setOnClickListener(null);
            if (renderedView != null) {
                boundView.removeView(renderedView);
            }
            boundView = null;
        }
        renderedView = null;
    }
}
