/*
 * Holds typed references to the views of the player-video layout, so screen code reads fields
 * instead of searching the tree. Both inflate overloads load the layout and end in bind; bind can
 * also be called directly on a tree that was inflated elsewhere. bind resolves 37 child ids in a
 * fixed order and builds the object only when every one of them is found. The first id that is
 * missing stops the lookup, and its resource name goes into the error. The fields are final and
 * set only by the private constructor, so a binding stays tied to the tree it was made from.
 */
package com.dorvofen.xytx.film.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.media3.ui.PlayerView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.anythink.nativead.api.ATNativeView;
import com.dorvofen.xytx.film.LayoutIds;
import com.dorvofen.xytx.film.ViewIds;
import com.dorvofen.xytx.film.player.PlayerControllerView;

import app.check.runtime.NullThrower;

public final class ActivityPlayerVideoBinding implements ViewBinding {
  /**
   * This is the top of the bound tree rather than a child found by id. It reaches the constructor
   * through the FrameLayout cast in bind and is handed out by getRoot.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Like every public field below, this is assigned once in the constructor. Since bind only
   * constructs after all null checks pass, a caller never sees it null.
   */
  @NonNull
  public final LinearLayout brightnessLayout;

  @NonNull
  public final TextView brightnessTxt;

  @NonNull
  public final Button btnRetry;

  @NonNull
  public final Button btnSwitchLine;

  @NonNull
  public final Button btnWatchAdForTime;

  /**
   * The type is the app's own controller view. The cast in bind fails with ClassCastException if
   * the view under controller_root is of another class.
   */
  @NonNull
  public final PlayerControllerView controllerRoot;

  @NonNull
  public final FrameLayout flVideoContainer;

  /**
   * Declared as a plain View, so bind applies no cast and any view class carrying this id is
   * accepted.
   */
  @NonNull
  public final View gestureView;

  @NonNull
  public final LinearLayout layoutDisclaimer;

  @NonNull
  public final LinearLayout layoutTimeExpired;

  @NonNull
  public final ProgressBar loadingView;

  /**
   * This is an ad-library view type. The id must resolve to that class, or to a subclass of it,
   * for the cast in bind to succeed.
   */
  @NonNull
  public final ATNativeView nativeAdView2;

  @NonNull
  public final PlayerView playerView;

  @NonNull
  public final RelativeLayout rlDetails;

  /**
   * Three RecyclerViews share one type, so only their ids in bind tell them apart.
   */
  @NonNull
  public final RecyclerView rvEpisode;

  @NonNull
  public final RecyclerView rvPlayerCloudSource;

  @NonNull
  public final RecyclerView rvRecommend;

  @NonNull
  public final LinearLayout seekLayout;

  @NonNull
  public final TextView seekTargetTxt;

  @NonNull
  public final TextView seekTxt;

  @NonNull
  public final LinearLayout timeoutLayout;

  @NonNull
  public final TextView tvCacheVideo;

  @NonNull
  public final TextView tvCollection;

  @NonNull
  public final TextView tvEpisodeSelect;

  @NonNull
  public final TextView tvEpisodeText;

  @NonNull
  public final TextView tvFullScreen;

  @NonNull
  public final TextView tvIntroduce;

  @NonNull
  public final TextView tvLabel;

  @NonNull
  public final TextView tvShareVideo;

  @NonNull
  public final TextView tvTimeoutTip;

  @NonNull
  public final TextView tvTouPing;

  @NonNull
  public final TextView tvVideoDetails;

  @NonNull
  public final TextView tvVideoName;

  @NonNull
  public final ConstraintLayout videoDetails;

  @NonNull
  public final View viewLineDetails;

  @NonNull
  public final LinearLayout volumeLayout;

  @NonNull
  public final TextView volumeTxt;

