/*
 * Centered, dimmed, cancelable tip dialog that shows a caller-supplied message with a banner area,
 * a watch-ad button and a close button. onCreate inflates the view binding, sizes the window, then
 * fills the content in that order. The message goes into the tip text, the emptied banner
 * container goes to onBannerReady, and the watch-ad button calls onLookAd before dismissing.
 * dismiss clears the banner container every time before the dialog closes.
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

import com.dorvofen.xytx.film.databinding.DialogSearchTipBinding;

import kotlin.jvm.functions.Function1;

public final class SearchTipDialog extends Dialog {
    public final Context context;
    public final String message;
    public final Function1 onBannerReady;
    public final Function1 onLookAd;
    public DialogSearchTipBinding binding;

    public SearchTipDialog(Context context, String message, Function1 onLookAd, Function1 onBannerReady) {
        super(context);
        this.context = context;
        this.message = message;
        this.onLookAd = onLookAd;
        this.onBannerReady = onBannerReady;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needs to run before setContentView, because Android rejects window features requested
        // after content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        binding = DialogSearchTipBinding.inflate(getLayoutInflater());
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
        // Total horizontal margin in pixels, 24dp per side: at density 3 it is 144, so the dialog
        // is 144 px narrower than the screen.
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
        // binding is only set in onCreate, so an earlier call returns without doing anything.
        DialogSearchTipBinding binding = this.binding;
        if (binding == null) {
            return;
        }
        // The message is set on every setup; it is fixed at construction and has no setter.
        binding.tvTipContent.setText(this.message);
        binding.flBannerContainer.removeAllViews();
        // The container is passed to onBannerReady only after being emptied, so the callback
        // always starts from an empty container.
        if (this.onBannerReady != null) {
            FrameLayout flBannerContainer = binding.flBannerContainer;
            this.onBannerReady.invoke(flBannerContainer);
        }
        binding.tvLookAd.setOnClickListener(v -> {
            if (this.onLookAd != null) {
                // An empty string is passed, not a view, and the dialog then closes even when no
                // callback is set.
                this.onLookAd.invoke("");
            }
            dismiss();
        });
        binding.ivClose.setOnClickListener(v -> {
            dismiss();
        });
    }
}
