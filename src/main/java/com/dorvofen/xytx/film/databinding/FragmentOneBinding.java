/*
 * Wraps the inflated fragment_one layout, a SmartRefreshLayout root holding a banner pager, five
 * RecyclerView content lists and their label and refresh TextViews, in one object with a typed
 * field per view. Both inflate overloads end in bind, which looks up each required child by id in
 * a fixed order and either builds the binding or reports the first id it could not find. The
 * private constructor is reached only from bind, so a binding exists only when every lookup
 * succeeded. Callers use getRoot() as the fragment's content view and the public fields for
 * adapters and click handlers.
 */
package com.dorvofen.xytx.film.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvofen.xytx.film.LayoutIds;
import com.dorvofen.xytx.film.ViewIds;
import com.dorvofen.xytx.film.widget.banner.BannerViewPager;
import com.scwang.smart.refresh.header.MaterialHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import app.check.runtime.NullThrower;

public final class FragmentOneBinding implements ViewBinding {
  /**
   * Always the same object as refreshLayout, because bind casts the root view once and passes it
   * for both; getRoot() hands it out.
   */
  @NonNull
  private final SmartRefreshLayout rootView;

  @NonNull
  public final BannerViewPager bannerView;

  @NonNull
  public final FrameLayout flBannerContainer;

  @NonNull
  public final MaterialHeader refreshHeader;

