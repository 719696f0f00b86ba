/*
 * Binds the search layout's nine id-bearing child views to typed fields, following the same
 * inflate-then-bind path as the player binding. bind looks the ids up in a fixed order and builds
 * the object only if all nine are present. Otherwise the first missing id is reported by its
 * resource name. The root here is a ConstraintLayout.
 */
package com.dorvofen.xytx.film.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvofen.xytx.film.LayoutIds;
import com.dorvofen.xytx.film.ViewIds;
import com.skydoves.powerspinner.PowerSpinnerView;

import app.check.runtime.NullThrower;

public final class ActivitySearchBinding implements ViewBinding {
  /**
   * This is the layout's top view and is never looked up by id. bind casts it to ConstraintLayout,
   * so a layout whose root is another class fails at that cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final FrameLayout flBannerContainer;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final RelativeLayout rlSearch;

  @NonNull
  public final RecyclerView rvSearchHistory;

  @NonNull
  public final RecyclerView rvSearchVideo;

  @NonNull
  public final RecyclerView rvSource;

  @NonNull
  public final PowerSpinnerView spinnerView;

  @NonNull
  public final TextView tvSearch;

  /**
   * This constructor is reachable only from bind, so every field it receives has already passed a
   * null check. The arguments are positional, so their order must match the call in bind.
   */
  private ActivitySearchBinding(@NonNull ConstraintLayout rootView, @NonNull EditText etSearch,
      @NonNull FrameLayout flBannerContainer, @NonNull AppCompatImageView ivBack,
      @NonNull RelativeLayout rlSearch, @NonNull RecyclerView rvSearchHistory,
      @NonNull RecyclerView rvSearchVideo, @NonNull RecyclerView rvSource,
      @NonNull PowerSpinnerView spinnerView, @NonNull TextView tvSearch) {
    this.rootView = rootView;
    this.etSearch = etSearch;
    this.flBannerContainer = flBannerContainer;
    this.ivBack = ivBack;
    this.rlSearch = rlSearch;
    this.rvSearchHistory = rvSearchHistory;
    this.rvSearchVideo = rvSearchVideo;
    this.rvSource = rvSource;
    this.spinnerView = spinnerView;
    this.tvSearch = tvSearch;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the layout's own root as the result. Attaching then happens by hand, and a null
    // parent with attachToParent true fails at addView.
    View root = inflater.inflate(LayoutIds.activity_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchBinding bind(@NonNull View rootView) {
    // This variable outlives the labeled block, so it still names the failing id when a lookup
    // breaks out.
    int id;
    // The lookups run in declaration order. If both et_search and iv_back were missing, only
    // et_search would be reported, because the break comes before iv_back is tried.
    missingId: {
      id = ViewIds.et_search;
      EditText etSearch = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = ViewIds.fl_banner_container;
      FrameLayout flBannerContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (flBannerContainer == null) {
        break missingId;
      }

      id = ViewIds.iv_back;
      // The cast requires an AppCompatImageView or a subclass of it. A different view class with
      // this id throws ClassCastException rather than the missing-view error.
      AppCompatImageView ivBack = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = ViewIds.rl_search;
      RelativeLayout rlSearch = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlSearch == null) {
        break missingId;
      }

      id = ViewIds.rv_search_history;
      RecyclerView rvSearchHistory = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvSearchHistory == null) {
        break missingId;
      }

      id = ViewIds.rv_search_video;
      RecyclerView rvSearchVideo = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvSearchVideo == null) {
        break missingId;
      }

      id = ViewIds.rv_source;
      RecyclerView rvSource = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvSource == null) {
        break missingId;
      }

      id = ViewIds.spinnerView;
      // The cast requires the library spinner class registered under this id.
      PowerSpinnerView spinnerView = (PowerSpinnerView) ViewBindings.findChildViewById(rootView, id);
      if (spinnerView == null) {
        break missingId;
      }

      id = ViewIds.tv_search;
      TextView tvSearch = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSearch == null) {
        break missingId;
      }

      // The root is cast only after all nine children are found.
      return new ActivitySearchBinding((ConstraintLayout) rootView, etSearch, flBannerContainer,
          ivBack, rlSearch, rvSearchHistory, rvSearchVideo, rvSource, spinnerView, tvSearch);
    }
    // Throws for the missing view; the return below is never reached.
    NullThrower.throwNullPointer("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(id)));
    return null;
  }
}
