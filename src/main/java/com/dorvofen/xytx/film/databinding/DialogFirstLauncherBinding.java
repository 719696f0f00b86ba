/*
 * Binds an inflated view with a LinearLayout root to a MaterialButton, a nested LinearLayout and
 * three TextViews, found by id. inflate builds the tree from LayoutIds.dialog_first_launcher and
 * passes it to bind. bind checks the ids in a fixed order and builds the binding only if all are
 * found. Otherwise it reports the first missing id by resource name.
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

import com.google.android.material.button.MaterialButton;
import com.dorvofen.xytx.film.LayoutIds;
import com.dorvofen.xytx.film.ViewIds;

import app.check.runtime.NullThrower;

/**
 * ViewBinding for {@code dialog_first_launcher}
 *
 * @see LayoutIds#dialog_first_launcher
 */
public final class DialogFirstLauncherBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * ID: {@code btn_enter}
   */
  @NonNull
  public final MaterialButton btnEnter;

  /**
   * ID: {@code btn_exit}
   */
  @NonNull
  public final TextView btnExit;

  /**
   * ID: {@code layout_to_do}
   */
  @NonNull
  public final LinearLayout layoutToDo;

  /**
   * ID: {@code tv_note}
   */
  @NonNull
  public final TextView tvNote;

  /**
   * ID: {@code tv_privacy_tips}
   */
  @NonNull
  public final TextView tvPrivacyTips;

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFirstLauncherBinding inflate(@NonNull LayoutInflater inflater) {
    // With no container, the view is inflated without parent layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFirstLauncherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup container, boolean attachToRoot) {
    // Passing container with false gives parent-appropriate layout params without attaching. The
    // manual addView means container must be non-null whenever attachToRoot is true.
    View root = inflater.inflate(LayoutIds.dialog_first_launcher, container, false);
    if (attachToRoot) {
      container.addView(root);
    }
    return bind(root);
  }

  /**
   * Private, so every instance comes from bind with views it has found.
   */
  private DialogFirstLauncherBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btnEnter, @NonNull TextView btnExit,
      @NonNull LinearLayout layoutToDo, @NonNull TextView tvNote,
      @NonNull TextView tvPrivacyTips) {
    this.rootView = rootView;
    this.btnEnter = btnEnter;
    this.btnExit = btnExit;
    this.layoutToDo = layoutToDo;
    this.tvNote = tvNote;
    this.tvPrivacyTips = tvPrivacyTips;
  }

  @NonNull
  public static DialogFirstLauncherBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so after a break it names the view that was not found.
    int id;
    // A missing view breaks out before construction. For example, if btn_enter and btn_exit exist
    // but layout_to_do does not, id holds ViewIds.layout_to_do when the error is built.
    missingId: {
      id = ViewIds.btn_enter;
      MaterialButton btnEnter = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (btnEnter == null) {
        break missingId;
      }

      // The btn_exit view is cast to TextView, so the layout may use any TextView subclass for it.
      id = ViewIds.btn_exit;
      TextView btnExit = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (btnExit == null) {
        break missingId;
      }

      id = ViewIds.layout_to_do;
      LinearLayout layoutToDo = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutToDo == null) {
        break missingId;
      }

      id = ViewIds.tv_note;
      TextView tvNote = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvNote == null) {
        break missingId;
      }

      id = ViewIds.tv_privacy_tips;
      TextView tvPrivacyTips = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacyTips == null) {
        break missingId;
      }

      // Reached only when all five lookups succeed; the root cast throws ClassCastException if the
      // root is not a LinearLayout.
      return new DialogFirstLauncherBinding((LinearLayout) rootView, btnEnter, btnExit, layoutToDo,
          tvNote, tvPrivacyTips);
    }
    // Makes a readable package:type/entry name from the numeric id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    NullThrower.throwNullPointer("Missing required view with ID: ".concat(missingId));
    // Satisfies the return type; runs only if throwNullPointer returns.
    return null;
  }
}
