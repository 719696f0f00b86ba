/*
 * Binds an inflated view with a LinearLayout root to a FrameLayout, an ImageView, a MaterialButton
 * and two TextViews, found by id. inflate produces the tree from
 * LayoutIds.dialog_front_matter_ad_tip and hands it to bind. bind looks up each child in a fixed
 * order, then either constructs the binding or reports the first id it could not find. Every field
 * is final and set only through bind.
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

/**
 * ViewBinding for {@code dialog_front_matter_ad_tip}
 *
 * @see LayoutIds#dialog_front_matter_ad_tip
 */
public final class DialogFrontMatterAdTipBinding implements ViewBinding {
  /**
   * The LinearLayout type here relies on the cast in bind.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * ID: {@code fl_banner_container}
   */
  @NonNull
  public final FrameLayout flBannerContainer;

  /**
   * ID: {@code iv_close}
   */
  @NonNull
  public final ImageView ivClose;

  /**
   * ID: {@code tv_look_ad}
   */
  @NonNull
  public final MaterialButton tvLookAd;

  /**
   * ID: {@code tv_tip_content}
   */
  @NonNull
  public final TextView tvTipContent;

  /**
   * ID: {@code tv_title}
   */
  @NonNull
  public final TextView tvTitle;

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFrontMatterAdTipBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the view gets no parent layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFrontMatterAdTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup container, boolean attachToRoot) {
    // container lets the inflater create layout params for that parent, while false leaves
    // attaching to the branch below. Because that branch calls container.addView, container must
    // be non-null whenever attachToRoot is true.
    View root = inflater.inflate(LayoutIds.dialog_front_matter_ad_tip, container, false);
    if (attachToRoot) {
      container.addView(root);
    }
    return bind(root);
  }

  /**
   * Private and reached only through bind, so all arguments are views that were found.
   */
  private DialogFrontMatterAdTipBinding(@NonNull LinearLayout rootView,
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

  @NonNull
  public static DialogFrontMatterAdTipBinding bind(@NonNull View rootView) {
    // Set before each lookup, so once a break happens it identifies the missing view.
    int id;
    // Any null lookup exits this labeled block immediately. For example, with fl_banner_container,
    // iv_close and tv_look_ad present but tv_tip_content absent, tv_title is never searched and id
    // equals ViewIds.tv_tip_content.
    missingId: {
      id = ViewIds.fl_banner_container;
      FrameLayout flBannerContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (flBannerContainer == null) {
        break missingId;
      }

      id = ViewIds.iv_close;
      ImageView ivClose = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = ViewIds.tv_look_ad;
      MaterialButton tvLookAd = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (tvLookAd == null) {
        break missingId;
      }

      id = ViewIds.tv_tip_content;
      TextView tvTipContent = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTipContent == null) {
        break missingId;
      }

      id = ViewIds.tv_title;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Runs only when all five views exist; the cast throws ClassCastException if the root is not
      // a LinearLayout.
      return new DialogFrontMatterAdTipBinding((LinearLayout) rootView, flBannerContainer, ivClose,
          tvLookAd, tvTipContent, tvTitle);
    }
    // Produces the missing id's package:type/entry name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    NullThrower.throwNullPointer("Missing required view with ID: ".concat(missingId));
    // Satisfies the return type; runs only if throwNullPointer returns.
    return null;
  }
}
