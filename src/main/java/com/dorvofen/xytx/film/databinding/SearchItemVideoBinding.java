/*
 * Typed holder for search_item_video, a ConstraintLayout row with a cover image, a MaterialButton
 * and three TextViews. bind searches the five child ids one after another, each nested inside the
 * previous success, and builds the holder only when all are present; the inflate overloads inflate
 * the layout and end in bind.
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

import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.dorvofen.xytx.film.LayoutIds;
import com.dorvofen.xytx.film.ViewIds;

import app.check.runtime.NullThrower;

public final class SearchItemVideoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView ivCoverImage;

  /**
   * Declared as MaterialButton, so the view with the tv_go_player id must be a MaterialButton or
   * the cast in bind fails.
   */
  @NonNull
  public final MaterialButton tvGoPlayer;

  @NonNull
  public final TextView tvVideoSub2Title;

  @NonNull
  public final TextView tvVideoSubTitle;

  @NonNull
  public final TextView tvVideoTitle;

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchItemVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  private SearchItemVideoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView ivCoverImage, @NonNull MaterialButton tvGoPlayer,
      @NonNull TextView tvVideoSub2Title, @NonNull TextView tvVideoSubTitle,
      @NonNull TextView tvVideoTitle) {
    this.rootView = rootView;
    this.ivCoverImage = ivCoverImage;
    this.tvGoPlayer = tvGoPlayer;
    this.tvVideoSub2Title = tvVideoSub2Title;
    this.tvVideoSubTitle = tvVideoSubTitle;
    this.tvVideoTitle = tvVideoTitle;
  }

  @NonNull
  public static SearchItemVideoBinding bind(@NonNull View view) {
    // Reassigned before each of the five lookups and left at the id that failed: for instance,
    // with the cover and button present but tv_video_sub2_title absent, the message names
    // tv_video_sub2_title and the last two ids are never searched.
    int viewId;
      viewId = ViewIds.iv_cover_image;
      // findChildViewById looks only among descendants of view and returns null when view is not a
      // ViewGroup, so a bare view fails on this first id.
      ShapeableImageView ivCoverImage = (ShapeableImageView) ViewBindings.findChildViewById(view, viewId);
      if (ivCoverImage != null) {
        viewId = ViewIds.tv_go_player;
        MaterialButton tvGoPlayer = (MaterialButton) ViewBindings.findChildViewById(view, viewId);
        if (tvGoPlayer != null) {
          viewId = ViewIds.tv_video_sub2_title;
          TextView tvVideoSub2Title = (TextView) ViewBindings.findChildViewById(view, viewId);
          if (tvVideoSub2Title != null) {
            viewId = ViewIds.tv_video_sub_title;
            TextView tvVideoSubTitle = (TextView) ViewBindings.findChildViewById(view, viewId);
            if (tvVideoSubTitle != null) {
              viewId = ViewIds.tv_video_title;
              TextView tvVideoTitle = (TextView) ViewBindings.findChildViewById(view, viewId);
              if (tvVideoTitle != null) {
                return new SearchItemVideoBinding((ConstraintLayout) view, ivCoverImage, tvGoPlayer, tvVideoSub2Title, tvVideoSubTitle, tvVideoTitle);
              }
            }
          }
        }
      }
      // Reached from any of the five failed checks; the return below runs only if throwNullPointer
      // returns.
      NullThrower.throwNullPointer("Missing required view with ID: ".concat(view.getResources().getResourceName(viewId)));
      return null;
  }

  @NonNull
  public static SearchItemVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.search_item_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
