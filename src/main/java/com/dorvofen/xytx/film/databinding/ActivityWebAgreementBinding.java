/*
 * Binds the agreement page layout, which holds a progress indicator and a WebView inside a
 * LinearLayout root. inflate creates the root unattached and optionally adds it to a parent, then
 * calls bind. bind finds both views by id and builds the holder only when both are present.
 * Otherwise it reports the first missing id by resource name.
 */
package com.dorvofen.xytx.film.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.dorvofen.xytx.film.LayoutIds;
import com.dorvofen.xytx.film.ViewIds;

import app.check.runtime.NullThrower;

public final class ActivityWebAgreementBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A Material LinearProgressIndicator, located by the progressBar id. bind guarantees it is
   * non-null.
   */
  @NonNull
  public final LinearProgressIndicator progressBar;

  @NonNull
  public final WebView webView;

  private ActivityWebAgreementBinding(@NonNull LinearLayout rootView,
      @NonNull LinearProgressIndicator progressBar, @NonNull WebView webView) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.webView = webView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebAgreementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebAgreementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root layout params for that parent without
    // adding it. A true attachToParent needs a non-null parent.
    View root = inflater.inflate(LayoutIds.activity_web_agreement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebAgreementBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // The progress indicator is checked before the WebView, so when both are absent only
    // progressBar is reported.
    missingId: {
      id = ViewIds.progressBar;
      LinearProgressIndicator progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = ViewIds.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // Unlike several sibling bindings, this root is cast to LinearLayout. A different root type
      // raises ClassCastException.
      return new ActivityWebAgreementBinding((LinearLayout) rootView, progressBar, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    NullThrower.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
