/*
 * Connects the feedback layout to typed fields: two text inputs, a submit button, a title and a
 * tip text, a question frame and two ad areas. inflate expands the layout, optionally adds it to a
 * parent and passes the root to bind. bind looks up eight required views in declaration order and
 * builds the binding only when all of them exist. At the first absent view it stops and raises an
 * error carrying that view's resource name.
 */
package com.dorvofen.xytx.film.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.anythink.nativead.api.ATNativeView;
import com.google.android.material.button.MaterialButton;
import com.dorvofen.xytx.film.LayoutIds;
import com.dorvofen.xytx.film.ViewIds;

import app.check.runtime.NullThrower;

@SuppressWarnings("deprecation")
public final class ActivityFeedbackBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout bannerAdView;

  @NonNull
  public final AppCompatEditText etAddress;

  @NonNull
  public final AppCompatEditText etSuggestionContent;

  @NonNull
  public final FrameLayout flQuestionDesc;

  @NonNull
  public final ATNativeView nativeAdView;

  @NonNull
  public final TextView tvQuestionTitle;

  @NonNull
  public final MaterialButton tvSubmitFeedback;

  @NonNull
  public final TextView tvTipMustAddress;

  /**
   * Several parameters share a type: two AppCompatEditText, two FrameLayout and two TextView.
   * Swapping two arguments of the same type still compiles but binds the wrong views, so bind must
   * pass them in exactly this order.
   */
  private ActivityFeedbackBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout bannerAdView, @NonNull AppCompatEditText etAddress,
      @NonNull AppCompatEditText etSuggestionContent, @NonNull FrameLayout flQuestionDesc,
      @NonNull ATNativeView nativeAdView, @NonNull TextView tvQuestionTitle,
      @NonNull MaterialButton tvSubmitFeedback, @NonNull TextView tvTipMustAddress) {
    this.rootView = rootView;
    this.bannerAdView = bannerAdView;
    this.etAddress = etAddress;
    this.etSuggestionContent = etSuggestionContent;
    this.flQuestionDesc = flQuestionDesc;
    this.nativeAdView = nativeAdView;
    this.tvQuestionTitle = tvQuestionTitle;
    this.tvSubmitFeedback = tvSubmitFeedback;
    this.tvTipMustAddress = tvTipMustAddress;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root stays unattached and the caller must place getRoot into a
    // view hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always false here. A true attachToParent adds the root afterward, so bind still
    // receives the inflated root rather than the parent, and it needs a non-null parent.
    View root = inflater.inflate(LayoutIds.activity_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFeedbackBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    missingId: {
      // This id constant is also looked up by the about-us binding, so renaming it affects both
      // binds.
      id = ViewIds.banner_ad_view;
      FrameLayout bannerAdView = ViewBindings.findChildViewById(rootView, id);
      if (bannerAdView == null) {
        break missingId;
      }

      id = ViewIds.et_address;
      AppCompatEditText etAddress = ViewBindings.findChildViewById(rootView, id);
      if (etAddress == null) {
        break missingId;
      }

      id = ViewIds.et_suggestion_content;
      AppCompatEditText etSuggestionContent = ViewBindings.findChildViewById(rootView, id);
      if (etSuggestionContent == null) {
        break missingId;
      }

      id = ViewIds.fl_question_desc;
      FrameLayout flQuestionDesc = ViewBindings.findChildViewById(rootView, id);
      if (flQuestionDesc == null) {
        break missingId;
      }

      id = ViewIds.native_ad_view;
      ATNativeView nativeAdView = ViewBindings.findChildViewById(rootView, id);
      if (nativeAdView == null) {
        break missingId;
      }

      id = ViewIds.tv_question_title;
      TextView tvQuestionTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvQuestionTitle == null) {
        break missingId;
      }

      id = ViewIds.tv_submit_feedback;
      MaterialButton tvSubmitFeedback = ViewBindings.findChildViewById(rootView, id);
      if (tvSubmitFeedback == null) {
        break missingId;
      }

      id = ViewIds.tv_tip_must_address;
      TextView tvTipMustAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvTipMustAddress == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new ActivityFeedbackBinding((ConstraintLayout) rootView, bannerAdView, etAddress,
          etSuggestionContent, flQuestionDesc, nativeAdView, tvQuestionTitle, tvSubmitFeedback,
          tvTipMustAddress);
    }
    // Example: if et_suggestion_content is missing, id holds ViewIds.et_suggestion_content at the
    // break, so the error names it and the five later views are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    NullThrower.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
