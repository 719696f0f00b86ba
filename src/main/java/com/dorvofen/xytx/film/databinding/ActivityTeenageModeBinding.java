/*
 * Binds the teenage-mode layout, which holds an ImageView and a title TextView under a
 * ConstraintLayout root. inflate creates the root unattached and optionally adds it to a parent,
 * then calls bind. bind finds both views by id and builds the holder only when both exist.
 * Otherwise it reports the resource name of the first missing one.
 */
package com.dorvofen.xytx.film.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvofen.xytx.film.LayoutIds;
import com.dorvofen.xytx.film.ViewIds;

import app.check.runtime.NullThrower;

public final class ActivityTeenageModeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivTeenager;

  @NonNull
  public final TextView tvTitle;

  /**
   * Only bind calls this, after confirming both views are non-null.
   */
  private ActivityTeenageModeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivTeenager, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivTeenager = ivTeenager;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTeenageModeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTeenageModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching still applies that parent's layout params. Adding
    // is done separately, so a true attachToParent needs a non-null parent.
    View root = inflater.inflate(LayoutIds.activity_teenage_mode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTeenageModeBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Lookups run in declared order and stop at the first failure. If iv_teenager and tv_title are
    // both absent, only iv_teenager is named.
    missingId: {
      id = ViewIds.iv_teenager;
      ImageView ivTeenager = ViewBindings.findChildViewById(rootView, id);
      if (ivTeenager == null) {
        break missingId;
      }

      id = ViewIds.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout.
      return new ActivityTeenageModeBinding((ConstraintLayout) rootView, ivTeenager, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    NullThrower.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
