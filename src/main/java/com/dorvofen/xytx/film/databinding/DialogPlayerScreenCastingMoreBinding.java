/*
 * Gives typed access to the dialog_player_screen_casting_more layout: a LinearLayout root with a
 * close image, an inner LinearLayout, a Material circular progress indicator and a result text
 * view. inflate produces the tree and delegates to bind. bind looks up the four children in a
 * fixed order and builds the holder only after all are found, reporting the first absent one by
 * resource name.
 */
package com.dorvofen.xytx.film.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.dorvofen.xytx.film.LayoutIds;
import com.dorvofen.xytx.film.ViewIds;

import app.check.runtime.NullThrower;

public final class DialogPlayerScreenCastingMoreBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Uses the same iv_cache_close id as the cache dialog's close icon. Each binding searches only
   * its own tree, so the shared id does not clash.
   */
  @NonNull
  public final ImageView ivCacheClose;

  @NonNull
  public final LinearLayout llSearchQu;

  @NonNull
  public final CircularProgressIndicator progressBar;

  @NonNull
  public final TextView tvSearchResult;

  private DialogPlayerScreenCastingMoreBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivCacheClose, @NonNull LinearLayout llSearchQu,
      @NonNull CircularProgressIndicator progressBar, @NonNull TextView tvSearchResult) {
    this.rootView = rootView;
    this.ivCacheClose = ivCacheClose;
    this.llSearchQu = llSearchQu;
    this.progressBar = progressBar;
    this.tvSearchResult = tvSearchResult;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPlayerScreenCastingMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPlayerScreenCastingMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.dialog_player_screen_casting_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPlayerScreenCastingMoreBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ViewIds.iv_cache_close;
      ImageView ivCacheClose = ViewBindings.findChildViewById(rootView, id);
      if (ivCacheClose == null) {
        break missingId;
      }

      id = ViewIds.ll_search_qu;
      LinearLayout llSearchQu = ViewBindings.findChildViewById(rootView, id);
      if (llSearchQu == null) {
        break missingId;
      }

      // The generic lookup casts to the declared type. A progress_bar view that is not a
      // CircularProgressIndicator fails here, unlike the plain ProgressBar the loading dialog
      // binds under the same id.
      id = ViewIds.progress_bar;
      CircularProgressIndicator progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = ViewIds.tv_search_result;
      TextView tvSearchResult = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchResult == null) {
        break missingId;
      }

      return new DialogPlayerScreenCastingMoreBinding((LinearLayout) rootView, ivCacheClose,
          llSearchQu, progressBar, tvSearchResult);
    }
    // The message is built from the id left by the last lookup attempted, which is the missing
    // one.
    String missingId = rootView.getResources().getResourceName(id);
    NullThrower.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
