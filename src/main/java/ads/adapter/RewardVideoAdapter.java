/*
 * Wraps the AnyThink rewarded-video SDK behind the app's RewardedAd interface and works in one of
 * two modes, chosen by the autoLoad flag, which the constructor sets to true. In auto mode, load
 * registers the placement with ATRewardVideoAutoAd, and shows go through the static auto API with
 * autoEventListener. Otherwise a per-instance ATRewardVideoAd is loaded and shown directly. Both
 * paths forward reward, click and close callbacks to the listener from setListener, and only when
 * the SDK supplies a non-null ATAdInfo. The showing and autoShowPending flags are shared between
 * show calls and SDK callbacks and gate when an auto show may start.
 */
package ads.adapter;

import android.app.Activity;
import android.content.Context;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATShowConfig;
import com.anythink.core.api.AdError;
import com.anythink.rewardvideo.api.ATRewardVideoAd;
import com.anythink.rewardvideo.api.ATRewardVideoAutoAd;
import com.anythink.rewardvideo.api.ATRewardVideoAutoEventListener;
import com.anythink.rewardvideo.api.ATRewardVideoAutoLoadListener;
import com.anythink.rewardvideo.api.ATRewardVideoListener;

import java.util.HashMap;
import java.util.Map;

import ads.AdConfig;
import ads.AdListener;
import ads.RewardedAd;
import app.network3.Logger;

public final class RewardVideoAdapter implements RewardedAd {


  public final Context context;
  public AdConfig adParams;
  public ATRewardVideoAd rewardVideoAd;
  /**
   * When true, load also requests the instance ad directly even in auto mode, and auto-load
   * notifications are not passed to the listener.
   */
  public boolean needsReload;
  public boolean autoLoad;
  /**
   * Set by every load and cleared by show after it starts one auto show, so each load permits a
   * single show() call; showAd ignores it.
   */
  public boolean autoShowPending;
  public AdListener listener;
  /**
   * Set true when an auto show starts; cleared on reward, close, play failure and auto-load
   * failure.
   */
  public boolean showing;
  public ATRewardVideoAutoEventListener autoEventListener;


  public RewardVideoAdapter(Context context) {

    this.context = context;
    this.autoLoad = true;

    // Passed to every ATRewardVideoAutoAd.show call, so only auto-mode shows report through these
    // callbacks.
    autoEventListener = new ATRewardVideoAutoEventListener() {
      @Override
      public void onReward(ATAdInfo atAdInfo) {
        // Clearing showing on reward as well as on close lets a new auto show start once the
        // reward arrives, before the ad is closed.
        showing = false;
        Logger.INSTANCE.logError("TakuRewardVideoAdapter", "onReward:" + atAdInfo);

        if (atAdInfo != null) {
          if (listener != null) {
            listener.onReward(atAdInfo);
          }
        }
      }

      @Override
      public void onRewardedVideoAdPlayStart(ATAdInfo atAdInfo) {
        Logger.INSTANCE.logError("TakuRewardVideoAdapter", "onRewardedVideoShow:" + showing + "---" + atAdInfo);
        if (atAdInfo != null) {
          if (listener != null) {
            listener.onAdShown(atAdInfo);
          }
        }

      }

      @Override
      public void onRewardedVideoAdPlayClicked(ATAdInfo atAdInfo) {
        if (atAdInfo != null) {
          if (listener != null) {
            listener.onAdClicked(atAdInfo);
          }
        }
      }

      @Override
      public void onRewardedVideoAdClosed(ATAdInfo atAdInfo) {
        Logger.INSTANCE.logError("TakuRewardVideoAdapter", "onRewardedVideoAdClosed:" + atAdInfo);
        showing = false;
        if (atAdInfo != null) {
          if (listener != null) {
            listener.onAdClosed(atAdInfo);
          }
        }
      }

      @Override
      public void onRewardedVideoAdPlayEnd(ATAdInfo atAdInfo) {


      }

      @Override
      public void onRewardedVideoAdPlayFailed(AdError adError, ATAdInfo atAdInfo) {
        // A play failure only resets showing so that later shows are not blocked; nothing is
        // forwarded to the listener.
        showing = false;
      }
    };
  }

