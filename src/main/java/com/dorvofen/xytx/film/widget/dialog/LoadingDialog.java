/*
 * Small loading overlay built in code rather than from a layout: a LoadingView spinner above an
 * optional white caption on a rounded dark card, in a 120dp square window that is centered and
 * shifted up. It cannot be cancelled by back or an outside tap. show starts the spinner after the
 * window is up, dismiss stops it, and setMessage swaps the caption and hides it when empty.
 */
package com.dorvofen.xytx.film.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorvofen.xytx.film.R;
import com.dorvofen.xytx.film.widget.view.LoadingView;

public final class LoadingDialog extends Dialog {
    public final LoadingView loadingView;
    public final TextView messageView;

    public LoadingDialog(Context context, CharSequence message) {
        // The app theme is used instead of the default dialog theme; the window background and
        // size are replaced further down.
        super(context, R.style.AppTheme);
        // Called in the constructor before setContentView, which Android requires.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCanceledOnTouchOutside(false);
        setCancelable(false);

        // Density of the given context; every view size below goes through dpToPx with it, while
        // the window size uses system metrics.
        float density = context.getResources().getDisplayMetrics().density;

        LoadingView loadingView = new LoadingView(context);
        loadingView.setLayoutParams(new LinearLayout.LayoutParams(
                dpToPx(density, 44), dpToPx(density, 44)
        ));
        this.loadingView = loadingView;

        TextView textView = new TextView(context);
        // A null message becomes empty text, and the view is GONE for null or empty, so the
        // spinner sits alone in the card.
        textView.setText(message == null ? "" : message);
        textView.setTextSize(12f);
        textView.setTextColor(Color.WHITE);
        textView.setGravity(Gravity.CENTER);
        textView.setVisibility(message == null || message.length() == 0 ? View.GONE : View.VISIBLE);
        LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
        );
        textParams.topMargin = dpToPx(density, 10);
        textView.setLayoutParams(textParams);
        this.messageView = textView;

        LinearLayout container = new LinearLayout(context);
        container.setOrientation(LinearLayout.VERTICAL);
        container.setGravity(Gravity.CENTER);
        container.setPadding(dpToPx(density, 15), dpToPx(density, 15), dpToPx(density, 15), dpToPx(density, 15));
        GradientDrawable background = new GradientDrawable();
        background.setCornerRadius(dpToPx(density, 14));
        // ARGB colour: black with alpha 0xE6, i.e. 230 of 255, nearly opaque.
        background.setColor(0xE6000000);
        container.setBackground(background);

        container.addView(loadingView);
        container.addView(messageView);

        setContentView(container);

        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // The window size comes from system display metrics, while the card's contents are
            // sized from the context's density.
            int dp120 = (int) android.util.TypedValue.applyDimension(android.util.TypedValue.COMPLEX_UNIT_DIP, 120f, Resources.getSystem().getDisplayMetrics());
            int dp10 = (int) android.util.TypedValue.applyDimension(android.util.TypedValue.COMPLEX_UNIT_DIP, 10f, Resources.getSystem().getDisplayMetrics());
            window.setLayout(dp120, dp120);
            window.setGravity(Gravity.CENTER);
            android.view.WindowManager.LayoutParams lp = window.getAttributes();
            // dp10 is already in pixels and is used as is. At density 3, dp10 is 30 and lp.y
            // becomes -30 px.
            lp.y = -dp10;
            window.setAttributes(lp);
        }
    }

    /**
     * Truncates toward zero: 44dp at density 2.75 gives 121.0, so 121 px, and 15dp at 2.625 gives
     * 39.375, so 39 px.
     */
    public static final int dpToPx(float density, int dp) {
        return (int) (dp * density);
    }


    /**
     * Same visibility rule as the constructor, but here a null message goes to setText as it is.
     */
    public final void setMessage(CharSequence message) {
        messageView.setText(message);
        messageView.setVisibility(message == null || message.length() == 0 ? View.GONE : View.VISIBLE);
    }

    @Override
    public void show() {
        super.show();
        // Started after super.show, so the spinner begins animating once the window is up.
        loadingView.startAnimation();
    }

    @Override
    public void dismiss() {
        // The animation is stopped even when the dialog is not showing, so dismiss can be called
        // repeatedly; super.dismiss runs only while showing.
        loadingView.stopAnimation();
        if (isShowing()) {
            super.dismiss();
        }
    }
}
