/*
 * Binds player_cloud_source using only its ConstraintLayout root and no child fields, so getRoot
 * is the only way to reach its views. inflate inflates the layout unattached, optionally adds it
 * to the parent, and passes the root to bind, which checks it for null and wraps it.
 */
package com.dorvofen.xytx.film.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dorvofen.xytx.film.LayoutIds;

import app.check.runtime.NullThrower;

public final class PlayerCloudSourceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayerCloudSourceBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root gets no parent-derived layout params and is not attached.
    return inflate(inflater, null, false);
  }

  private PlayerCloudSourceBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @NonNull
  public static PlayerCloudSourceBinding bind(@NonNull View view) {
    if (view == null) {
        NullThrower.throwNullPointer("rootView");
        return null;
    }
      // No child IDs are checked, so any view passes bind as long as it is a ConstraintLayout;
      // other types throw ClassCastException.
      return new PlayerCloudSourceBinding((ConstraintLayout) view);
  }

  @NonNull
  public static PlayerCloudSourceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and then calling addView keeps the returned root equal to
    // the layout root, whether or not it is attached.
    View root = inflater.inflate(LayoutIds.player_cloud_source, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
