/*
 * Binding for the fragment_player_tool layout, whose root is a ConstraintLayout with no child
 * views exposed, so the binding holds only that root. Both inflate overloads end in bind.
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

public final class FragmentPlayerToolBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private FragmentPlayerToolBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPlayerToolBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPlayerToolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the root is returned; attaching, which needs a non-null
    // parent, is done explicitly next.
    View root = inflater.inflate(LayoutIds.fragment_player_tool, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPlayerToolBinding bind(@NonNull View rootView) {
    // With no children to look up, this null check is the only guard; the message names the
    // argument rather than a view id.
    if (rootView == null) {
      NullThrower.throwNullPointer("rootView");
      return null;
    }

    // Throws ClassCastException if the layout root is not a ConstraintLayout.
    return new FragmentPlayerToolBinding((ConstraintLayout) rootView);
  }
}
