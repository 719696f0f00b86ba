/*
 * Binds the home_drama_layout_item card: a ConstraintLayout root with a ShapeableImageView cover
 * and a TextView title. Inflation ends in bind, which looks up the cover first and the title
 * second and builds the binding only if both exist; otherwise it reports the id of the first
 * missing view.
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

public final class HomeDramaLayoutItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView sivFilmCover;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, reached only from bind after both lookups succeed.
   */
  private HomeDramaLayoutItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView sivFilmCover, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.sivFilmCover = sivFilmCover;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeDramaLayoutItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeDramaLayoutItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so root is the card itself; an attachToParent of true needs a non-null
    // parent.
    View root = inflater.inflate(LayoutIds.home_drama_layout_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeDramaLayoutItemBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id kept for the error message.
    int id;
    // The cover is checked before the title, so when both are missing the message names
    // siv_film_cover.
    missingId: {
      id = ViewIds.siv_film_cover;
      ShapeableImageView sivFilmCover = ViewBindings.findChildViewById(rootView, id);
      if (sivFilmCover == null) {
        break missingId;
      }

      id = ViewIds.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the item root is not a ConstraintLayout.
      return new HomeDramaLayoutItemBinding((ConstraintLayout) rootView, sivFilmCover, tvTitle);
    }
    // id holds whichever lookup came back null; its resource name forms the error message.
    String missingId = rootView.getResources().getResourceName(id);
    NullThrower.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
