/*
 * Binds the activity_base layout. Its root is itself the LinearLayout exposed as linearBase, so
 * getRoot and linearBase return the same view. inflate first inflates the layout detached, adds
 * the root to parent only when attachToParent is set, and then hands the root to bind.
 */
package org.dradanix.ioliya.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import app.base3.LayoutRes;
import app.check.runtime.NullThrower;

/**
 * Typed handle for the activity_base layout: a vertical LinearLayout with no child views, to which
 * BaseActivity adds the title bar and the page content.
 */
public final class ActivityBaseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout linearBase;

  private ActivityBaseBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout linearBase) {
    this.rootView = rootView;
    this.linearBase = linearBase;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false still applies the parent's layout params, while the add
    // below is left to this method. A true attachToParent therefore needs a non-null parent.
    View root = inflater.inflate(LayoutRes.activity_base, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBaseBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      NullThrower.throwNullPointer("rootView");
      return null;
    }
    // The root is the only view bound, so a root that is not a LinearLayout fails this cast with
    // ClassCastException.
    LinearLayout linearBase = (LinearLayout) rootView;
    return new ActivityBaseBinding((LinearLayout) rootView, linearBase);
  }
}
