/*
 * Typed holder for search_layout_view_empty, a ConstraintLayout with an image, two TextViews for
 * content and tip, and two MaterialButtons. bind resolves the five ids in the order
 * iv_empty_image, tv_content_text, tv_empty_need_video, tv_switch_source, tv_tip and builds the
 * holder only if every one is found; both inflate overloads end there.
 */
package com.dorvofen.xytx.film.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.dorvofen.xytx.film.LayoutIds;
import com.dorvofen.xytx.film.ViewIds;

import app.check.runtime.NullThrower;

public final class SearchLayoutViewEmptyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivEmptyImage;

  @NonNull
  public final TextView tvContentText;

  /**
   * Both button fields must be MaterialButton instances in the layout, or the casts in bind throw
   * ClassCastException.
   */
  @NonNull
  public final MaterialButton tvEmptyNeedVideo;

  @NonNull
  public final MaterialButton tvSwitchSource;

  @NonNull
  public final TextView tvTip;

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchLayoutViewEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  private SearchLayoutViewEmptyBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivEmptyImage, @NonNull TextView tvContentText,
      @NonNull MaterialButton tvEmptyNeedVideo, @NonNull MaterialButton tvSwitchSource,
      @NonNull TextView tvTip) {
    this.rootView = rootView;
    this.ivEmptyImage = ivEmptyImage;
    this.tvContentText = tvContentText;
    this.tvEmptyNeedVideo = tvEmptyNeedVideo;
    this.tvSwitchSource = tvSwitchSource;
    this.tvTip = tvTip;
  }

  @NonNull
  public static SearchLayoutViewEmptyBinding bind(@NonNull View view) {
    // Holds the id of the current lookup, so the error reports the first missing view in the order
    // above: if only tv_switch_source is absent, the image, content text and first button are
    // found, and the message names tv_switch_source.
    int viewId;
      viewId = ViewIds.iv_empty_image;
      ImageView ivEmptyImage = (ImageView) ViewBindings.findChildViewById(view, viewId);
      if (ivEmptyImage != null) {
        viewId = ViewIds.tv_content_text;
        TextView tvContentText = (TextView) ViewBindings.findChildViewById(view, viewId);
        if (tvContentText != null) {
          viewId = ViewIds.tv_empty_need_video;
          MaterialButton tvEmptyNeedVideo = (MaterialButton) ViewBindings.findChildViewById(view, viewId);
          if (tvEmptyNeedVideo != null) {
            viewId = ViewIds.tv_switch_source;
            MaterialButton tvSwitchSource = (MaterialButton) ViewBindings.findChildViewById(view, viewId);
            if (tvSwitchSource != null) {
              viewId = ViewIds.tv_tip;
              TextView tvTip = (TextView) ViewBindings.findChildViewById(view, viewId);
              if (tvTip != null) {
                return new SearchLayoutViewEmptyBinding((ConstraintLayout) view, ivEmptyImage, tvContentText, tvEmptyNeedVideo, tvSwitchSource, tvTip);
              }
            }
          }
        }
      }
      // The message uses getResourceName, giving the package-qualified resource name rather than
      // the raw integer id.
      NullThrower.throwNullPointer("Missing required view with ID: ".concat(view.getResources().getResourceName(viewId)));
      return null;
  }

  @NonNull
  public static SearchLayoutViewEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The one-argument inflate passes a null parent and false, so that path never reaches addView.
    View root = inflater.inflate(LayoutIds.search_layout_view_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