  /**
   * The constructor is private, so instances come only from bind. The parameters are positional
   * and many share a type, so swapping two TextView arguments at the call site would still compile
   * and would bind the wrong view.
   */
  private ActivityPlayerVideoBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout brightnessLayout, @NonNull TextView brightnessTxt,
      @NonNull Button btnRetry, @NonNull Button btnSwitchLine, @NonNull Button btnWatchAdForTime,
      @NonNull PlayerControllerView controllerRoot, @NonNull FrameLayout flVideoContainer,
      @NonNull View gestureView, @NonNull LinearLayout layoutDisclaimer,
      @NonNull LinearLayout layoutTimeExpired, @NonNull ProgressBar loadingView,
      @NonNull ATNativeView nativeAdView2, @NonNull PlayerView playerView,
      @NonNull RelativeLayout rlDetails, @NonNull RecyclerView rvEpisode,
      @NonNull RecyclerView rvPlayerCloudSource, @NonNull RecyclerView rvRecommend,
      @NonNull LinearLayout seekLayout, @NonNull TextView seekTargetTxt, @NonNull TextView seekTxt,
      @NonNull LinearLayout timeoutLayout, @NonNull TextView tvCacheVideo,
      @NonNull TextView tvCollection, @NonNull TextView tvEpisodeSelect,
      @NonNull TextView tvEpisodeText, @NonNull TextView tvFullScreen,
      @NonNull TextView tvIntroduce, @NonNull TextView tvLabel, @NonNull TextView tvShareVideo,
      @NonNull TextView tvTimeoutTip, @NonNull TextView tvTouPing,
      @NonNull TextView tvVideoDetails, @NonNull TextView tvVideoName,
      @NonNull ConstraintLayout videoDetails, @NonNull View viewLineDetails,
      @NonNull LinearLayout volumeLayout, @NonNull TextView volumeTxt) {
    this.rootView = rootView;
    this.brightnessLayout = brightnessLayout;
    this.brightnessTxt = brightnessTxt;
    this.btnRetry = btnRetry;
    this.btnSwitchLine = btnSwitchLine;
    this.btnWatchAdForTime = btnWatchAdForTime;
    this.controllerRoot = controllerRoot;
    this.flVideoContainer = flVideoContainer;
    this.gestureView = gestureView;
    this.layoutDisclaimer = layoutDisclaimer;
    this.layoutTimeExpired = layoutTimeExpired;
    this.loadingView = loadingView;
    this.nativeAdView2 = nativeAdView2;
    this.playerView = playerView;
    this.rlDetails = rlDetails;
    this.rvEpisode = rvEpisode;
    this.rvPlayerCloudSource = rvPlayerCloudSource;
    this.rvRecommend = rvRecommend;
    this.seekLayout = seekLayout;
    this.seekTargetTxt = seekTargetTxt;
    this.seekTxt = seekTxt;
    this.timeoutLayout = timeoutLayout;
    this.tvCacheVideo = tvCacheVideo;
    this.tvCollection = tvCollection;
    this.tvEpisodeSelect = tvEpisodeSelect;
    this.tvEpisodeText = tvEpisodeText;
    this.tvFullScreen = tvFullScreen;
    this.tvIntroduce = tvIntroduce;
    this.tvLabel = tvLabel;
    this.tvShareVideo = tvShareVideo;
    this.tvTimeoutTip = tvTimeoutTip;
    this.tvTouPing = tvTouPing;
    this.tvVideoDetails = tvVideoDetails;
    this.tvVideoName = tvVideoName;
    this.videoDetails = videoDetails;
    this.viewLineDetails = viewLineDetails;
    this.volumeLayout = volumeLayout;
    this.volumeTxt = volumeTxt;
  }

  /**
   * Returns the FrameLayout type instead of the plain View that ViewBinding declares, so callers
   * get layout-specific methods without casting.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflated root gets no parent-derived layout params and is not attached to
   * anything; the caller has to place it.
   */
  @NonNull
  public static ActivityPlayerVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A non-null parent is used only to build layout params for the root. When attachToParent is
   * true, parent must not be null, because addView is called on it directly.
   */
  @NonNull
  public static ActivityPlayerVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed to the inflater so that it returns the layout's own root rather than the
    // parent. bind needs that root to cast to FrameLayout.
    View root = inflater.inflate(LayoutIds.activity_player_video, parent, false);
    // Attaching happens before bind. The lookups search only beneath root, so the parent's other
    // children cannot satisfy an id.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPlayerVideoBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after a break it still holds the id that failed.
    // The error message below turns that id into its resource name.
    int id;
    // Every lookup either breaks out of this block or moves on to the next one, and the block ends
    // in a return. So code after the block runs only for a missing view. Example: if
    // brightness_layout is found but brightness_txt is not, id equals brightness_txt at the break,
    // and the remaining 35 ids are never looked up.
    missingId: {
      id = ViewIds.brightness_layout;
      // The cast is unchecked against the layout. A view with this id that is not a LinearLayout
      // throws ClassCastException here instead of producing the missing-view error.
      LinearLayout brightnessLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (brightnessLayout == null) {
        break missingId;
      }

      id = ViewIds.brightness_txt;
      TextView brightnessTxt = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (brightnessTxt == null) {
        break missingId;
      }

      id = ViewIds.btn_retry;
      Button btnRetry = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnRetry == null) {
        break missingId;
      }

      id = ViewIds.btn_switch_line;
      Button btnSwitchLine = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnSwitchLine == null) {
        break missingId;
      }

      id = ViewIds.btn_watch_ad_for_time;
      Button btnWatchAdForTime = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnWatchAdForTime == null) {
        break missingId;
      }

      id = ViewIds.controller_root;
      PlayerControllerView controllerRoot = (PlayerControllerView) ViewBindings.findChildViewById(rootView, id);
      if (controllerRoot == null) {
        break missingId;
      }

      id = ViewIds.fl_video_container;
      FrameLayout flVideoContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (flVideoContainer == null) {
        break missingId;
      }

      id = ViewIds.gesture_view;
      // No cast is applied here, unlike most lookups, because the field type is View.
      View gestureView = ViewBindings.findChildViewById(rootView, id);
      if (gestureView == null) {
        break missingId;
      }

      id = ViewIds.layout_disclaimer;
      LinearLayout layoutDisclaimer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutDisclaimer == null) {
        break missingId;
      }

      id = ViewIds.layout_time_expired;
      LinearLayout layoutTimeExpired = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutTimeExpired == null) {
        break missingId;
      }

      id = ViewIds.loading_view;
      ProgressBar loadingView = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = ViewIds.native_ad_view2;
      ATNativeView nativeAdView2 = (ATNativeView) ViewBindings.findChildViewById(rootView, id);
      if (nativeAdView2 == null) {
        break missingId;
      }

      id = ViewIds.player_view;
      // The id must resolve to a media3 PlayerView or a subclass of it.
      PlayerView playerView = (PlayerView) ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      id = ViewIds.rl_details;
      RelativeLayout rlDetails = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlDetails == null) {
        break missingId;
      }

      id = ViewIds.rv_episode;
      RecyclerView rvEpisode = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvEpisode == null) {
        break missingId;
      }

      id = ViewIds.rv_player_cloud_source;
      RecyclerView rvPlayerCloudSource = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvPlayerCloudSource == null) {
        break missingId;
      }

      id = ViewIds.rv_recommend;
      RecyclerView rvRecommend = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvRecommend == null) {
        break missingId;
      }

      id = ViewIds.seek_layout;
      LinearLayout seekLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (seekLayout == null) {
        break missingId;
      }

      id = ViewIds.seek_target_txt;
      TextView seekTargetTxt = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (seekTargetTxt == null) {
        break missingId;
      }

      id = ViewIds.seek_txt;
      TextView seekTxt = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (seekTxt == null) {
        break missingId;
      }

      id = ViewIds.timeout_layout;
      LinearLayout timeoutLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (timeoutLayout == null) {
        break missingId;
      }

      id = ViewIds.tv_cache_video;
      TextView tvCacheVideo = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCacheVideo == null) {
        break missingId;
      }

      id = ViewIds.tv_collection;
      TextView tvCollection = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCollection == null) {
        break missingId;
      }

      id = ViewIds.tv_episode_select;
      TextView tvEpisodeSelect = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvEpisodeSelect == null) {
        break missingId;
      }

      id = ViewIds.tv_episode_text;
      TextView tvEpisodeText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvEpisodeText == null) {
        break missingId;
      }

      id = ViewIds.tv_full_screen;
      TextView tvFullScreen = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvFullScreen == null) {
        break missingId;
      }

      id = ViewIds.tv_introduce;
      TextView tvIntroduce = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvIntroduce == null) {
        break missingId;
      }

      id = ViewIds.tv_label;
      TextView tvLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLabel == null) {
        break missingId;
      }

      id = ViewIds.tv_share_video;
      TextView tvShareVideo = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvShareVideo == null) {
        break missingId;
      }

      id = ViewIds.tv_timeout_tip;
      TextView tvTimeoutTip = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTimeoutTip == null) {
        break missingId;
      }

      id = ViewIds.tv_tou_ping;
      TextView tvTouPing = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTouPing == null) {
        break missingId;
      }

      id = ViewIds.tv_video_details;
      TextView tvVideoDetails = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvVideoDetails == null) {
        break missingId;
      }

      id = ViewIds.tv_video_name;
      TextView tvVideoName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvVideoName == null) {
        break missingId;
      }

      id = ViewIds.video_details;
      ConstraintLayout videoDetails = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (videoDetails == null) {
        break missingId;
      }

      // This is the second plain-View lookup; as with gesture_view, only its presence is checked.
      id = ViewIds.view_line_details;
      View viewLineDetails = ViewBindings.findChildViewById(rootView, id);
      if (viewLineDetails == null) {
        break missingId;
      }

      id = ViewIds.volume_layout;
      LinearLayout volumeLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (volumeLayout == null) {
        break missingId;
      }

      id = ViewIds.volume_txt;
      TextView volumeTxt = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (volumeTxt == null) {
        break missingId;
      }

      // The root cast runs only after all 37 lookups succeed. A root that is not a FrameLayout
      // fails here with ClassCastException, not with the missing-view message.
      return new ActivityPlayerVideoBinding((FrameLayout) rootView, brightnessLayout, brightnessTxt,
          btnRetry, btnSwitchLine, btnWatchAdForTime, controllerRoot, flVideoContainer, gestureView,
          layoutDisclaimer, layoutTimeExpired, loadingView, nativeAdView2, playerView, rlDetails,
          rvEpisode, rvPlayerCloudSource, rvRecommend, seekLayout, seekTargetTxt, seekTxt,
          timeoutLayout, tvCacheVideo, tvCollection, tvEpisodeSelect, tvEpisodeText, tvFullScreen,
          tvIntroduce, tvLabel, tvShareVideo, tvTimeoutTip, tvTouPing, tvVideoDetails, tvVideoName,
          videoDetails, viewLineDetails, volumeLayout, volumeTxt);
    }
    // Throws for the missing view; the return below is never reached.
    NullThrower.throwNullPointer("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(id)));
    return null;
  }
}
