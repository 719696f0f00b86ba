/*
 * Binds an inflated view with a LinearLayout root to two Buttons, an AppCompatEditText and a
 * FrameLayout, located by id. inflate produces the tree from LayoutIds.dialog_complaint and passes
 * it to bind. bind checks each id in turn and stops at the first one it cannot find, so either
 * every field is set or no binding is made.
 */
package com.dorvofen.xytx.film.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvofen.xytx.film.LayoutIds;
import com.dorvofen.xytx.film.ViewIds;

import app.check.runtime.NullThrower;

/**
 * ViewBinding for {@code dialog_complaint}
 *
 * @see LayoutIds#dialog_complaint
 */
public final class DialogComplaintBinding implements ViewBinding {
  /**
   * Its type comes from the cast in bind.
   */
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
   * ID: {@code et_suggestion_content}
   */
  @NonNull
  public final AppCompatEditText etSuggestionContent;

  /**
   * ID: {@code fl_question_desc}
   */
  @NonNull
  public final FrameLayout flQuestionDesc;

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogComplaintBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so there are no parent layout params and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogComplaintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup container, boolean attachToRoot) {
    // The inflater uses container only to build layout params; the manual addView means container
    // must not be null when attachToRoot is true.
    View root = inflater.inflate(LayoutIds.dialog_complaint, container, false);
    if (attachToRoot) {
      container.addView(root);
    }
    return bind(root);
  }

  /**
   * Only bind calls this, and it passes only views it has found.
   */
  private DialogComplaintBinding(@NonNull LinearLayout rootView, @NonNull Button btnCancel,
      @NonNull Button btnConfirm, @NonNull AppCompatEditText etSuggestionContent,
      @NonNull FrameLayout flQuestionDesc) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
    this.etSuggestionContent = etSuggestionContent;
    this.flQuestionDesc = flQuestionDesc;
  }

  @NonNull
  public static DialogComplaintBinding bind(@NonNull View rootView) {
    // After a break, this holds the id whose lookup failed, because it is assigned just before
    // each lookup.
    int id;
    // Lookups run in the order btnCancel, btnConfirm, et_suggestion_content, fl_question_desc. If
    // the first two are found but et_suggestion_content is not, the error names
    // et_suggestion_content.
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

      id = ViewIds.et_suggestion_content;
      AppCompatEditText etSuggestionContent = (AppCompatEditText) ViewBindings.findChildViewById(rootView, id);
      if (etSuggestionContent == null) {
        break missingId;
      }

      id = ViewIds.fl_question_desc;
      FrameLayout flQuestionDesc = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (flQuestionDesc == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout root is not a LinearLayout.
      return new DialogComplaintBinding((LinearLayout) rootView, btnCancel, btnConfirm,
          etSuggestionContent, flQuestionDesc);
    }
    // getResourceName gives the package:type/entry name of the missing id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    NullThrower.throwNullPointer("Missing required view with ID: ".concat(missingId));
    // Satisfies the return type; runs only if throwNullPointer returns.
    return null;
  }
}
