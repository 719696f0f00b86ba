/*
 * Typed holder for video_item_episode, a ConstraintLayout root wrapping one TextView under
 * tv_episode. bind finds that child and builds the holder, or reports the missing id; the inflate
 * overloads create the views and finish in bind.
 */
package com.dorvofen.xytx.film.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvofen.xytx.film.LayoutIds;
import com.dorvofen.xytx.film.ViewIds;

import app.check.runtime.NullThrower;

public final class VideoItemEpisodeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Unlike the episode item whose root is the TextView, this view is a child of the
   * ConstraintLayout root, so bind must find it by id.
   */
  @NonNull
  public final TextView tvEpisode;

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoItemEpisodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  private VideoItemEpisodeBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvEpisode) {
    this.rootView = rootView;
    this.tvEpisode = tvEpisode;
  }

  @NonNull
  public static VideoItemEpisodeBinding bind(@NonNull View view) {
    int viewId;
      viewId = ViewIds.tv_episode;
      TextView tvEpisode = (TextView) ViewBindings.findChildViewById(view, viewId);
      if (tvEpisode != null) {
        return new VideoItemEpisodeBinding((ConstraintLayout) view, tvEpisode);
      }
      // getResourceName turns the int id into its package-qualified name for the message; the
      // return below runs only if throwNullPointer returns.
      NullThrower.throwNullPointer("Missing required view with ID: ".concat(view.getResources().getResourceName(viewId)));
      return null;
  }

  @NonNull
  public static VideoItemEpisodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.video_item_episode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
