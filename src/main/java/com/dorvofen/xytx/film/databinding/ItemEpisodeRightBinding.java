/*
 * Binds item_episode_right, a FrameLayout root with one child TextView, tvEpisode. inflate
 * inflates the layout without attaching it, adds it to parent only when asked, and then calls
 * bind. bind finds tv_episode among the root's descendants and builds the binding only if it is
 * present.
 */
package com.dorvofen.xytx.film.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvofen.xytx.film.LayoutIds;
import com.dorvofen.xytx.film.ViewIds;

import app.check.runtime.NullThrower;

public final class ItemEpisodeRightBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView tvEpisode;

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEpisodeRightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  private ItemEpisodeRightBinding(@NonNull FrameLayout rootView, @NonNull TextView tvEpisode) {
    this.rootView = rootView;
    this.tvEpisode = tvEpisode;
  }

  @NonNull
  public static ItemEpisodeRightBinding bind(@NonNull View view) {
    int _id;
        _id = ViewIds.tv_episode;
        // findChildViewById searches below the root, so the TextView must be a descendant, not the
        // root itself; null means the layout has no tv_episode.
        TextView tvEpisode = ViewBindings.findChildViewById(view, _id);
    if (tvEpisode == null) {
        // getResourceName converts the numeric ID into its package:type/name form for the message.
        NullThrower.throwNullPointer("Missing required view with ID: " + view.getResources().getResourceName(_id));
        return null;
    }
      // The root must be a FrameLayout; any other root type fails this cast with
      // ClassCastException.
      return new ItemEpisodeRightBinding((FrameLayout) view, tvEpisode);
  }

  @NonNull
  public static ItemEpisodeRightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.item_episode_right, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
