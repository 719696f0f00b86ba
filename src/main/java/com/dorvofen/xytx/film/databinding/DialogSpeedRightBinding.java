/*
 * Gives typed access to the one RecyclerView in the dialog_speed_right layout. inflate inflates
 * that layout and passes its root to bind, which finds the RecyclerView under it and builds the
 * binding through the private constructor. If that view is missing, a message naming its resource
 * id is produced instead.
 */
package com.dorvofen.xytx.film.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvofen.xytx.film.LayoutIds;
import com.dorvofen.xytx.film.ViewIds;

import app.check.runtime.NullThrower;

public final class DialogSpeedRightBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvSpeed;

  private DialogSpeedRightBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView rvSpeed) {
    this.rootView = rootView;
    this.rvSpeed = rvSpeed;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSpeedRightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSpeedRightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.dialog_speed_right, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSpeedRightBinding bind(@NonNull View rootView) {
    int id;
    // Only one lookup runs here, so any break out of this block leaves id equal to
    // ViewIds.rv_speed.
    missingId: {
      id = ViewIds.rv_speed;
      RecyclerView rvSpeed = ViewBindings.findChildViewById(rootView, id);
      if (rvSpeed == null) {
        break missingId;
      }

      // The cast requires bind's argument to be a LinearLayout; any other view type raises
      // ClassCastException even when rv_speed is found.
      return new DialogSpeedRightBinding((LinearLayout) rootView, rvSpeed);
    }
    String missingId = rootView.getResources().getResourceName(id);
    NullThrower.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
