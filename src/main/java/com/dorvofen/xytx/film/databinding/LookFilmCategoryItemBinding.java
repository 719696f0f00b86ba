/*
 * Binds look_film_category_item, whose whole layout is a single TextView, so there are no children
 * to look up. bind casts the given view once and stores it as both rootView and tvSpinnerItem. The
 * inflate overloads inflate the layout, optionally attach it, and then call bind.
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

public final class LookFilmCategoryItemBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView tvSpinnerItem;

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static LookFilmCategoryItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  private LookFilmCategoryItemBinding(@NonNull TextView rootView,
      @NonNull TextView tvSpinnerItem) {
    this.rootView = rootView;
    this.tvSpinnerItem = tvSpinnerItem;
  }

  @NonNull
  public static LookFilmCategoryItemBinding bind(@NonNull View view) {
    // Checks the argument itself rather than a child, since the root is the only view; the message
    // names rootView.
    if (view == null) {
        NullThrower.throwNullPointer("rootView");
        return null;
    }
        TextView textView = (TextView) view;
      // Both constructor arguments are the same TextView, so changes through tvSpinnerItem and
      // getRoot act on one view; a root that is not a TextView throws ClassCastException at the
      // cast above.
      return new LookFilmCategoryItemBinding((TextView) view, textView);
  }

  @NonNull
  public static LookFilmCategoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.look_film_category_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
