/*
 * Binds home_movie_layout_item, whose ConstraintLayout root contains a ShapeableImageView cover
 * and a TextView title, to final fields. The three-argument inflate inflates the layout, adds it
 * to parent only when asked, and passes the root to bind. bind resolves both children before
 * building the binding, so no instance exists with a missing view.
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

public final class HomeMovieLayoutItemBinding implements ViewBinding {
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
  public static HomeMovieLayoutItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload with no parent: the view is left detached and sized by its own layout
    // params.
    return inflate(inflater, null, false);
  }

  private HomeMovieLayoutItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView sivFilmCover, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.sivFilmCover = sivFilmCover;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static HomeMovieLayoutItemBinding bind(@NonNull View view) {
    int _id;
        // The cover is looked up first, so a layout missing both IDs reports siv_film_cover, not
        // tv_title.
        _id = ViewIds.siv_film_cover;
        ShapeableImageView sivFilmCover = ViewBindings.findChildViewById(view, _id);
    if (sivFilmCover == null) {
        // getResourceName turns the numeric ID into its package:type/name form, making the message
        // readable.
        NullThrower.throwNullPointer("Missing required view with ID: " + view.getResources().getResourceName(_id));
        return null;
    }
        _id = ViewIds.tv_title;
        TextView tvTitle = ViewBindings.findChildViewById(view, _id);
    if (tvTitle == null) {
        NullThrower.throwNullPointer("Missing required view with ID: " + view.getResources().getResourceName(_id));
        return null;
    }
      // Only reached after both lookups succeed; a root that is not a ConstraintLayout fails this
      // cast with ClassCastException.
      return new HomeMovieLayoutItemBinding((ConstraintLayout) view, sivFilmCover, tvTitle);
  }

  @NonNull
  public static HomeMovieLayoutItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by the explicit addView rather than by the inflater, so the view
    // added and the view bound are the same root object.
    View root = inflater.inflate(LayoutIds.home_movie_layout_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
