/*
 * Turns an inflated view with a ConstraintLayout root into typed references to a
 * ShapeableImageView, a MaterialButton and three TextViews, each found by id. inflate builds the
 * tree from LayoutIds.collection_item_video and hands it to bind. bind looks up the children in a
 * fixed order, then either constructs the binding or reports the first id it could not find. The
 * fields are final, so a binding keeps the same views for its whole lifetime.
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

import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.dorvofen.xytx.film.LayoutIds;
import com.dorvofen.xytx.film.ViewIds;

import app.check.runtime.NullThrower;

/**
 * ViewBinding for {@code collection_item_video}
 *
 * @see LayoutIds#collection_item_video
 */
public final class CollectionItemVideoBinding implements ViewBinding {
  /**
   * Its type is set by the cast in bind, not by a check.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * ID: {@code iv_cover_image}
   */
  @NonNull
  public final ShapeableImageView ivCoverImage;

  /**
   * ID: {@code tv_go_player}
   */
  @NonNull
  public final MaterialButton tvGoPlayer;

  /**
   * ID: {@code tv_video_sub2_title}
   */
  @NonNull
  public final TextView tvVideoSub2Title;

  /**
   * ID: {@code tv_video_sub_title}
   */
  @NonNull
  public final TextView tvVideoSubTitle;

  /**
   * ID: {@code tv_video_title}
   */
  @NonNull
  public final TextView tvVideoTitle;

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CollectionItemVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // With no container, the view gets no parent layout params and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CollectionItemVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup container, boolean attachToRoot) {
    // Passing container with false lets the inflater build layout params that suit the parent
    // without attaching the view. Attaching is done just below, so container must be non-null
    // whenever attachToRoot is true, or addView throws NullPointerException.
    View root = inflater.inflate(LayoutIds.collection_item_video, container, false);
    if (attachToRoot) {
      container.addView(root);
    }
    return bind(root);
  }

  /**
   * Private, so instances come only from bind, which passes the constructor only views it has
   * found.
   */
  private CollectionItemVideoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView ivCoverImage, @NonNull MaterialButton tvGoPlayer,
      @NonNull TextView tvVideoSub2Title, @NonNull TextView tvVideoSubTitle,
      @NonNull TextView tvVideoTitle) {
    this.rootView = rootView;
    this.ivCoverImage = ivCoverImage;
    this.tvGoPlayer = tvGoPlayer;
    this.tvVideoSub2Title = tvVideoSub2Title;
    this.tvVideoSubTitle = tvVideoSubTitle;
    this.tvVideoTitle = tvVideoTitle;
  }

  @NonNull
  public static CollectionItemVideoBinding bind(@NonNull View rootView) {
    // Keeps the id being looked up, so after a break it names the view that was missing.
    int id;
    // Any failed lookup breaks out of this labeled block and skips construction. For example, if
    // iv_cover_image is found but tv_go_player is not, id still equals ViewIds.tv_go_player when
    // control reaches the error path.
    missingId: {
      id = ViewIds.iv_cover_image;
      ShapeableImageView ivCoverImage = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivCoverImage == null) {
        break missingId;
      }

      id = ViewIds.tv_go_player;
      MaterialButton tvGoPlayer = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (tvGoPlayer == null) {
        break missingId;
      }

      id = ViewIds.tv_video_sub2_title;
      TextView tvVideoSub2Title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvVideoSub2Title == null) {
        break missingId;
      }

      id = ViewIds.tv_video_sub_title;
      TextView tvVideoSubTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvVideoSubTitle == null) {
        break missingId;
      }

      id = ViewIds.tv_video_title;
      TextView tvVideoTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvVideoTitle == null) {
        break missingId;
      }

      // Reached only when all five lookups succeed; the root cast throws ClassCastException if the
      // layout root is not a ConstraintLayout.
      return new CollectionItemVideoBinding((ConstraintLayout) rootView, ivCoverImage, tvGoPlayer,
          tvVideoSub2Title, tvVideoSubTitle, tvVideoTitle);
    }
    // Turns the numeric id into its resource name, in package:type/entry form, so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    NullThrower.throwNullPointer("Missing required view with ID: ".concat(missingId));
    // Runs only if throwNullPointer returns.
    return null;
  }
}
