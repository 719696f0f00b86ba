/*
 * Binds an inflated view with a LinearLayout root to two Buttons and a TextView, found by id.
 * inflate produces the tree from LayoutIds.dialog_disclaimer and hands it to bind. bind either
 * returns a binding with every field set or reports the first id it failed to find.
 */
package com.dorvofen.xytx.film.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvofen.xytx.film.LayoutIds;
import com.dorvofen.xytx.film.ViewIds;

import app.check.runtime.NullThrower;

/**
 * ViewBinding for {@code dialog_disclaimer}
 *
 * @see LayoutIds#dialog_disclaimer
 */
public final class DialogDisclaimerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * ID: {@code btnCancel}
   */
  @NonNull
  public final Button btnCancel;

  /**
   * ID: {@code btnConfirm}
   */
  @NonNull
  public final Button btnConfirm;

  /**
   * ID: {@code tv_content}
   */
  @NonNull
  public final TextView tvContent;

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDisclaimerBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the view gets no parent layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDisclaimerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup container, boolean attachToRoot) {
    // container serves only to build layout params here; the addView below needs a non-null
    // container whenever attachToRoot is true.
    View root = inflater.inflate(LayoutIds.dialog_disclaimer, container, false);
    if (attachToRoot) {
      container.addView(root);
    }
    return bind(root);
  }

  /**
   * Only bind constructs instances, after finding every view.
   */
  private DialogDisclaimerBinding(@NonNull LinearLayout rootView, @NonNull Button btnCancel,
      @NonNull Button btnConfirm, @NonNull TextView tvContent) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
    this.tvContent = tvContent;
  }

  @NonNull
  public static DialogDisclaimerBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up, so after a break it names the missing view.
    int id;
    // Lookups run btnCancel, btnConfirm, then tv_content. If only tv_content is absent, the first
    // two succeed and id equals ViewIds.tv_content at the break.
    missingId: {
      id = ViewIds.btnCancel;
      Button btnCancel = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = ViewIds.btnConfirm;
      Button btnConfirm = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = ViewIds.tv_content;
      TextView tvContent = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout root is not a LinearLayout.
      return new DialogDisclaimerBinding((LinearLayout) rootView, btnCancel, btnConfirm, tvContent);
    }
    // Gives the package:type/entry resource name of the missing id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    NullThrower.throwNullPointer("Missing required view with ID: ".concat(missingId));
    // Satisfies the return type; runs only if throwNullPointer returns.
    return null;
  }
}
