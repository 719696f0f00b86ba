/*
 * Binds an inflated view with a LinearLayout root to a FrameLayout, an ImageView, a MaterialButton
 * and two TextViews, found by id. inflate builds the tree from LayoutIds.dialog_copyright_tip and
 * hands it to bind. bind looks up the children in a fixed order and constructs the binding only
 * when every lookup succeeds. Otherwise it reports the resource name of the first missing id.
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
 * ViewBinding for {@code dialog_copyright_tip}
 *
 * @see LayoutIds#dialog_copyright_tip
 */
public final class DialogCopyrightTipBinding implements ViewBinding {
  /**
   * The LinearLayout type is set by the cast in bind.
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
  public static DialogCopyrightTipBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null container and false, the view has no parent layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCopyrightTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup container, boolean attachToRoot) {
    // container is given so the inflater can make layout params for that parent, while false
    // leaves attaching to the branch below. That branch calls addView on container, so container
    // must be non-null when attachToRoot is true.
    View root = inflater.inflate(LayoutIds.dialog_copyright_tip, container, false);
    if (attachToRoot) {
      container.addView(root);
    }
    return bind(root);
  }

  /**
   * Private and reached only through bind, so all arguments are views it actually found.
   */
  private DialogCopyrightTipBinding(@NonNull LinearLayout rootView,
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
  public static DialogCopyrightTipBinding bind(@NonNull View rootView) {
    // Assigned before each lookup, so after a break it identifies the view that was not found.
    int id;
    // A null from any lookup leaves this labeled block at once. For example, if
    // fl_banner_container and iv_close are present but tv_look_ad is absent, the later lookups
    // never run and id holds ViewIds.tv_look_ad.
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

      // Runs only after all five views are found; the cast fails with ClassCastException if the
      // root is not a LinearLayout.
      return new DialogCopyrightTipBinding((LinearLayout) rootView, flBannerContainer, ivClose,
          tvLookAd, tvTipContent, tvTitle);
    }
    // Builds a readable package:type/entry name from the numeric id for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    NullThrower.throwNullPointer("Missing required view with ID: ".concat(missingId));
    // Reached only if throwNullPointer returns.
    return null;
  }
}
