/*
 * Binds a video item layout made of a cover image, a title and a subtitle under a ConstraintLayout
 * root. inflate builds the root without attaching it and adds it to the parent only on request,
 * then calls bind. bind looks up the three views in a fixed order and builds the holder only when
 * all are found. Otherwise it reports the resource name of the first missing id.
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

import com.google.android.material.imageview.ShapeableImageView;
import com.dorvofen.xytx.film.LayoutIds;
import com.dorvofen.xytx.film.ViewIds;

import app.check.runtime.NullThrower;

public final class AdapterCategoryVideoItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A Material ShapeableImageView for the cover, located by siv_film_cover.
   */
  @NonNull
  public final ShapeableImageView sivFilmCover;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final TextView tvTitle;

  private AdapterCategoryVideoItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView sivFilmCover, @NonNull TextView tvSubTitle,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.sivFilmCover = sivFilmCover;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterCategoryVideoItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterCategoryVideoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Even with attachToParent false, a non-null parent supplies matching layout params to the
    // root, so callers can pass the container and leave adding it to the container. A true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(LayoutIds.adapter_category_video_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterCategoryVideoItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Checks run cover, subtitle, title. If siv_film_cover is missing, the two text views are
    // never looked up, and id still names the cover.
    missingId: {
      id = ViewIds.siv_film_cover;
      ShapeableImageView sivFilmCover = ViewBindings.findChildViewById(rootView, id);
      if (sivFilmCover == null) {
        break missingId;
      }

      id = ViewIds.tv_sub_title;
      TextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = ViewIds.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all three lookups succeed. The cast requires the root to be a
      // ConstraintLayout.
      return new AdapterCategoryVideoItemBinding((ConstraintLayout) rootView, sivFilmCover,
          tvSubTitle, tvTitle);
    }
    // Turns the failed numeric id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    NullThrower.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
