/*
 * Connects the launcher layout to a logo image and a frame named splashAdContainer. inflate
 * expands the layout, optionally adds it to a parent and passes the root to bind. bind looks up
 * both views in that order and wraps them with the ConstraintLayout root, or raises an error
 * naming the first missing view.
 */
package com.dorvofen.xytx.film.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvofen.xytx.film.LayoutIds;
import com.dorvofen.xytx.film.ViewIds;

import app.check.runtime.NullThrower;

@SuppressWarnings("deprecation")
public final class ActivityLauncherBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final FrameLayout splashAdContainer;

  private ActivityLauncherBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivLogo,
      @NonNull FrameLayout splashAdContainer) {
    this.rootView = rootView;
    this.ivLogo = ivLogo;
    this.splashAdContainer = splashAdContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLauncherBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root unattached and without parent layout parameters; the caller must add getRoot
    // to a view hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLauncherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, so bind always receives the layout root; attachToParent
    // true requires a non-null parent for addView.
    View root = inflater.inflate(LayoutIds.activity_launcher, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLauncherBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    missingId: {
      id = ViewIds.iv_logo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = ViewIds.splash_ad_container;
      FrameLayout splashAdContainer = ViewBindings.findChildViewById(rootView, id);
      if (splashAdContainer == null) {
        break missingId;
      }

      return new ActivityLauncherBinding((ConstraintLayout) rootView, ivLogo, splashAdContainer);
    }
    // If iv_logo is missing, the error names it and splash_ad_container is never searched; if only
    // splash_ad_container is missing, it is named instead.
    String missingId = rootView.getResources().getResourceName(id);
    NullThrower.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
