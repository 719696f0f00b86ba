/*
 * Binds a "me" fragment layout whose root is a LinearLayout and exposes twenty-three required
 * child views as typed final fields. Among them are a pull-to-refresh layout and header, a nested
 * scroll view, a history list, ad containers, text entries and plain background and divider views.
 * The two inflate overloads load the layout resource and hand its root to bind, and bind can also
 * be called on a view that is already inflated. bind resolves the children one by one in a fixed
 * order, and on the first missing id it passes that id's resource name to NullThrower instead of
 * returning a binding. Adding or removing a view means changing the field list, the constructor
 * and bind together.
 */
package com.dorvofen.xytx.film.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.anythink.nativead.api.ATNativeView;
import com.google.android.material.imageview.ShapeableImageView;
import com.dorvofen.xytx.film.LayoutIds;
import com.dorvofen.xytx.film.ViewIds;
import com.scwang.smart.refresh.header.MaterialHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import app.check.runtime.NullThrower;

public final class FragmentMeBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which narrows the ViewBinding return type to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout bannerAdView;

  @NonNull
  public final ShapeableImageView ivHeader;

  @NonNull
  public final LinearLayout llHistory;

  @NonNull
  public final ATNativeView nativeAdView2;

  /**
   * The header and the refresh layout are separate fields, and each must exist under its own id in
   * the layout.
   */
  @NonNull
  public final MaterialHeader refreshHeader;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvHistory;

  /**
   * Found like every other child, by searching the whole tree below the root, so it may be nested
   * inside the refresh layout or any other container.
   */
  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView tvCollection;

  @NonNull
  public final TextView tvDisclaimer;

  @NonNull
  public final TextView tvFeedback;

  @NonNull
  public final TextView tvHistory;

  @NonNull
  public final TextView tvInvitation;

  @NonNull
  public final TextView tvLoginTip;

  @NonNull
  public final TextView tvMoreHistory;

  @NonNull
  public final TextView tvNeedVideo;

  @NonNull
  public final TextView tvSetting;

  @NonNull
  public final TextView tvUsername;

  /**
   * viewFuncBg and viewFunctionBg have similar names but are looked up under two different ids,
   * and both must be present.
   */
  @NonNull
  public final View viewFuncBg;

  @NonNull
  public final View viewFunctionBg;

  @NonNull
  public final View viewLineFeedback;

  @NonNull
  public final View viewLineNeedVideo;

  @NonNull
  public final View viewStatusBar;

  /**
   * The parameter order matches the field order and bind's lookup order. The arguments are passed
   * by position, so a reordering here must be repeated at the call in bind, or views of the same
   * type, such as the TextViews, would silently swap.
   */
  private FragmentMeBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout bannerAdView,
      @NonNull ShapeableImageView ivHeader, @NonNull LinearLayout llHistory,
      @NonNull ATNativeView nativeAdView2, @NonNull MaterialHeader refreshHeader,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull RecyclerView rvHistory,
      @NonNull NestedScrollView scrollView, @NonNull TextView tvCollection,
      @NonNull TextView tvDisclaimer, @NonNull TextView tvFeedback, @NonNull TextView tvHistory,
      @NonNull TextView tvInvitation, @NonNull TextView tvLoginTip,
      @NonNull TextView tvMoreHistory, @NonNull TextView tvNeedVideo, @NonNull TextView tvSetting,
      @NonNull TextView tvUsername, @NonNull View viewFuncBg, @NonNull View viewFunctionBg,
      @NonNull View viewLineFeedback, @NonNull View viewLineNeedVideo, @NonNull View viewStatusBar) {
    this.rootView = rootView;
    this.bannerAdView = bannerAdView;
    this.ivHeader = ivHeader;
    this.llHistory = llHistory;
    this.nativeAdView2 = nativeAdView2;
    this.refreshHeader = refreshHeader;
    this.refreshLayout = refreshLayout;
    this.rvHistory = rvHistory;
    this.scrollView = scrollView;
    this.tvCollection = tvCollection;
    this.tvDisclaimer = tvDisclaimer;
    this.tvFeedback = tvFeedback;
    this.tvHistory = tvHistory;
    this.tvInvitation = tvInvitation;
    this.tvLoginTip = tvLoginTip;
    this.tvMoreHistory = tvMoreHistory;
    this.tvNeedVideo = tvNeedVideo;
    this.tvSetting = tvSetting;
    this.tvUsername = tvUsername;
    this.viewFuncBg = viewFuncBg;
    this.viewFunctionBg = viewFunctionBg;
    this.viewLineFeedback = viewLineFeedback;
    this.viewLineNeedVideo = viewLineNeedVideo;
    this.viewStatusBar = viewStatusBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated without a container's layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is always false so that inflate returns the layout's own root rather than the
    // parent. The view is attached explicitly below only when attachToParent is set.
    View root = inflater.inflate(LayoutIds.fragment_me, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMeBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Labelled block: any failed lookup breaks to the error path after it. Reaching the return
    // means all twenty-three lookups succeeded.
    missingId: {
      id = ViewIds.banner_ad_view;
      // Each lookup assigns id before searching, so the error path always knows which view was
      // missing.
      FrameLayout bannerAdView = ViewBindings.findChildViewById(rootView, id);
      if (bannerAdView == null) {
        break missingId;
      }

      id = ViewIds.iv_header;
      ShapeableImageView ivHeader = ViewBindings.findChildViewById(rootView, id);
      if (ivHeader == null) {
        break missingId;
      }

      id = ViewIds.ll_history;
      LinearLayout llHistory = ViewBindings.findChildViewById(rootView, id);
      if (llHistory == null) {
        break missingId;
      }

      id = ViewIds.native_ad_view2;
      ATNativeView nativeAdView2 = ViewBindings.findChildViewById(rootView, id);
      if (nativeAdView2 == null) {
        break missingId;
      }

      id = ViewIds.refresh_header;
      MaterialHeader refreshHeader = ViewBindings.findChildViewById(rootView, id);
      if (refreshHeader == null) {
        break missingId;
      }

      // The ids are referenced exactly as named in ViewIds, including mixed spellings such as
      // refreshLayout and view_status_Bar. They must match the layout's ids or the lookup returns
      // null.
      id = ViewIds.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = ViewIds.rv_history;
      RecyclerView rvHistory = ViewBindings.findChildViewById(rootView, id);
      if (rvHistory == null) {
        break missingId;
      }

      id = ViewIds.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = ViewIds.tv_collection;
      TextView tvCollection = ViewBindings.findChildViewById(rootView, id);
      if (tvCollection == null) {
        break missingId;
      }

      id = ViewIds.tv_disclaimer;
      TextView tvDisclaimer = ViewBindings.findChildViewById(rootView, id);
      if (tvDisclaimer == null) {
        break missingId;
      }

      id = ViewIds.tv_feedback;
      TextView tvFeedback = ViewBindings.findChildViewById(rootView, id);
      if (tvFeedback == null) {
        break missingId;
      }

      id = ViewIds.tv_history;
      TextView tvHistory = ViewBindings.findChildViewById(rootView, id);
      if (tvHistory == null) {
        break missingId;
      }

      id = ViewIds.tv_invitation;
      TextView tvInvitation = ViewBindings.findChildViewById(rootView, id);
      if (tvInvitation == null) {
        break missingId;
      }

      id = ViewIds.tv_login_tip;
      TextView tvLoginTip = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginTip == null) {
        break missingId;
      }

      id = ViewIds.tv_more_history;
      TextView tvMoreHistory = ViewBindings.findChildViewById(rootView, id);
      if (tvMoreHistory == null) {
        break missingId;
      }

      id = ViewIds.tv_need_video;
      TextView tvNeedVideo = ViewBindings.findChildViewById(rootView, id);
      if (tvNeedVideo == null) {
        break missingId;
      }

      id = ViewIds.tv_setting;
      TextView tvSetting = ViewBindings.findChildViewById(rootView, id);
      if (tvSetting == null) {
        break missingId;
      }

      id = ViewIds.tv_username;
      TextView tvUsername = ViewBindings.findChildViewById(rootView, id);
      if (tvUsername == null) {
        break missingId;
      }

      id = ViewIds.view_func_bg;
      View viewFuncBg = ViewBindings.findChildViewById(rootView, id);
      if (viewFuncBg == null) {
        break missingId;
      }

      id = ViewIds.view_function_bg;
      View viewFunctionBg = ViewBindings.findChildViewById(rootView, id);
      if (viewFunctionBg == null) {
        break missingId;
      }

      id = ViewIds.view_line_feedback;
      View viewLineFeedback = ViewBindings.findChildViewById(rootView, id);
      if (viewLineFeedback == null) {
        break missingId;
      }

      id = ViewIds.view_line_need_video;
      View viewLineNeedVideo = ViewBindings.findChildViewById(rootView, id);
      if (viewLineNeedVideo == null) {
        break missingId;
      }

      // Last of the twenty-three lookups; only after this one succeeds can the binding be built.
      id = ViewIds.view_status_Bar;
      View viewStatusBar = ViewBindings.findChildViewById(rootView, id);
      if (viewStatusBar == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new FragmentMeBinding((LinearLayout) rootView, bannerAdView, ivHeader, llHistory,
          nativeAdView2, refreshHeader, refreshLayout, rvHistory, scrollView, tvCollection,
          tvDisclaimer, tvFeedback, tvHistory, tvInvitation, tvLoginTip, tvMoreHistory, tvNeedVideo,
          tvSetting, tvUsername, viewFuncBg, viewFunctionBg, viewLineFeedback, viewLineNeedVideo,
          viewStatusBar);
    }
    // id holds the id of the first failing lookup. For example, if tv_username is missing, the
    // seventeen lookups before it succeeded and the eighteenth broke out with id equal to
    // ViewIds.tv_username, so that resource name appears in the message. Any views missing later
    // in the order are not reported.
    String missingId = rootView.getResources().getResourceName(id);
    NullThrower.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
