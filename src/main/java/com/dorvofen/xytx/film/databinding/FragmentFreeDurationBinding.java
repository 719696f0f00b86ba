/*
 * Gives typed access to the views of the fragment_free_duration layout, whose root is a
 * ConstraintLayout. Inflating goes through the two inflate overloads to bind. bind looks up a
 * ShapeableImageView, an ATNativeView, three TextViews and a MaterialButton in order and passes
 * them, with the root, to the private constructor. The first missing view stops the search and is
 * reported by resource name.
 */
package com.dorvofen.xytx.film.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.anythink.nativead.api.ATNativeView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.dorvofen.xytx.film.LayoutIds;
import com.dorvofen.xytx.film.ViewIds;

import app.check.runtime.NullThrower;

public final class FragmentFreeDurationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView ivHeader;

  @NonNull
  public final ATNativeView nativeAdView2;

  @NonNull
  public final TextView tvAdCount;

  @NonNull
  public final TextView tvAdTip;

  @NonNull
  public final MaterialButton tvGetTime;

  @NonNull
  public final TextView tvRule;

  private FragmentFreeDurationBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView ivHeader, @NonNull ATNativeView nativeAdView2,
      @NonNull TextView tvAdCount, @NonNull TextView tvAdTip, @NonNull MaterialButton tvGetTime,
      @NonNull TextView tvRule) {
    this.rootView = rootView;
    this.ivHeader = ivHeader;
    this.nativeAdView2 = nativeAdView2;
    this.tvAdCount = tvAdCount;
    this.tvAdTip = tvAdTip;
    this.tvGetTime = tvGetTime;
    this.tvRule = tvRule;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFreeDurationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFreeDurationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, only shapes the root's layout params here. Attachment is left to addView
    // below, so the returned root is the inflated layout.
    View root = inflater.inflate(LayoutIds.fragment_free_duration, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFreeDurationBinding bind(@NonNull View rootView) {
    int id;
    // Each break keeps the id just searched. For example, if iv_header and native_ad_view2 are
    // found but tv_ad_count is not, id is ViewIds.tv_ad_count when the block is left, and
    // tv_ad_tip, tv_get_time and tv_rule are never searched.
    missingId: {
      id = ViewIds.iv_header;
      ShapeableImageView ivHeader = ViewBindings.findChildViewById(rootView, id);
      if (ivHeader == null) {
        break missingId;
      }

      id = ViewIds.native_ad_view2;
      ATNativeView nativeAdView2 = ViewBindings.findChildViewById(rootView, id);
      if (nativeAdView2 == null) {
        break missingId;
      }

      id = ViewIds.tv_ad_count;
      TextView tvAdCount = ViewBindings.findChildViewById(rootView, id);
      if (tvAdCount == null) {
        break missingId;
      }

      id = ViewIds.tv_ad_tip;
      TextView tvAdTip = ViewBindings.findChildViewById(rootView, id);
      if (tvAdTip == null) {
        break missingId;
      }

      id = ViewIds.tv_get_time;
      // findChildViewById returns the found view cast to the requested type. A view at tv_get_time
      // that is not a MaterialButton therefore fails with ClassCastException here rather than
      // yielding null.
      MaterialButton tvGetTime = ViewBindings.findChildViewById(rootView, id);
      if (tvGetTime == null) {
        break missingId;
      }

      id = ViewIds.tv_rule;
      TextView tvRule = ViewBindings.findChildViewById(rootView, id);
      if (tvRule == null) {
        break missingId;
      }

      return new FragmentFreeDurationBinding((ConstraintLayout) rootView, ivHeader, nativeAdView2,
          tvAdCount, tvAdTip, tvGetTime, tvRule);
    }
    // The message uses the resource name rather than the raw number, so the missing view can be
    // identified. The return null below only runs if throwNullPointer returns.
    String missingId = rootView.getResources().getResourceName(id);
    NullThrower.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
