/*
 * Wraps a layout whose root is itself a single TextView, so that view serves as both the root and
 * tvTypeText. inflate creates the view and passes it to bind, which only casts it.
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

/**
 * ViewBinding for {@code category_select_type_item}
 *
 * @see LayoutIds#category_select_type_item
 */
public final class CategorySelectTypeItemBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView tvTypeText;

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static CategorySelectTypeItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the view is inflated without parent layout params and left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CategorySelectTypeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup container, boolean attachToRoot) {
    // Attaching happens only in the next step, so container must be non-null whenever attachToRoot
    // is true.
    View root = inflater.inflate(LayoutIds.category_select_type_item, container, false);
    if (attachToRoot) {
      container.addView(root);
    }
    return bind(root);
  }

  private CategorySelectTypeItemBinding(@NonNull TextView rootView,
      @NonNull TextView tvTypeText) {
    this.rootView = rootView;
    this.tvTypeText = tvTypeText;
  }

  @NonNull
  public static CategorySelectTypeItemBinding bind(@NonNull View rootView) {
    // A null root is reported with the parameter name instead of failing later on the cast.
    if (rootView == null) {
      NullThrower.throwNullPointer("rootView");
      return null;
    }
    // The root view itself is the only bound view
    TextView tvTypeText = (TextView) rootView;

    // Both fields hold the same object, and a root that is not a TextView throws
    // ClassCastException here.
    return new CategorySelectTypeItemBinding((TextView) rootView, tvTypeText);
  }
}
