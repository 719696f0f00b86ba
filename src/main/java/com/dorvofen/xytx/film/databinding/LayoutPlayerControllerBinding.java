/*
 * Binds the layout_player_controller layout, a FrameLayout root, to eighteen typed view fields:
 * bars, image buttons, text-style buttons, a Media3 DefaultTimeBar and time labels. inflate
 * inflates the layout without attaching it, optionally adds it to the parent, and hands the root
 * to bind. bind looks up each child ID in turn and passes them to the private constructor only
 * when all are found. The binding only holds references; it sets no listeners or text and keeps no
 * state beyond its final fields.
 */
package com.dorvofen.xytx.film.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.media3.ui.DefaultTimeBar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvofen.xytx.film.LayoutIds;
import com.dorvofen.xytx.film.ViewIds;

import app.check.runtime.NullThrower;

public final class LayoutPlayerControllerBinding implements ViewBinding {
  /**
   * Same object as controllerRoot; kept private and returned through getRoot so ViewBinding
   * callers get the root with its FrameLayout type.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout bottomBar;

  @NonNull
  public final ImageView btnBack;

  /**
   * btnEpisode, btnQuality and btnSpeed are TextViews, unlike the ImageView buttons, so code using
   * them has TextView methods such as setText rather than ImageView ones.
   */
  @NonNull
  public final TextView btnEpisode;

  @NonNull
  public final ImageView btnFullscreen;

  @NonNull
  public final ImageView btnMore;

  @NonNull
  public final ImageView btnNextLandscape;

  @NonNull
  public final ImageView btnPlayPause;

  @NonNull
  public final ImageView btnPlayPauseLandscape;

  @NonNull
  public final TextView btnQuality;

  @NonNull
  public final TextView btnSpeed;

  /**
   * Not looked up by ID: bind assigns the root view itself, so this field and rootView always
   * reference the same FrameLayout.
   */
  @NonNull
  public final FrameLayout controllerRoot;

  @NonNull
  public final LinearLayout llLandscapeController;

  @NonNull
  public final LinearLayout llProgress;

  /**
   * A Media3 DefaultTimeBar, so it exposes that class's position, duration and scrub-listener
   * methods rather than a plain SeekBar's.
   */
  @NonNull
  public final DefaultTimeBar timeBar;

  @NonNull
  public final TextView titleTxt;

  @NonNull
  public final LinearLayout topBar;

  @NonNull
  public final TextView tvCurrent;

