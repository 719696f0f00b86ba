/*
 * Typed holder for sample_history_item: a LinearLayout root holding a ShapeableImageView under
 * iv_current_video and a TextView under tv_video_title. inflate builds the views and passes the
 * root to bind, which finds both children before constructing the holder, so each public field is
 * set once and is never null.
 */
package com.dorvofen.xytx.film.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.dorvofen.xytx.film.LayoutIds;
import com.dorvofen.xytx.film.ViewIds;

import app.check.runtime.NullThrower;

public final class SampleHistoryItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ShapeableImageView ivCurrentVideo;

  @NonNull
  public final TextView tvVideoTitle;

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SampleHistoryItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  private SampleHistoryItemBinding(@NonNull LinearLayout rootView,
      @NonNull ShapeableImageView ivCurrentVideo, @NonNull TextView tvVideoTitle) {
    this.rootView = rootView;
    this.ivCurrentVideo = ivCurrentVideo;
    this.tvVideoTitle = tvVideoTitle;
  }

  @NonNull
  public static SampleHistoryItemBinding bind(@NonNull View view) {
    // Updated before every lookup so the failure message names the id that was not found; with
    // iv_current_video missing, tv_video_title is never searched.
    int viewId;
      viewId = ViewIds.iv_current_video;
      ShapeableImageView ivCurrentVideo = (ShapeableImageView) ViewBindings.findChildViewById(view, viewId);
      if (ivCurrentVideo != null) {
        viewId = ViewIds.tv_video_title;
      // Only reached when the image was found; a missing title falls through to the error with
      // viewId still set to tv_video_title.
      TextView tvVideoTitle = (TextView) ViewBindings.findChildViewById(view, viewId);
      if (tvVideoTitle != null) {
        return new SampleHistoryItemBinding((LinearLayout) view, ivCurrentVideo, tvVideoTitle);
      }}
      NullThrower.throwNullPointer("Missing required view with ID: ".concat(view.getResources().getResourceName(viewId)));
      return null;
  }

  @NonNull
  public static SampleHistoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.sample_history_item, parent, false);
    // attachToParent true needs a non-null parent, as the root is added to it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
