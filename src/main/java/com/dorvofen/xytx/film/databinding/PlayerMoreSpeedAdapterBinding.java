/*
 * Typed holder for the player_more_speed_adapter layout: a LinearLayout root and its tv_speed_text
 * TextView. inflate creates the views and hands the root to bind, which locates the child once and
 * keeps the reference, so callers read tvSpeedText without repeated lookups.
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

import com.dorvofen.xytx.film.LayoutIds;
import com.dorvofen.xytx.film.ViewIds;

import app.check.runtime.NullThrower;

public final class PlayerMoreSpeedAdapterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvSpeedText;

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayerMoreSpeedAdapterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  private PlayerMoreSpeedAdapterBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvSpeedText) {
    this.rootView = rootView;
    this.tvSpeedText = tvSpeedText;
  }

  @NonNull
  public static PlayerMoreSpeedAdapterBinding bind(@NonNull View view) {
    int viewId;
      viewId = ViewIds.tv_speed_text;
      // findChildViewById searches only below the given view, so a root that itself carries
      // tv_speed_text does not count; null here means the child is missing.
      TextView tvSpeedText = (TextView) ViewBindings.findChildViewById(view, viewId);
      if (tvSpeedText != null) {
        return new PlayerMoreSpeedAdapterBinding((LinearLayout) view, tvSpeedText);
      }
      // The message names the missing id's full resource name; the return below runs only if
      // throwNullPointer returns.
      NullThrower.throwNullPointer("Missing required view with ID: ".concat(view.getResources().getResourceName(viewId)));
      return null;
  }

  @NonNull
  public static PlayerMoreSpeedAdapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.player_more_speed_adapter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
