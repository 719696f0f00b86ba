/*
 * Typed holder for player_recommend_layout_item, a ConstraintLayout root with a ShapeableImageView
 * under siv_film_cover and a TextView under tv_title. bind looks the children up in that order and
 * builds the holder only when both are found; the inflate overloads create the views and delegate
 * to bind.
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

public final class PlayerRecommendLayoutItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView sivFilmCover;

  @NonNull
  public final TextView tvTitle;

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayerRecommendLayoutItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  private PlayerRecommendLayoutItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView sivFilmCover, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.sivFilmCover = sivFilmCover;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static PlayerRecommendLayoutItemBinding bind(@NonNull View view) {
    // viewId always holds the id last searched, so the error below names the first missing child:
    // if the cover is found but tv_title is not, viewId is tv_title when the message is built.
    int viewId;
      viewId = ViewIds.siv_film_cover;
      ShapeableImageView sivFilmCover = (ShapeableImageView) ViewBindings.findChildViewById(view, viewId);
      if (sivFilmCover != null) {
        viewId = ViewIds.tv_title;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(view, viewId);
      if (tvTitle != null) {
        return new PlayerRecommendLayoutItemBinding((ConstraintLayout) view, sivFilmCover, tvTitle);
      }}
      NullThrower.throwNullPointer("Missing required view with ID: ".concat(view.getResources().getResourceName(viewId)));
      return null;
  }

  @NonNull
  public static PlayerRecommendLayoutItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.player_recommend_layout_item, parent, false);
    // attachToParent true requires a non-null parent, since the root is added to it here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
