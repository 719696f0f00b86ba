/*
 * Centered, dimmed dialog showing a message and a watch-ad button labelled with a count that
 * starts at zero out of adCount. Unlike the other tip dialogs it cannot be cancelled by back or an
 * outside tap, has no close handler and no banner callback. Its own code never dismisses it: the
 * button only hands itself to onLookAd, so updating and closing are left to whoever holds the
 * dialog. dismiss still empties the banner container first.
 */
package com.dorvofen.xytx.film.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.google.android.material.button.MaterialButton;
import com.dorvofen.xytx.film.databinding.DialogFrontMatterAdTipBinding;

import kotlin.jvm.functions.Function1;

public final class FrontMatterAdTipDialog extends Dialog {
    public final Context context;
    public final String message;
    public final int adCount;
    public final Function1 onLookAd;
    public DialogFrontMatterAdTipBinding binding;

    public FrontMatterAdTipDialog(String message, int adCount, Context context, Function1 onLookAd) {
        super(context);
        this.message = message;
        this.adCount = adCount;
        this.context = context;
        this.onLookAd = onLookAd;

    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        binding = DialogFrontMatterAdTipBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setupWindow();
        setupContent();
    }

    @Override
    public void dismiss() {
        if (this.binding != null) {
            ViewGroup frameLayout = this.binding.flBannerContainer;
            if (frameLayout != null) {
                frameLayout.removeAllViews();
            }
        }
        super.dismiss();
    }

    public final void setupWindow() {
        Window window = getWindow();
        if (window == null) {
            return;
        }
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        DisplayMetrics metrics = getContext().getResources().getDisplayMetrics();
        // Same sizing as the cancelable tip dialogs: the screen width less 2 × (int)(24 ×
        // density), e.g. 1080 − 144 = 936 px at density 3.
        int horizontalMargin = (int) ((24 * getContext().getResources().getDisplayMetrics().density)) * 2;
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        params.width = metrics.widthPixels - horizontalMargin;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.CENTER;
        params.dimAmount = 0.5f;
        params.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        window.setAttributes(params);
        // Both off, so back presses and outside taps leave it open until dismiss is called from
        // outside.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    public final void setupContent() {
        DialogFrontMatterAdTipBinding binding = this.binding;
        if (binding == null) {
            return;
        }
        binding.tvTipContent.setText(this.message);
        // The label starts at zero, e.g. adCount 3 gives "0/3 观看"; nothing in this class changes
        // it later.
        binding.tvLookAd.setText("0/" + this.adCount + " 观看");
        binding.flBannerContainer.removeAllViews();
        binding.tvLookAd.setOnClickListener(v -> {
            if (this.onLookAd != null) {
               MaterialButton btn = binding.tvLookAd;
                // The button itself is passed, giving the callback access to its label and state;
                // the dialog stays open.
                this.onLookAd.invoke(btn);
            }
        });
    }
}