  /**
   * Acts only in manual mode, and skips the request while the SDK reports a load already in
   * progress, which avoids duplicate requests.
   */
  private void loadRewardVideo() {

    if (!this.autoLoad) {
      if (this.rewardVideoAd.checkAdStatus().isLoading()) {

      } else {
        if (this.rewardVideoAd != null) {
          this.rewardVideoAd.load();

        }
      }
    }


  }


  /**
   * Every show, in both modes, uses the same fixed scenario id and custom extension.
   */
  private ATShowConfig buildShowConfig() {
    ATShowConfig showConfig = new ATShowConfig.Builder()
        .scenarioId("reward_ad_show_1")
        .showCustomExt("reward_ad_show_custom_ext")
        .build();

    return showConfig;
  }


  @Override
  public void load(AdConfig adParams) {
    this.adParams = adParams;
    this.autoShowPending = true;
    if (this.autoLoad) {
      Logger.INSTANCE.logError("TakuRewardVideoAdapter", "isAutoLoad:" + autoLoad);
      // The auto-load listener reports each filled placement through onAutoLoaded, unless
      // needsReload is set or an auto show is on screen; the test user extra is refreshed before
      // that report.
      ATRewardVideoAutoAd.init(context, null, new ATRewardVideoAutoLoadListener() {
        @Override
        public void onRewardVideoAutoLoaded(String s) {
          Logger.INSTANCE.logError("TakuRewardVideoAdapter", "onRewardVideoAutoLoaded:" + showing + "---" + s);
          if (!needsReload) {
            setTestUserExtra();
            if (!showing) {

              if (listener != null) {
                listener.onAutoLoaded(s);
              }
            }
          }
        }

        @Override
        public void onRewardVideoAutoLoadFail(String s, AdError adError) {
          showing = false;
          Logger.INSTANCE.logError("TakuRewardVideoAdapter", "onRewardVideoAutoLoadFail:" + adError.getFullErrorInfo());
          if (listener != null) {
            String fullErrorInfo = adError.getFullErrorInfo();
            // The code is turned into a string and a null full error info becomes an empty string;
            // the placement comes from the config passed to this load.
            listener.onAdLoadFailed(adParams.getPlacementId(), String.valueOf(adError.getCode()), fullErrorInfo == null ? "" : fullErrorInfo);
          }
        }
      });

    }


    // load and set ATRewardVideoListener
    if (this.rewardVideoAd == null) {
      // Created only on the first load, so later loads with a different placement id keep using
      // the first placement's instance.
      this.rewardVideoAd = new ATRewardVideoAd(this.context, adParams.getPlacementId());
    }

    this.entryScenario(adParams);
    if (this.rewardVideoAd != null) {
      // A new listener replaces the old one on each load; in this path load success, load failure
      // and play start are only logged, not forwarded.
      this.rewardVideoAd.setAdListener(new ATRewardVideoListener() {
        @Override
        public void onRewardedVideoAdLoaded() {
          Logger.INSTANCE.logError("TakuRewardVideoAdapter", "onRewardedVideoAdLoaded:");

        }

        @Override
        public void onRewardedVideoAdFailed(AdError adError) {
          Logger.INSTANCE.logError("TakuRewardVideoAdapter", "onRewardedVideoAdFailed:" + (adError != null ? adError.getFullErrorInfo() : null));

        }

        @Override
        public void onRewardedVideoAdPlayStart(ATAdInfo atAdInfo) {

          Logger.INSTANCE.logError("TakuRewardVideoAdapter", "onRewardedVideoAdPlayStart:" + atAdInfo);
        }

        @Override
        public void onRewardedVideoAdPlayEnd(ATAdInfo atAdInfo) {

        }

        @Override
        public void onRewardedVideoAdPlayFailed(AdError adError, ATAdInfo atAdInfo) {

        }

        @Override
        public void onRewardedVideoAdClosed(ATAdInfo entity) {
          if (entity != null) {

            if (listener != null) {
              listener.onAdClosed(entity);
            }

          }
        }

        @Override
        public void onRewardedVideoAdPlayClicked(ATAdInfo entity) {
          if (entity != null) {
            if (listener != null) {
              listener.onAdClicked(entity);
            }
          }
        }

        @Override
        public void onReward(ATAdInfo entity) {
          Logger.INSTANCE.logError("TakuRewardVideoAdapter", "onReward:" + entity);

          if (entity != null) {
            if (listener != null) {
              listener.onReward(entity);
            }
          }

        }
      });
    }
    if (this.rewardVideoAd != null) {
      // Revenue events are only written to the log.
      this.rewardVideoAd.setAdRevenueListener(RewardVideoAdapter::logAdRevenue);
    }

    // In auto mode, adding the placement lets the SDK load by itself; in manual mode the local
    // extra must be attached before the request is made.
    if (this.autoLoad) {
      ATRewardVideoAutoAd.addPlacementId(adParams.getPlacementId());
    } else {
      this.setTestUserExtra();
      this.loadRewardVideo();

    }


    // needsReload forces a direct instance load as well, with the user extra refreshed first.
    if (this.needsReload) {
      this.setTestUserExtra();
      if (this.rewardVideoAd.checkAdStatus().isLoading()) {

      } else {
        if (this.rewardVideoAd != null) {
          this.rewardVideoAd.load();
        }
      }
    }


  }