  /**
   * Not looked up by id: bind fills it from the root view itself, so it is the root rather than a
   * nested refresh layout.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvGuessMeLikeContent;

  @NonNull
  public final RecyclerView rvHotContent;

  @NonNull
  public final RecyclerView rvMovieContent;

  @NonNull
  public final RecyclerView rvTvContent;

  @NonNull
  public final RecyclerView rvVarietyShowContent;

  @NonNull
  public final TextView tvGuessMeLikeRecommend;

  @NonNull
  public final TextView tvGuessMeLikeRefresh;

  @NonNull
  public final TextView tvHotRecommend;

  @NonNull
  public final TextView tvHotRecommendRefresh;

  @NonNull
  public final TextView tvMovieRecommend;

  @NonNull
  public final TextView tvMovieRecommendRefresh;

  @NonNull
  public final TextView tvTvRecommend;

  @NonNull
  public final TextView tvTvRefresh;

  @NonNull
  public final TextView tvVarietyShowRecommend;

  @NonNull
  public final TextView tvVarietyShowRefresh;

  /**
   * Private, so bind is the only way in; it passes arguments in this exact positional order, and
   * many share a type, so reordering parameters here without changing the call in bind would
   * silently swap views.
   */
  private FragmentOneBinding(@NonNull SmartRefreshLayout rootView, @NonNull BannerViewPager bannerView,
      @NonNull FrameLayout flBannerContainer, @NonNull MaterialHeader refreshHeader,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull RecyclerView rvGuessMeLikeContent,
      @NonNull RecyclerView rvHotContent, @NonNull RecyclerView rvMovieContent,
      @NonNull RecyclerView rvTvContent, @NonNull RecyclerView rvVarietyShowContent,
      @NonNull TextView tvGuessMeLikeRecommend, @NonNull TextView tvGuessMeLikeRefresh,
      @NonNull TextView tvHotRecommend, @NonNull TextView tvHotRecommendRefresh,
      @NonNull TextView tvMovieRecommend, @NonNull TextView tvMovieRecommendRefresh,
      @NonNull TextView tvTvRecommend, @NonNull TextView tvTvRefresh,
      @NonNull TextView tvVarietyShowRecommend, @NonNull TextView tvVarietyShowRefresh) {
    this.rootView = rootView;
    this.bannerView = bannerView;
    this.flBannerContainer = flBannerContainer;
    this.refreshHeader = refreshHeader;
    this.refreshLayout = refreshLayout;
    this.rvGuessMeLikeContent = rvGuessMeLikeContent;
    this.rvHotContent = rvHotContent;
    this.rvMovieContent = rvMovieContent;
    this.rvTvContent = rvTvContent;
    this.rvVarietyShowContent = rvVarietyShowContent;
    this.tvGuessMeLikeRecommend = tvGuessMeLikeRecommend;
    this.tvGuessMeLikeRefresh = tvGuessMeLikeRefresh;
    this.tvHotRecommend = tvHotRecommend;
    this.tvHotRecommendRefresh = tvHotRecommendRefresh;
    this.tvMovieRecommend = tvMovieRecommend;
    this.tvMovieRecommendRefresh = tvMovieRecommendRefresh;
    this.tvTvRecommend = tvTvRecommend;
    this.tvTvRefresh = tvTvRefresh;
    this.tvVarietyShowRecommend = tvVarietyShowRecommend;
    this.tvVarietyShowRefresh = tvVarietyShowRefresh;
  }

  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout params are not resolved against any container
   * and the view is left detached.
   */
  @NonNull
  public static FragmentOneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout params can be built; false keeps the inflater
    // from attaching it, so root is the layout's own root view and not the parent, which is what
    // bind needs.
    View root = inflater.inflate(LayoutIds.fragment_one, parent, false);
    // A true flag with a null parent fails at addView, so attaching requires a real ViewGroup.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Needs a view whose root is a SmartRefreshLayout and whose subtree contains every id below;
   * otherwise the cast or the missing-id report ends the call.
   */
  @NonNull
  public static FragmentOneBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id kept for the error message.
    int id;
    // Lookups run in a fixed order and the first null one jumps out with id still set; for
    // example, if banner_view is found but fl_banner_container is not, id holds
    // fl_banner_container when the break fires, and that is the name reported.
    missingId: {
      id = ViewIds.banner_view;
      BannerViewPager bannerView = ViewBindings.findChildViewById(rootView, id);
      if (bannerView == null) {
        break missingId;
      }

      id = ViewIds.fl_banner_container;
      FrameLayout flBannerContainer = ViewBindings.findChildViewById(rootView, id);
      if (flBannerContainer == null) {
        break missingId;
      }

      id = ViewIds.refresh_header;
      MaterialHeader refreshHeader = ViewBindings.findChildViewById(rootView, id);
      if (refreshHeader == null) {
        break missingId;
      }

      // No lookup here; if the root is not a SmartRefreshLayout this cast throws
      // ClassCastException, but only after the three earlier children were found.
      SmartRefreshLayout refreshLayout = (SmartRefreshLayout) rootView;

      id = ViewIds.rv_guess_me_like_content;
      RecyclerView rvGuessMeLikeContent = ViewBindings.findChildViewById(rootView, id);
      if (rvGuessMeLikeContent == null) {
        break missingId;
      }

      id = ViewIds.rv_hot_content;
      RecyclerView rvHotContent = ViewBindings.findChildViewById(rootView, id);
      if (rvHotContent == null) {
        break missingId;
      }

      id = ViewIds.rv_movie_content;
      RecyclerView rvMovieContent = ViewBindings.findChildViewById(rootView, id);
      if (rvMovieContent == null) {
        break missingId;
      }

      id = ViewIds.rv_tv_content;
      RecyclerView rvTvContent = ViewBindings.findChildViewById(rootView, id);
      if (rvTvContent == null) {
        break missingId;
      }

      id = ViewIds.rv_variety_show_content;
      RecyclerView rvVarietyShowContent = ViewBindings.findChildViewById(rootView, id);
      if (rvVarietyShowContent == null) {
        break missingId;
      }

      id = ViewIds.tv_guess_me_like_recommend;
      TextView tvGuessMeLikeRecommend = ViewBindings.findChildViewById(rootView, id);
      if (tvGuessMeLikeRecommend == null) {
        break missingId;
      }

      id = ViewIds.tv_guess_me_like_refresh;
      TextView tvGuessMeLikeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (tvGuessMeLikeRefresh == null) {
        break missingId;
      }

      id = ViewIds.tv_hot_recommend;
      TextView tvHotRecommend = ViewBindings.findChildViewById(rootView, id);
      if (tvHotRecommend == null) {
        break missingId;
      }

      id = ViewIds.tv_hot_recommend_refresh;
      TextView tvHotRecommendRefresh = ViewBindings.findChildViewById(rootView, id);
      if (tvHotRecommendRefresh == null) {
        break missingId;
      }

      id = ViewIds.tv_movie_recommend;
      TextView tvMovieRecommend = ViewBindings.findChildViewById(rootView, id);
      if (tvMovieRecommend == null) {
        break missingId;
      }

      id = ViewIds.tv_movie_recommend_refresh;
      TextView tvMovieRecommendRefresh = ViewBindings.findChildViewById(rootView, id);
      if (tvMovieRecommendRefresh == null) {
        break missingId;
      }

      id = ViewIds.tv_tv_recommend;
      TextView tvTvRecommend = ViewBindings.findChildViewById(rootView, id);
      if (tvTvRecommend == null) {
        break missingId;
      }

      id = ViewIds.tv_tv_refresh;
      TextView tvTvRefresh = ViewBindings.findChildViewById(rootView, id);
      if (tvTvRefresh == null) {
        break missingId;
      }

      id = ViewIds.tv_variety_show_recommend;
      TextView tvVarietyShowRecommend = ViewBindings.findChildViewById(rootView, id);
      if (tvVarietyShowRecommend == null) {
        break missingId;
      }

      id = ViewIds.tv_variety_show_refresh;
      TextView tvVarietyShowRefresh = ViewBindings.findChildViewById(rootView, id);
      if (tvVarietyShowRefresh == null) {
        break missingId;
      }

      // The cast root fills both rootView and, through refreshLayout, the refreshLayout field, so
      // the two point to one view.
      return new FragmentOneBinding((SmartRefreshLayout) rootView, bannerView, flBannerContainer,
          refreshHeader, refreshLayout, rvGuessMeLikeContent, rvHotContent, rvMovieContent,
          rvTvContent, rvVarietyShowContent, tvGuessMeLikeRecommend, tvGuessMeLikeRefresh,
          tvHotRecommend, tvHotRecommendRefresh, tvMovieRecommend, tvMovieRecommendRefresh,
          tvTvRecommend, tvTvRefresh, tvVarietyShowRecommend, tvVarietyShowRefresh);
    }
    // id still holds the lookup that failed, and getResourceName turns it into the full resource
    // name so the message shows a readable id instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    NullThrower.throwNullPointer("Missing required view with ID: ".concat(missingId));
    // Reached only if the reporting call above returns; the method's non-null annotation assumes
    // it does not.
    return null;
  }
}
