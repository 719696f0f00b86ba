/*
 * Binds the title_bar layout by finding its four required child views under the root. The root
 * itself serves as both rootView and rootTitle. bind looks the IDs up in order, stops at the first
 * one not found and reports that ID by its resource name through NullThrower. inflate inflates
 * detached, adds to parent only when asked, and passes the result to bind.
 */
package org.dradanix.ioliya.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.base3.IdRes2;
import app.base3.LayoutRes;
import app.check.runtime.NullThrower;

/**
 * Typed handle for the title_bar layout: a ConstraintLayout holding the status-bar spacer, the back
 * button, the centred title and the right-hand text.
 */
public final class TitleBarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView acivBack;

  @NonNull
  public final AppCompatTextView actvCenterTitle;

  @NonNull
  public final AppCompatTextView actvRightText;

  @NonNull
  public final ConstraintLayout rootTitle;

  @NonNull
  public final View viewStatusBar;

  private TitleBarBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView acivBack,
      @NonNull AppCompatTextView actvCenterTitle, @NonNull AppCompatTextView actvRightText,
      @NonNull ConstraintLayout rootTitle, @NonNull View viewStatusBar) {
    this.rootView = rootView;
    this.acivBack = acivBack;
    this.actvCenterTitle = actvCenterTitle;
    this.actvRightText = actvRightText;
    this.rootTitle = rootTitle;
    this.viewStatusBar = viewStatusBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TitleBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TitleBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A true attachToParent needs a non-null parent, since the root is added to it directly.
    View root = inflater.inflate(LayoutRes.title_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TitleBarBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets each failed lookup jump straight to the error report below. Reaching
    // the return inside means every view was found.
    missingId: {
      id = IdRes2.aciv_back;
      // ViewBindings.findChildViewById searches the root's children, so each ID must sit below the
      // root rather than on it.
      AppCompatImageView acivBack = ViewBindings.findChildViewById(rootView, id);
      if (acivBack == null) {
        break missingId;
      }

      id = IdRes2.actv_center_title;
      AppCompatTextView actvCenterTitle = ViewBindings.findChildViewById(rootView, id);
      if (actvCenterTitle == null) {
        break missingId;
      }

      id = IdRes2.actv_right_text;
      AppCompatTextView actvRightText = ViewBindings.findChildViewById(rootView, id);
      if (actvRightText == null) {
        break missingId;
      }

      // rootTitle needs no lookup: it is the root cast to ConstraintLayout. A root of another type
      // fails here with ClassCastException, not through the missing-ID report.
      ConstraintLayout rootTitle = (ConstraintLayout) rootView;

      // The status-bar spacer is looked up last, so if both it and an earlier view are missing,
      // the report names the earlier one.
      id = IdRes2.view_status_Bar;
      View viewStatusBar = ViewBindings.findChildViewById(rootView, id);
      if (viewStatusBar == null) {
        break missingId;
      }

      return new TitleBarBinding((ConstraintLayout) rootView, acivBack, actvCenterTitle,
          actvRightText, rootTitle, viewStatusBar);
    }
    // id still holds the ID whose lookup failed, so the message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    NullThrower.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
