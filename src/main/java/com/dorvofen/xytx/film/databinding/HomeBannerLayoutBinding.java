/*
 * Binds the home_banner_layout page: a ConstraintLayout root with a single ShapeableImageView for
 * the banner picture. The inflate overloads create the view and bind checks that the one image
 * child is present before building the binding.
 */
package com.dorvofen.xytx.film.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.dorvofen.xytx.film.LayoutIds;
import com.dorvofen.xytx.film.ViewIds;

import app.check.runtime.NullThrower;

public final class HomeBannerLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView sivBannerImage;

  private HomeBannerLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView sivBannerImage) {
    this.rootView = rootView;
    this.sivBannerImage = sivBannerImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeBannerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeBannerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached, so attaching is explicit and needs a non-null parent.
    View root = inflater.inflate(LayoutIds.home_banner_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeBannerLayoutBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id kept for the error message.
    int id;
    // Only one lookup, so a failure always reports siv_banner_image.
    missingId: {
      id = ViewIds.siv_banner_image;
      ShapeableImageView sivBannerImage = ViewBindings.findChildViewById(rootView, id);
      if (sivBannerImage == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a ConstraintLayout.
      return new HomeBannerLayoutBinding((ConstraintLayout) rootView, sivBannerImage);
    }
    // Turns the failing id into its resource name for the message; the return null after it runs
    // only if the reporting call returns.
    String missingId = rootView.getResources().getResourceName(id);
    NullThrower.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