  @NonNull
  public final TextView tvTotal;

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPlayerControllerBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the controller is returned detached and without parent-derived
    // layout params.
    return inflate(inflater, null, false);
  }

  /**
   * Parameters are positional and must match the argument list at the end of bind exactly. Several
   * neighbours share a type, so swapping btnPlayPause and btnPlayPauseLandscape (both ImageView)
   * would compile and silently bind the wrong views.
   */
  private LayoutPlayerControllerBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout bottomBar, @NonNull ImageView btnBack, @NonNull TextView btnEpisode,
      @NonNull ImageView btnFullscreen, @NonNull ImageView btnMore,
      @NonNull ImageView btnNextLandscape, @NonNull ImageView btnPlayPause,
      @NonNull ImageView btnPlayPauseLandscape, @NonNull TextView btnQuality,
      @NonNull TextView btnSpeed, @NonNull FrameLayout controllerRoot,
      @NonNull LinearLayout llLandscapeController, @NonNull LinearLayout llProgress,
      @NonNull DefaultTimeBar timeBar, @NonNull TextView titleTxt, @NonNull LinearLayout topBar,
      @NonNull TextView tvCurrent, @NonNull TextView tvTotal) {
    this.rootView = rootView;
    this.bottomBar = bottomBar;
    this.btnBack = btnBack;
    this.btnEpisode = btnEpisode;
    this.btnFullscreen = btnFullscreen;
    this.btnMore = btnMore;
    this.btnNextLandscape = btnNextLandscape;
    this.btnPlayPause = btnPlayPause;
    this.btnPlayPauseLandscape = btnPlayPauseLandscape;
    this.btnQuality = btnQuality;
    this.btnSpeed = btnSpeed;
    this.controllerRoot = controllerRoot;
    this.llLandscapeController = llLandscapeController;
    this.llProgress = llProgress;
    this.timeBar = timeBar;
    this.titleTxt = titleTxt;
    this.topBar = topBar;
    this.tvCurrent = tvCurrent;
    this.tvTotal = tvTotal;
  }

  @NonNull
  public static LayoutPlayerControllerBinding bind(@NonNull View view) {
    // Lookups run in field order and stop at the first missing ID. For example, a layout lacking
    // both btn_more and tv_total reports only btn_more, since that check comes first.
    int _id;
        _id = ViewIds.bottom_bar;
        // findChildViewById walks the root's descendants, so an ID that sits only on the root
        // itself would not be found here.
        LinearLayout bottomBar = ViewBindings.findChildViewById(view, _id);
    if (bottomBar == null) {
        // getResourceName turns _id into a readable resource name for the message; _id always
        // holds the ID that just failed.
        NullThrower.throwNullPointer("Missing required view with ID: " + view.getResources().getResourceName(_id));
        return null;
    }
        _id = ViewIds.btn_back;
        ImageView btnBack = ViewBindings.findChildViewById(view, _id);
    if (btnBack == null) {
        NullThrower.throwNullPointer("Missing required view with ID: " + view.getResources().getResourceName(_id));
        return null;
    }
        _id = ViewIds.btn_episode;
        TextView btnEpisode = ViewBindings.findChildViewById(view, _id);
    if (btnEpisode == null) {
        NullThrower.throwNullPointer("Missing required view with ID: " + view.getResources().getResourceName(_id));
        return null;
    }
        _id = ViewIds.btn_fullscreen;
        ImageView btnFullscreen = ViewBindings.findChildViewById(view, _id);
    if (btnFullscreen == null) {
        NullThrower.throwNullPointer("Missing required view with ID: " + view.getResources().getResourceName(_id));
        return null;
    }
        _id = ViewIds.btn_more;
        ImageView btnMore = ViewBindings.findChildViewById(view, _id);
    if (btnMore == null) {
        NullThrower.throwNullPointer("Missing required view with ID: " + view.getResources().getResourceName(_id));
        return null;
    }
        _id = ViewIds.btn_next_landscape;
        ImageView btnNextLandscape = ViewBindings.findChildViewById(view, _id);
    if (btnNextLandscape == null) {
        NullThrower.throwNullPointer("Missing required view with ID: " + view.getResources().getResourceName(_id));
        return null;
    }
        _id = ViewIds.btn_play_pause;
        ImageView btnPlayPause = ViewBindings.findChildViewById(view, _id);
    if (btnPlayPause == null) {
        NullThrower.throwNullPointer("Missing required view with ID: " + view.getResources().getResourceName(_id));
        return null;
    }
        _id = ViewIds.btn_play_pause_landscape;
        ImageView btnPlayPauseLandscape = ViewBindings.findChildViewById(view, _id);
    if (btnPlayPauseLandscape == null) {
        NullThrower.throwNullPointer("Missing required view with ID: " + view.getResources().getResourceName(_id));
        return null;
    }
        _id = ViewIds.btn_quality;
        TextView btnQuality = ViewBindings.findChildViewById(view, _id);
    if (btnQuality == null) {
        NullThrower.throwNullPointer("Missing required view with ID: " + view.getResources().getResourceName(_id));
        return null;
    }
        _id = ViewIds.btn_speed;
        TextView btnSpeed = ViewBindings.findChildViewById(view, _id);
    if (btnSpeed == null) {
        NullThrower.throwNullPointer("Missing required view with ID: " + view.getResources().getResourceName(_id));
        return null;
    }
        // The root needs no lookup or null check; the cast assumes it is a FrameLayout and throws
        // ClassCastException otherwise.
        FrameLayout controllerRoot = (FrameLayout) view;
        _id = ViewIds.ll_landscape_controller;
        LinearLayout llLandscapeController = ViewBindings.findChildViewById(view, _id);
    if (llLandscapeController == null) {
        NullThrower.throwNullPointer("Missing required view with ID: " + view.getResources().getResourceName(_id));
        return null;
    }
        _id = ViewIds.ll_progress;
        LinearLayout llProgress = ViewBindings.findChildViewById(view, _id);
    if (llProgress == null) {
        NullThrower.throwNullPointer("Missing required view with ID: " + view.getResources().getResourceName(_id));
        return null;
    }
        _id = ViewIds.time_bar;
        // The declared type must match the XML element: if the view with time_bar is not a
        // DefaultTimeBar, the assignment fails with ClassCastException rather than yielding null.
        DefaultTimeBar timeBar = ViewBindings.findChildViewById(view, _id);
    if (timeBar == null) {
        NullThrower.throwNullPointer("Missing required view with ID: " + view.getResources().getResourceName(_id));
        return null;
    }
        _id = ViewIds.title_txt;
        TextView titleTxt = ViewBindings.findChildViewById(view, _id);
    if (titleTxt == null) {
        NullThrower.throwNullPointer("Missing required view with ID: " + view.getResources().getResourceName(_id));
        return null;
    }
        _id = ViewIds.top_bar;
        LinearLayout topBar = ViewBindings.findChildViewById(view, _id);
    if (topBar == null) {
        NullThrower.throwNullPointer("Missing required view with ID: " + view.getResources().getResourceName(_id));
        return null;
    }
        _id = ViewIds.tv_current;
        TextView tvCurrent = ViewBindings.findChildViewById(view, _id);
    if (tvCurrent == null) {
        NullThrower.throwNullPointer("Missing required view with ID: " + view.getResources().getResourceName(_id));
        return null;
    }
        _id = ViewIds.tv_total;
        TextView tvTotal = ViewBindings.findChildViewById(view, _id);
    if (tvTotal == null) {
        NullThrower.throwNullPointer("Missing required view with ID: " + view.getResources().getResourceName(_id));
        return null;
    }
      // The root view reaches the constructor twice, once as rootView and again through
      // controllerRoot, so both fields hold one object.
      return new LayoutPlayerControllerBinding((FrameLayout) view, bottomBar, btnBack, btnEpisode, btnFullscreen, btnMore, btnNextLandscape, btnPlayPause, btnPlayPauseLandscape, btnQuality, btnSpeed, controllerRoot, llLandscapeController, llProgress, timeBar, titleTxt, topBar, tvCurrent, tvTotal);
  }

  @NonNull
  public static LayoutPlayerControllerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout params; the addView below is the single attach, so
    // the bound root is exactly the one added.
    View root = inflater.inflate(LayoutIds.layout_player_controller, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
