/*
 * Wraps the dialog_player_more layout, a LinearLayout holding a RecyclerView and two text views,
 * in a typed holder. inflate creates the tree and calls bind. bind resolves rv_speed, tv_report
 * and tv_speed in that order and returns a holder only when all three exist. Otherwise it passes
 * the first missing id's name to the error path.
 */
package com.dorvofen.xytx.film.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvofen.xytx.film.LayoutIds;
import com.dorvofen.xytx.film.ViewIds;

import app.check.runtime.NullThrower;

public final class DialogPlayerMoreBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Only the RecyclerView itself is bound here. This class sets no adapter or layout manager on
   * it.
   */
  @NonNull
  public final RecyclerView rvSpeed;

  @NonNull
  public final TextView tvReport;

  @NonNull
  public final TextView tvSpeed;

  private DialogPlayerMoreBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView rvSpeed,
      @NonNull TextView tvReport, @NonNull TextView tvSpeed) {
    this.rootView = rootView;
    this.rvSpeed = rvSpeed;
    this.tvReport = tvReport;
    this.tvSpeed = tvSpeed;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPlayerMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPlayerMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated without attaching, so bind receives this layout's own root even when
    // a parent is given. When attachToParent is true, parent must be non-null.
    View root = inflater.inflate(LayoutIds.dialog_player_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPlayerMoreBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ViewIds.rv_speed;
      RecyclerView rvSpeed = ViewBindings.findChildViewById(rootView, id);
      if (rvSpeed == null) {
        break missingId;
      }

      id = ViewIds.tv_report;
      TextView tvReport = ViewBindings.findChildViewById(rootView, id);
      if (tvReport == null) {
        break missingId;
      }

      id = ViewIds.tv_speed;
      TextView tvSpeed = ViewBindings.findChildViewById(rootView, id);
      if (tvSpeed == null) {
        break missingId;
      }

      // Reached only when all three lookups returned views. rootView must be a LinearLayout for
      // the cast to succeed.
      return new DialogPlayerMoreBinding((LinearLayout) rootView, rvSpeed, tvReport, tvSpeed);
    }
    String missingId = rootView.getResources().getResourceName(id);
    NullThrower.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
