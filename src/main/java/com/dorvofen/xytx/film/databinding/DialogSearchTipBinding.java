/*
 * Holds typed references to the dialog_search_tip layout, which binds the same five ids and view
 * types as DialogNeedFilmTipBinding under a LinearLayout root. inflate creates the tree and
 * forwards it to bind. bind resolves fl_banner_container, iv_close, tv_look_ad, tv_tip_content and
 * tv_title in that order and constructs the holder only when all are found. Otherwise it reports
 * the first missing id by name.
 */
package com.dorvofen.xytx.film.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.dorvofen.xytx.film.LayoutIds;
import com.dorvofen.xytx.film.ViewIds;

import app.check.runtime.NullThrower;

public final class DialogSearchTipBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * bind only requires this FrameLayout to exist and leaves its contents to the caller.
   */
  @NonNull
  public final FrameLayout flBannerContainer;

  @NonNull
  public final ImageView ivClose;

  /**
   * Despite its name, this field is a MaterialButton, and the view under tv_look_ad must be one
   * for the lookup's cast to succeed.
   */
  @NonNull
  public final MaterialButton tvLookAd;

  @NonNull
  public final TextView tvTipContent;

  @NonNull
  public final TextView tvTitle;

  private DialogSearchTipBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout flBannerContainer, @NonNull ImageView ivClose,
      @NonNull MaterialButton tvLookAd, @NonNull TextView tvTipContent,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.flBannerContainer = flBannerContainer;
    this.ivClose = ivClose;
    this.tvLookAd = tvLookAd;
    this.tvTipContent = tvTipContent;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSearchTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSearchTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached and attached afterward only on request, so parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(LayoutIds.dialog_search_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSearchTipBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ViewIds.fl_banner_container;
      FrameLayout flBannerContainer = ViewBindings.findChildViewById(rootView, id);
      if (flBannerContainer == null) {
        break missingId;
      }

      id = ViewIds.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = ViewIds.tv_look_ad;
      MaterialButton tvLookAd = ViewBindings.findChildViewById(rootView, id);
      if (tvLookAd == null) {
        break missingId;
      }

      id = ViewIds.tv_tip_content;
      TextView tvTipContent = ViewBindings.findChildViewById(rootView, id);
      if (tvTipContent == null) {
        break missingId;
      }

      id = ViewIds.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Every local here is non-null, which upholds the @NonNull field contract. The cast requires
      // a LinearLayout root.
      return new DialogSearchTipBinding((LinearLayout) rootView, flBannerContainer, ivClose,
          tvLookAd, tvTipContent, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    NullThrower.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
