/*
 * Binds the look-film screen layout to typed view references. inflate builds the view tree from
 * its layout resource and hands the root to bind, which looks up four required children by ID and
 * keeps them with the root in final fields. The lookups run in a fixed order: edit text, logo
 * image, spinner, then submit button. The first child not found stops the search, so a layout
 * missing several of them reports only the earliest one.
 */
package com.dorvofen.xytx.film.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.dorvofen.xytx.film.LayoutIds;
import com.dorvofen.xytx.film.ViewIds;
import com.skydoves.powerspinner.PowerSpinnerView;

import app.check.runtime.NullThrower;

public final class ActivityLookFilmBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatEditText etFilmName;

  @NonNull
  public final ShapeableImageView ivAppLogo;

  @NonNull
  public final PowerSpinnerView spinnerView;

  @NonNull
  public final MaterialButton tvSubmitFilmInfo;

  private ActivityLookFilmBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatEditText etFilmName, @NonNull ShapeableImageView ivAppLogo,
      @NonNull PowerSpinnerView spinnerView, @NonNull MaterialButton tvSubmitFilmInfo) {
    this.rootView = rootView;
    this.etFilmName = etFilmName;
    this.ivAppLogo = ivAppLogo;
    this.spinnerView = spinnerView;
    this.tvSubmitFilmInfo = tvSubmitFilmInfo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLookFilmBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent-derived layout parameters and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLookFilmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, and any attaching is done below, so the root is
    // added at most once. When attachToParent is true, parent must be non-null, or addView throws
    // a NullPointerException.
    View root = inflater.inflate(LayoutIds.activity_look_film, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLookFilmBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so after a break it still holds the ID that failed. For
    // example, if the logo is absent, the message names the iv_app_logo resource.
    missingId: {
      id = ViewIds.et_film_name;
      AppCompatEditText etFilmName = ViewBindings.findChildViewById(rootView, id);
      if (etFilmName == null) {
        break missingId;
      }

      id = ViewIds.iv_app_logo;
      ShapeableImageView ivAppLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivAppLogo == null) {
        break missingId;
      }

      id = ViewIds.spinnerView;
      PowerSpinnerView spinnerView = ViewBindings.findChildViewById(rootView, id);
      if (spinnerView == null) {
        break missingId;
      }

      id = ViewIds.tv_submit_film_info;
      MaterialButton tvSubmitFilmInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvSubmitFilmInfo == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new ActivityLookFilmBinding((ConstraintLayout) rootView, etFilmName, ivAppLogo,
          spinnerView, tvSubmitFilmInfo);
    }
    // Reports the first required child view that was not found.
    NullThrower.throwNullPointer("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    // Reached only if the reporting call above returns.
    return null;
  }
}
