/*
 * Gives typed access to the views of the fragment_home layout, rooted in a ConstraintLayout. The
 * inflate overloads inflate that layout and pass its root to bind. bind looks up a RelativeLayout,
 * two ImageViews, a TabLayout, three TextViews and a ViewPager2, in that order, and gives them
 * with the root to the private constructor. No views are wired together here; the binding only
 * keeps the references.
 */
package com.dorvofen.xytx.film.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.dorvofen.xytx.film.LayoutIds;
import com.dorvofen.xytx.film.ViewIds;

import app.check.runtime.NullThrower;

public final class FragmentHomeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout flGetTime;

  @NonNull
  public final ImageView ivHistory;

  @NonNull
  public final ImageView ivPlayerTime;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView tvSearch;

  @NonNull
  public final TextView tvTextLook;

  @NonNull
  public final TextView tvWatchTime;

  @NonNull
  public final ViewPager2 viewPager;

  private FragmentHomeBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout flGetTime, @NonNull ImageView ivHistory,
      @NonNull ImageView ivPlayerTime, @NonNull TabLayout tabLayout, @NonNull TextView tvSearch,
      @NonNull TextView tvTextLook, @NonNull TextView tvWatchTime, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.flGetTime = flGetTime;
    this.ivHistory = ivHistory;
    this.ivPlayerTime = ivPlayerTime;
    this.tabLayout = tabLayout;
    this.tvSearch = tvSearch;
    this.tvTextLook = tvTextLook;
    this.tvWatchTime = tvWatchTime;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attachment; the caller must add the returned root to a container
    // itself if needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater build layout params for the root, while
    // the returned view remains the layout root. With attachToParent true, parent must not be
    // null, since addView is then called on it.
    View root = inflater.inflate(LayoutIds.fragment_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the lookup in progress, so after a break it names the first view not found. With
    // fl_get_time and iv_history present but iv_player_time missing, id = ViewIds.iv_player_time
    // and the five later lookups are skipped.
    missingId: {
      id = ViewIds.fl_get_time;
      RelativeLayout flGetTime = ViewBindings.findChildViewById(rootView, id);
      if (flGetTime == null) {
        break missingId;
      }

      id = ViewIds.iv_history;
      ImageView ivHistory = ViewBindings.findChildViewById(rootView, id);
      if (ivHistory == null) {
        break missingId;
      }

      id = ViewIds.iv_player_time;
      ImageView ivPlayerTime = ViewBindings.findChildViewById(rootView, id);
      if (ivPlayerTime == null) {
        break missingId;
      }

      id = ViewIds.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = ViewIds.tv_search;
      TextView tvSearch = ViewBindings.findChildViewById(rootView, id);
      if (tvSearch == null) {
        break missingId;
      }

      id = ViewIds.tv_text_look;
      TextView tvTextLook = ViewBindings.findChildViewById(rootView, id);
      if (tvTextLook == null) {
        break missingId;
      }

      id = ViewIds.tv_watch_time;
      TextView tvWatchTime = ViewBindings.findChildViewById(rootView, id);
      if (tvWatchTime == null) {
        break missingId;
      }

      id = ViewIds.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // All eight lookups succeeded at this point; the cast fails with ClassCastException if
      // rootView is not a ConstraintLayout.
      return new FragmentHomeBinding((ConstraintLayout) rootView, flGetTime, ivHistory, ivPlayerTime,
          tabLayout, tvSearch, tvTextLook, tvWatchTime, viewPager);
    }
    // The missing id is converted to its resource name and the message is passed to
    // NullThrower.throwNullPointer. If that call returns, the method yields null instead of a
    // binding.
    String missingId = rootView.getResources().getResourceName(id);
    NullThrower.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
