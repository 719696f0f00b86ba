/*
 * Binds the dialog_player_cache layout to final public fields: a LinearLayout root with a close
 * image, a progress bar and four text views. inflate builds the tree and forwards the root to
 * bind. bind resolves the children, trying ids in a fixed order and constructing the holder only
 * after all six resolve. A failed lookup ends the search, and the failing id's resource name goes
 * into the error message.
 */
package com.dorvofen.xytx.film.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvofen.xytx.film.LayoutIds;
import com.dorvofen.xytx.film.ViewIds;

import app.check.runtime.NullThrower;

public final class DialogPlayerCacheBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivCacheClose;

  @NonNull
  public final ProgressBar pbCacheProgress;

  @NonNull
  public final TextView tvCacheEpisode;

  @NonNull
  public final TextView tvCacheProgress;

  @NonNull
  public final TextView tvCacheStatus;

  @NonNull
  public final TextView tvCacheVideoName;

  /**
   * Stores the views as passed. Callers read the children through the public fields and the root
   * only through getRoot.
   */
  private DialogPlayerCacheBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivCacheClose, @NonNull ProgressBar pbCacheProgress,
      @NonNull TextView tvCacheEpisode, @NonNull TextView tvCacheProgress,
      @NonNull TextView tvCacheStatus, @NonNull TextView tvCacheVideoName) {
    this.rootView = rootView;
    this.ivCacheClose = ivCacheClose;
    this.pbCacheProgress = pbCacheProgress;
    this.tvCacheEpisode = tvCacheEpisode;
    this.tvCacheProgress = tvCacheProgress;
    this.tvCacheStatus = tvCacheStatus;
    this.tvCacheVideoName = tvCacheVideoName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPlayerCacheBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a parent and is not attached to
    // anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPlayerCacheBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.dialog_player_cache, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPlayerCacheBinding bind(@NonNull View rootView) {
    // Kept outside the labeled block so the code after it can read which lookup failed.
    int id;
    missingId: {
      id = ViewIds.iv_cache_close;
      ImageView ivCacheClose = ViewBindings.findChildViewById(rootView, id);
      if (ivCacheClose == null) {
        break missingId;
      }

      id = ViewIds.pb_cache_progress;
      ProgressBar pbCacheProgress = ViewBindings.findChildViewById(rootView, id);
      if (pbCacheProgress == null) {
        break missingId;
      }

      id = ViewIds.tv_cache_episode;
      TextView tvCacheEpisode = ViewBindings.findChildViewById(rootView, id);
      if (tvCacheEpisode == null) {
        break missingId;
      }

      // pb_cache_progress and tv_cache_progress are separate ids, one for the ProgressBar and one
      // for the TextView, so both must be present.
      id = ViewIds.tv_cache_progress;
      TextView tvCacheProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvCacheProgress == null) {
        break missingId;
      }

      id = ViewIds.tv_cache_status;
      TextView tvCacheStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvCacheStatus == null) {
        break missingId;
      }

      id = ViewIds.tv_cache_video_name;
      TextView tvCacheVideoName = ViewBindings.findChildViewById(rootView, id);
      if (tvCacheVideoName == null) {
        break missingId;
      }

      return new DialogPlayerCacheBinding((LinearLayout) rootView, ivCacheClose, pbCacheProgress,
          tvCacheEpisode, tvCacheProgress, tvCacheStatus, tvCacheVideoName);
    }
    // getResourceName returns the id in package:type/entry form. If that text view is the first
    // one absent, the message reads like Missing required view with ID:
    // <package>:id/tv_cache_status.
    String missingId = rootView.getResources().getResourceName(id);
    NullThrower.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
