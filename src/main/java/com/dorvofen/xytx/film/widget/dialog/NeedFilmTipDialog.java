/*
 * Centered, dimmed, cancelable tip dialog that offers a banner area, a watch-ad button and a close
 * button. onCreate inflates the view binding, applies the window size and dim, then wires the
 * content. The banner container is emptied and handed to onBannerReady, and the watch-ad button
 * calls onLookAd before dismissing. Every dismiss clears the banner container before closing.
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

import com.dorvofen.xytx.film.databinding.DialogNeedFilmTipBinding;

import kotlin.jvm.functions.Function1;

public final class NeedFilmTipDialog extends Dialog {
    public final Context context;
    public final Function1 onBannerReady;
    public final Function1 onLookAd;
    public DialogNeedFilmTipBinding binding;

    public NeedFilmTipDialog(Context context, Function1 onLookAd, Function1 onBannerReady) {
        super(context);
        this.context = context;
        this.onLookAd = onLookAd;
        this.onBannerReady = onBannerReady;
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Has to precede setContentView, since Android refuses window features once content is
        // set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        binding = DialogNeedFilmTipBinding.inflate(getLayoutInflater());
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
        // Both side margins together: (int)(24 × density) × 2, e.g. (int)(24 × 2.625) = 63, so 126
        // px at density 2.625.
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
        // Does nothing if onCreate has not yet created the binding.
        DialogNeedFilmTipBinding binding = this.binding;
        if (binding == null) {
            return;
        }
        // Emptied first so a repeated setup does not stack earlier banner views.
        binding.flBannerContainer.removeAllViews();
        if (this.onBannerReady != null) {
            FrameLayout flBannerContainer = binding.flBannerContainer;
            this.onBannerReady.invoke(flBannerContainer);
        }
        binding.tvLookAd.setOnClickListener(v -> {
            if (this.onLookAd != null) {
                // The callback receives an empty string; dismiss follows whether or not onLookAd
                // is set.
                this.onLookAd.invoke("");
            }
            dismiss();
        });
        binding.ivClose.setOnClickListener(v -> {
            dismiss();
        });
    }
}
