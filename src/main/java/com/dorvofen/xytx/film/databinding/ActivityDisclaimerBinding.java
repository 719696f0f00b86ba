/*
 * Connects the disclaimer layout to a complaint button and a content text view. inflate expands
 * the layout unattached, optionally adds it to a parent, then bind looks up both views in that
 * order and wraps them with the LinearLayout root. If a view is not found, bind raises an error
 * naming the first missing one.
 */
package com.dorvofen.xytx.film.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.dorvofen.xytx.film.LayoutIds;
import com.dorvofen.xytx.film.ViewIds;

import app.check.runtime.NullThrower;

@SuppressWarnings("deprecation")
public final class ActivityDisclaimerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton tvComplaint;

  @NonNull
  public final TextView tvContent;

  private ActivityDisclaimerBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton tvComplaint, @NonNull TextView tvContent) {
    this.rootView = rootView;
    this.tvComplaint = tvComplaint;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDisclaimerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDisclaimerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Adds the root itself rather than inflating with attach, which would hand bind the parent;
    // parent must be non-null when attachToParent is true.
    View root = inflater.inflate(LayoutIds.activity_disclaimer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDisclaimerBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    missingId: {
      id = ViewIds.tv_complaint;
      MaterialButton tvComplaint = ViewBindings.findChildViewById(rootView, id);
      if (tvComplaint == null) {
        break missingId;
      }

      id = ViewIds.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      // Requires a LinearLayout root; any other type fails this cast.
      return new ActivityDisclaimerBinding((LinearLayout) rootView, tvComplaint, tvContent);
    }
    // If tv_content is absent, id still holds ViewIds.tv_content and the error names it; if
    // tv_complaint is absent, tv_content is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    NullThrower.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