  @Override
  public void setListener(AdListener adListener) {
    this.listener = adListener;
  }

  @Override
  public boolean isAdReady() {

    // In auto mode, readiness comes from the SDK's auto cache keyed by placement, and it is false
    // before the first load because adParams is still null.
    if (this.autoLoad) {
      if (this.adParams != null) {
        boolean isready = ATRewardVideoAutoAd.isAdReady(this.adParams.getPlacementId());
        return isready;
      } else return false;
    } else {
      return rewardVideoAd != null && rewardVideoAd.isAdReady();
    }

  }

  @Override
  public void show(Activity activity) {

    // Does nothing unless an ad is ready. For example, after load, the first call with a ready ad
    // sets showing and clears autoShowPending; a second call does nothing until load runs again,
    // even after the ad closes.
    boolean isready = this.isAdReady();
    Logger.INSTANCE.logError("TakuRewardVideoAdapter", "show isAdReady:" + isready);
    if (isready) {
      if (this.autoLoad) {
        if (!this.showing) {
          Logger.INSTANCE.logError("TakuRewardVideoAdapter", "invokeMethod:" + this.autoShowPending + "}");
          if (this.autoShowPending) {
            this.showing = true;
            if (adParams != null) {
              ATRewardVideoAutoAd.show(activity, adParams.getPlacementId(), this.buildShowConfig(), this.autoEventListener, null);
            }

            this.autoShowPending = false;
          }

        }
      } else {
        if (this.rewardVideoAd != null) {
          this.rewardVideoAd.show(activity, this.buildShowConfig());

        }
      }

    }

  }

  /**
   * Unlike show, skips the readiness and autoShowPending checks and is guarded only by showing; in
   * manual mode it does nothing.
   */
  @Override
  public void showAd(Activity activity) {

    if (this.autoLoad) {
      if (!this.showing) {
        this.showing = true;
        if (adParams != null) {
          ATRewardVideoAutoAd.show(activity, adParams.getPlacementId(), this.buildShowConfig(), this.autoEventListener, null);
        }

      }
    }
  }


  public void entryScenario(AdConfig adConfig) {

    if (this.rewardVideoAd != null) {
      this.rewardVideoAd.entryAdScenario(adConfig.getPlacementId(), null);

    }

  }

  /**
   * Example: with placement "p1" the user_id is "test_userid_p1", and with no config yet it is
   * "test_userid_null". In auto mode the map is stored per placement id, in manual mode on the
   * instance.
   */
  public void setTestUserExtra() {
    String user_id = "test_userid_" + (adParams != null ? adParams.getPlacementId() : null);
    Map<String, Object> customData = new HashMap<>();
    customData.put("user_id", user_id);
    customData.put("user_custom_data", "test_data_non");
    if (this.autoLoad) {
      ATRewardVideoAutoAd.setLocalExtra(adParams != null ? adParams.getPlacementId() : null, customData);
    } else {
      if (this.rewardVideoAd != null) {
        this.rewardVideoAd.setLocalExtra(customData);
      }
    }


  }

  /**
   * Used as a method reference for the revenue listener; it only logs.
   */
  public static void logAdRevenue(ATAdInfo adinfo) {
    Logger.INSTANCE.logError("mInterstitialAd", "onAdRevenuePaid:" + adinfo);
  }


}
