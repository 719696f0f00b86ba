/*
 * Binds player_cloud_source_item, a layout made of one TextView root, and exposes it as tvSource.
 * bind null-checks the view, casts it once, and stores that same object as both rootView and
 * tvSource. Both inflate overloads end in bind.
 */
package com.dorvofen.xytx.film.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dorvofen.xytx.film.LayoutIds;

import app.check.runtime.NullThrower;

public final class PlayerCloudSourceItemBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView tvSource;

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayerCloudSourceItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  private PlayerCloudSourceItemBinding(@NonNull TextView rootView,
      @NonNull TextView tvSource) {
    this.rootView = rootView;
    this.tvSource = tvSource;
  }

  @NonNull
  public static PlayerCloudSourceItemBinding bind(@NonNull View view) {
    // The only check is on the argument, since there are no child views whose IDs could be
    // missing.
    if (view == null) {
        NullThrower.throwNullPointer("rootView");
        return null;
    }
        TextView textView = (TextView) view;
      // tvSource and getRoot return the identical TextView; a root of any other type throws
      // ClassCastException at the cast above.
      return new PlayerCloudSourceItemBinding((TextView) view, textView);
  }

  @NonNull
  public static PlayerCloudSourceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params even when the view is not attached; addView is called only
    // when attachToParent is true, and then only once.
    View root = inflater.inflate(LayoutIds.player_cloud_source_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
