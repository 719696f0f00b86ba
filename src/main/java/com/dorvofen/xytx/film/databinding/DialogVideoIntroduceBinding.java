/*
 * Gives typed access to the views of the dialog_video_introduce layout, whose root is a
 * NestedScrollView. The inflate overloads inflate that layout and pass the root to bind, which
 * looks up one ImageView and eight TextViews in a fixed order. It passes them, with the root, to
 * the private constructor. If any lookup fails, no binding is built and the resource name of the
 * missing id is reported.
 */
package com.dorvofen.xytx.film.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvofen.xytx.film.LayoutIds;
import com.dorvofen.xytx.film.ViewIds;

import app.check.runtime.NullThrower;

public final class DialogVideoIntroduceBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvActor;

  @NonNull
  public final TextView tvActorContent;

  @NonNull
  public final TextView tvArea;

  @NonNull
  public final TextView tvCategory;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvDialogContent;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvVideoName;

  private DialogVideoIntroduceBinding(@NonNull NestedScrollView rootView,
      @NonNull ImageView ivClose, @NonNull TextView tvActor, @NonNull TextView tvActorContent,
      @NonNull TextView tvArea, @NonNull TextView tvCategory, @NonNull TextView tvContent,
      @NonNull TextView tvDialogContent, @NonNull TextView tvTime, @NonNull TextView tvVideoName) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.tvActor = tvActor;
    this.tvActorContent = tvActorContent;
    this.tvArea = tvArea;
    this.tvCategory = tvCategory;
    this.tvContent = tvContent;
    this.tvDialogContent = tvDialogContent;
    this.tvTime = tvTime;
    this.tvVideoName = tvVideoName;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogVideoIntroduceBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so layout_ attributes on the layout's root are
    // not turned into layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogVideoIntroduceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and calling addView afterwards keeps the returned view the
    // layout root while still letting parent supply layout params. Passing true with a null parent
    // fails at addView.
    View root = inflater.inflate(LayoutIds.dialog_video_introduce, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogVideoIntroduceBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order, and each break leaves id set to the id just searched. With
    // iv_close, tv_actor and tv_actor_content present but tv_area absent, the block exits with id
    // = ViewIds.tv_area and the later lookups are skipped.
    missingId: {
      id = ViewIds.iv_close;
      // ViewBindings.findChildViewById searches the views below rootView, not rootView itself, and
      // yields null when nothing matches.
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = ViewIds.tv_actor;
      TextView tvActor = ViewBindings.findChildViewById(rootView, id);
      if (tvActor == null) {
        break missingId;
      }

      id = ViewIds.tv_actor_content;
      TextView tvActorContent = ViewBindings.findChildViewById(rootView, id);
      if (tvActorContent == null) {
        break missingId;
      }

      id = ViewIds.tv_area;
      TextView tvArea = ViewBindings.findChildViewById(rootView, id);
      if (tvArea == null) {
        break missingId;
      }

      id = ViewIds.tv_category;
      TextView tvCategory = ViewBindings.findChildViewById(rootView, id);
      if (tvCategory == null) {
        break missingId;
      }

      id = ViewIds.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = ViewIds.tv_dialog_content;
      TextView tvDialogContent = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogContent == null) {
        break missingId;
      }

      id = ViewIds.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = ViewIds.tv_video_name;
      TextView tvVideoName = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoName == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded; the cast requires rootView to be a
      // NestedScrollView.
      return new DialogVideoIntroduceBinding((NestedScrollView) rootView, ivClose, tvActor,
          tvActorContent, tvArea, tvCategory, tvContent, tvDialogContent, tvTime, tvVideoName);
    }
    // getResourceName turns the numeric id into its full resource name for the message. It is
    // reached only through a break, so id always holds the id that was just looked up.
    String missingId = rootView.getResources().getResourceName(id);
    NullThrower.throwNullPointer("Missing required view with ID: ".concat(missingId));
    // This line is reached only if NullThrower.throwNullPointer returns normally.
    return null;
  }
}
