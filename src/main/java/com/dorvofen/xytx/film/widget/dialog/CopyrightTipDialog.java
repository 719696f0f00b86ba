/*
 * Centered, dimmed, cancelable tip dialog with a banner slot, a watch-ad button and a close
 * button. onCreate inflates the view binding, then sizes the window, then fills the content. The
 * caller's onBannerReady receives the emptied banner container to fill, and onLookAd runs just
 * before the dialog closes. dismiss empties the banner container each time before the dialog goes
 * away.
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
import android.widget.FrameLayout;

import com.dorvofen.xytx.film.databinding.DialogCopyrightTipBinding;

import kotlin.jvm.functions.Function1;

public final class CopyrightTipDialog extends Dialog {
    public final Context context;
    public final Function1 onBannerReady;
    public final Function1 onLookAd;
    public DialogCopyrightTipBinding binding;

    public CopyrightTipDialog(Context context, Function1 onLookAd, Function1 onBannerReady) {
        super(context);
        this.context = context;
        this.onLookAd = onLookAd;
        this.onBannerReady = onBannerReady;
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView; Android rejects window features requested after content
        // has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        binding = DialogCopyrightTipBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setupWindow();
        setupContent();
    }

    @Override
    public void dismiss() {
        if (this.binding != null) {
            FrameLayout frameLayout = this.binding.flBannerContainer;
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
        // The margin is 24dp per side, truncated once and then doubled: at density 3 that is 72 ×
        // 2 = 144 px, so a 1080 px wide screen gives a 936 px wide dialog.
        int horizontalMargin = (int) ((24 * getContext().getResources().getDisplayMetrics().density)) * 2;
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        params.width = metrics.widthPixels - horizontalMargin;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.CENTER;
        params.dimAmount = 0.5f;
        params.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        window.setAttributes(params);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
    }

    public final void setupContent() {
        // binding stays null until onCreate has inflated it, so calling this earlier does nothing.
        DialogCopyrightTipBinding binding = this.binding;
        if (binding == null) {
            return;
        }
        // Cleared before onBannerReady runs so views from an earlier setup do not pile up.
        binding.flBannerContainer.removeAllViews();
        if (this.onBannerReady != null) {
            FrameLayout flBannerContainer = binding.flBannerContainer;
            this.onBannerReady.invoke(flBannerContainer);
        }
        binding.tvLookAd.setOnClickListener(v -> {
            if (this.onLookAd != null) {
                // onLookAd gets an empty string rather than a view; the dialog closes whether or
                // not a callback is set.
                this.onLookAd.invoke("");
            }
            dismiss();
        });
        binding.ivClose.setOnClickListener(v -> {
            dismiss();
        });
    }
}
