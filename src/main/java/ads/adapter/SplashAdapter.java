/*
 * Wraps the AnyThink splash SDK behind the app's SplashAd interface. load creates one ATSplashAd
 * on the first call and skips the request if an ad is already ready or loading; otherwise it sets
 * the request size and a listener, enters the scenario and starts loading. Once the ad is ready,
 * show renders it into a container supplied by the caller. The listener forwards load results,
 * failures, timeouts, shows, clicks and dismissals to the AdListener. The showing flag hides load
 * notifications while a splash is displayed and lets onAdShown fire once per display.
 */
package ads.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.util.DisplayMetrics;
import android.view.ViewGroup;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATAdStatusInfo;
import com.anythink.core.api.ATShowConfig;
import com.anythink.core.api.AdError;
import com.anythink.splashad.api.ATSplashAd;
import com.anythink.splashad.api.ATSplashAdExtraInfo;
import com.anythink.splashad.api.ATSplashAdListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import ads.AdConfig;
import ads.AdListener;
import ads.SplashAd;
import app.network3.Logger;

public final class SplashAdapter implements SplashAd {
  public final Context context;
  public AdConfig adParams;
  public ATSplashAd splashAd;
  public AdListener listener;
  public boolean showing;
  public final String logTag = "TakuSplashAdapter";


  public SplashAdapter(Context context) {

    this.context = context;
  }


  /**
   * The scenario id comes from the current config and is null before the first load.
   */
  private ATShowConfig buildShowConfig() {
    return new ATShowConfig.Builder()
        .scenarioId(adParams != null ? adParams.getScenarioId() : null)
        .showCustomExt("splash_ad_ext")
        .build();
  }

  @Override
  public void load(AdConfig adParams) {
    Logger.INSTANCE.logError(this.logTag, "load");
    this.adParams = adParams;

    String placementId = adParams.getPlacementId();


    if (this.splashAd == null) {

      // Built once, so later loads reuse the first config's placement and timeout; the timeout is
      // cast to int.
      this.splashAd = new ATSplashAd(
          context,
          placementId,
          null,
          (int) adParams.getLoadTimeout()

      );
    }

    ATAdStatusInfo status = splashAd != null ? splashAd.checkAdStatus() : null;
    // Returning here also skips replacing the listener, so callbacks keep going to the listener
    // set by the earlier load.
    if ((splashAd != null && splashAd.isAdReady()) || (status != null && status.isLoading())) {
      Logger.INSTANCE.logError(this.logTag, "skip duplicate load: ready=" + (this.splashAd != null ? this.splashAd.isAdReady() : null) + ", loading=" + (status != null ? status.isLoading() : null));
      return; // avoid re-requesting
    }

    Map<String, Object> localExtra = new HashMap<>();
    // Example: in landscape a screen 2400 px wide requests 2040 px (85%); in portrait the full
    // width is used, and the height is always the full screen height.
    boolean landscape = context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    DisplayMetrics metrics = context.getResources().getDisplayMetrics();
    int requestWidth = landscape
        ? (int) (metrics.widthPixels * 0.85)
        : metrics.widthPixels;
    int requestHeight = metrics.heightPixels;

    localExtra.put("key_width", requestWidth);

    localExtra.put("key_height", requestHeight);

    if (this.splashAd != null) {
      this.splashAd.setLocalExtra(localExtra);
    }
    if (this.splashAd != null) {
      this.splashAd.setAdListener(new ATSplashAdListener() {
        @Override
        public void onNoAdError(AdError adError) {
          // Resetting showing lets later load results reach the listener; a missing full error
          // info is reported as an empty string.
          showing = false;
          if (listener != null) {
            listener.onAdLoadFailed(placementId,
                String.valueOf(adError != null ? adError.getCode() : null),
                adError != null && adError.getFullErrorInfo() != null ? adError.getFullErrorInfo() : ""

                );
          }
          Logger.INSTANCE.logError(logTag, "onNoAdError:" + (adError != null ? adError.getCode() : null) + "--" + (adError != null && adError.getFullErrorInfo() != null ? adError.getFullErrorInfo() : ""));
        }


        @Override
        public void onAdDismiss(ATAdInfo adInfo, ATSplashAdExtraInfo extraInfo) {
          // Dismissal ends the display, so the next onAdShow and onAdLoaded are forwarded again.
          showing = false;
          if (extraInfo != null && adInfo != null) {
            if (listener != null) {
              listener.onAdDismissed(adInfo, extraInfo);
            }
          }
          // The count of valid cached ads is only logged.
          List validAdCaches = splashAd.checkValidAdCaches();
          if (validAdCaches != null) {
            Logger.INSTANCE.logError("showSplashAd", "cachesAd:" + validAdCaches.size());
          }
          Logger.INSTANCE.logError(logTag, "onAdDismiss:" + (adInfo != null ? adInfo.getDismissType() : null) + "---splashAdExtraInfo:" + (extraInfo != null ? extraInfo.getDismissType() : null));
        }

        @Override
        public void onAdLoaded(boolean isTimeout) {
          // A load result that arrives while a splash is displayed is not reported.
          if (!showing) {
            if (listener != null) {
              listener.onAdLoaded(placementId, isTimeout);
            }
          }
          Logger.INSTANCE.logError(logTag, "onAdLoaded:" + isTimeout);
        }

        @Override
        public void onAdLoadTimeout() {
          showing = false;
          if (listener != null) {
            // A timeout is reported as a load failure with the fixed code "1001" and message
            // "Timeout".
            listener.onAdLoadFailed(placementId, "1001", "Timeout");
          }
          Logger.INSTANCE.logError(logTag, "onAdLoadTimeout");

        }

        @Override
        public void onAdShow(ATAdInfo adInfo) {
          // Only the first onAdShow of a display is forwarded; showing is cleared again by
          // dismissal, a no-ad error or a timeout.
          if (!showing) {
            showing = true;
            if (adInfo != null) {
              if (listener != null) {
                listener.onAdShown(adInfo);
              }
            }
          }
          Logger.INSTANCE.logError(logTag, "onAdShow:" + adInfo);
        }

        @Override
        public void onAdClick(ATAdInfo adInfo) {
          if (adInfo != null) {
            if (listener != null) {
              listener.onAdClicked(adInfo);
            }
            Logger.INSTANCE.logError(logTag, "onAdClick");
          }
        }
      });
    }
    this.entryScenario(adParams);
    this.loadAd();
  }

  @Override
  public void setListener(AdListener adListener) {
    this.listener = adListener;
  }


  @Override
  public boolean isAdReady() {

    ATAdStatusInfo atAdStatusInfo = splashAd != null ? splashAd.checkAdStatus() : null;
    // False before the first load, when there is no ad instance to query.
    return atAdStatusInfo != null && atAdStatusInfo.isReady();
  }

  @Override
  public void show(Activity activity, ViewGroup container) {

    boolean isready = this.isAdReady();
    if (isready) {
      // The container is cleared only when an ad is ready, right before the SDK adds its view;
      // otherwise the container is left untouched.
      container.removeAllViews();

      if (this.splashAd != null) {
        this.splashAd.show(activity, container, null, this.buildShowConfig());
      }
    }

  }

  public void entryScenario(AdConfig adConfig) {
    if (this.splashAd != null) {
      // Uses the config's scenario id, not its placement id.
      this.splashAd.entryAdScenario(adConfig.getScenarioId());
    }

  }

  /**
   * Does nothing before load has created the ad instance.
   */
  public final void loadAd() {
    if (this.splashAd != null) {
      this.splashAd.loadAd();
    }
  }
}
