/*
 * Typed holder for search_site_source_item, a layout that is just a TextView. bind checks the root
 * for null, casts it and stores the same view as both rootView and tvSite; inflate creates it and
 * calls bind.
 */
package com.dorvofen.xytx.film.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dorvofen.xytx.film.LayoutIds;

import app.check.runtime.NullThrower;

public final class SearchSiteSourceItemBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView tvSite;

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchSiteSourceItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  private SearchSiteSourceItemBinding(@NonNull TextView rootView, @NonNull TextView tvSite) {
    this.rootView = rootView;
    this.tvSite = tvSite;
  }

  @NonNull
  public static SearchSiteSourceItemBinding bind(@NonNull View rootView) {
    // The null check reports through NullThrower with the text rootView; the return after it runs
    // only if that call returns.
    if (rootView == null) {
      NullThrower.throwNullPointer("rootView");
      return null;
    }

    // No child search is done: tvSite is the root itself, so a non-TextView root throws
    // ClassCastException.
    TextView tvSite = (TextView) rootView;

    return new SearchSiteSourceItemBinding((TextView) rootView, tvSite);
  }

  @NonNull
  public static SearchSiteSourceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.search_site_source_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
