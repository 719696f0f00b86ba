/*
 * Gives typed access to the views of the fragment_home_category layout, whose root is a
 * LinearLayout. The inflate overloads inflate that layout and pass its root to bind. bind looks up
 * a MaterialHeader, a SmartRefreshLayout, four RecyclerViews, a NestedScrollView and a TabLayout
 * in that order, then builds the binding through the private constructor. A missing view ends the
 * search and is reported by its resource name.
 */
package com.dorvofen.xytx.film.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.dorvofen.xytx.film.LayoutIds;
import com.dorvofen.xytx.film.ViewIds;
import com.scwang.smart.refresh.header.MaterialHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import app.check.runtime.NullThrower;

public final class FragmentHomeCategoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialHeader refreshHeader;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvArea;

  @NonNull
  public final RecyclerView rvContentVideo;

  @NonNull
  public final RecyclerView rvType;

  @NonNull
  public final RecyclerView rvYear;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TabLayout tabCategory;

  private FragmentHomeCategoryBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialHeader refreshHeader, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull RecyclerView rvArea, @NonNull RecyclerView rvContentVideo,
      @NonNull RecyclerView rvType, @NonNull RecyclerView rvYear,
      @NonNull NestedScrollView scrollView, @NonNull TabLayout tabCategory) {
    this.rootView = rootView;
    this.refreshHeader = refreshHeader;
    this.refreshLayout = refreshLayout;
    this.rvArea = rvArea;
    this.rvContentVideo = rvContentVideo;
    this.rvType = rvType;
    this.rvYear = rvYear;
    this.scrollView = scrollView;
    this.tabCategory = tabCategory;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent, so the returned root is not attached anywhere and gets no
    // parent-built layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater; the root is added afterwards by addView, so
    // the return value is always the inflated root rather than the parent. A null parent with
    // attachToParent true fails at addView.
    View root = inflater.inflate(LayoutIds.fragment_home_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeCategoryBinding bind(@NonNull View rootView) {
    int id;
    // Every break leaves id at the lookup that just failed. If refresh_header, refreshLayout and
    // rv_area are found but rv_content_video is not, id holds ViewIds.rv_content_video, and
    // rv_type, rv_year, scrollView and tab_category are not searched.
    missingId: {
      id = ViewIds.refresh_header;
      MaterialHeader refreshHeader = ViewBindings.findChildViewById(rootView, id);
      if (refreshHeader == null) {
        break missingId;
      }

      id = ViewIds.refreshLayout;
      // The lookup searches the whole tree below rootView, so refreshLayout and refresh_header are
      // found wherever they sit, including nested inside each other.
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = ViewIds.rv_area;
      RecyclerView rvArea = ViewBindings.findChildViewById(rootView, id);
      if (rvArea == null) {
        break missingId;
      }

      id = ViewIds.rv_content_video;
      RecyclerView rvContentVideo = ViewBindings.findChildViewById(rootView, id);
      if (rvContentVideo == null) {
        break missingId;
      }

      id = ViewIds.rv_type;
      RecyclerView rvType = ViewBindings.findChildViewById(rootView, id);
      if (rvType == null) {
        break missingId;
      }

      id = ViewIds.rv_year;
      RecyclerView rvYear = ViewBindings.findChildViewById(rootView, id);
      if (rvYear == null) {
        break missingId;
      }

      id = ViewIds.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = ViewIds.tab_category;
      TabLayout tabCategory = ViewBindings.findChildViewById(rootView, id);
      if (tabCategory == null) {
        break missingId;
      }

      // The cast requires rootView to be a LinearLayout; any other type raises ClassCastException.
      return new FragmentHomeCategoryBinding((LinearLayout) rootView, refreshHeader, refreshLayout,
          rvArea, rvContentVideo, rvType, rvYear, scrollView, tabCategory);
    }
    // Builds the message from the resource name of id; getResourceName itself fails if id has no
    // matching resource.
    String missingId = rootView.getResources().getResourceName(id);
    NullThrower.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
