/*
 * Binds an inflated view with a LinearLayout root to a single RecyclerView found by id. inflate
 * builds the tree from LayoutIds.dialog_episode_right and hands it to bind, which either returns
 * the binding or reports the missing id.
 */
package com.dorvofen.xytx.film.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvofen.xytx.film.LayoutIds;
import com.dorvofen.xytx.film.ViewIds;

import app.check.runtime.NullThrower;

/**
 * ViewBinding for {@code dialog_episode_right}
 *
 * @see LayoutIds#dialog_episode_right
 */
public final class DialogEpisodeRightBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * ID: {@code rv_episode_right}
   */
  @NonNull
  public final RecyclerView rvEpisodeRight;

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogEpisodeRightBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so there are no parent layout params and the view stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogEpisodeRightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup container, boolean attachToRoot) {
    // container only shapes the layout params; addView below needs container to be non-null when
    // attachToRoot is true.
    View root = inflater.inflate(LayoutIds.dialog_episode_right, container, false);
    if (attachToRoot) {
      container.addView(root);
    }
    return bind(root);
  }

  private DialogEpisodeRightBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvEpisodeRight) {
    this.rootView = rootView;
    this.rvEpisodeRight = rvEpisodeRight;
  }

  @NonNull
  public static DialogEpisodeRightBinding bind(@NonNull View rootView) {
    // With one lookup, a break can only mean rv_episode_right was not found.
    int id;
    missingId: {
      id = ViewIds.rv_episode_right;
      RecyclerView rvEpisodeRight = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvEpisodeRight == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new DialogEpisodeRightBinding((LinearLayout) rootView, rvEpisodeRight);
    }
    // Turns the id into its package:type/entry resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    NullThrower.throwNullPointer("Missing required view with ID: ".concat(missingId));
    // Satisfies the return type; runs only if throwNullPointer returns.
    return null;
  }
}
