/*
 * Binds the main screen layout, whose root is a LinearLayout, to typed view references. inflate
 * creates the view tree and passes its root to bind, which finds the bottom bar and the frame
 * container by ID and stores them with the root. The root is exposed twice, through getRoot() and
 * through the main field, and it is never searched for, so only the two children can be reported
 * missing.
 */
package com.dorvofen.xytx.film.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvofen.xytx.film.LayoutIds;
import com.dorvofen.xytx.film.ViewIds;
import com.dorvofen.xytx.film.widget.bottombar.BottomView;

import app.check.runtime.NullThrower;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BottomView bottomBarView;

  @NonNull
  public final FrameLayout flContainer;

  @NonNull
  public final LinearLayout main;

  private ActivityMainBinding(@NonNull LinearLayout rootView,
      @NonNull BottomView bottomBarView, @NonNull FrameLayout flContainer,
      @NonNull LinearLayout main) {
    this.rootView = rootView;
    this.bottomBarView = bottomBarView;
    this.flContainer = flContainer;
    this.main = main;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach; attaching is done by hand below. A null parent with
    // attachToParent set to true makes addView throw.
    View root = inflater.inflate(LayoutIds.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    int id;
    // If a lookup fails, id still holds that child's ID. The bottom bar is checked first, so it is
    // the one named when both children are absent.
    missingId: {
      id = ViewIds.bottomBarView;
      BottomView bottomBarView = ViewBindings.findChildViewById(rootView, id);
      if (bottomBarView == null) {
        break missingId;
      }

      id = ViewIds.fl_container;
      FrameLayout flContainer = ViewBindings.findChildViewById(rootView, id);
      if (flContainer == null) {
        break missingId;
      }

      // main is the root itself, cast rather than looked up, so it needs no null check. A root
      // that is not a LinearLayout throws ClassCastException here.
      LinearLayout main = (LinearLayout) rootView;

      return new ActivityMainBinding((LinearLayout) rootView, bottomBarView, flContainer, main);
    }
    // Reports the first required child view that was not found.
    NullThrower.throwNullPointer("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    return null;
  }
}
