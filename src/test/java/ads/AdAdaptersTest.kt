/*
 * Runs the five ad adapters against ATSDK under Robolectric and records each AdListener callback
 * in heard as a name and placement. Fill is switched through ATSDK.fill and reset after each test.
 * idle() runs the main-looper tasks before results are checked. One test expects an error from
 * every adapter when nothing fills. The other takes reward, interstitial, banner and native ads
 * through load, show, click and close in order.
 */
package ads

import android.app.Activity
import android.os.Looper
import android.widget.FrameLayout
import ads.adapter.BannerAdapter
import ads.adapter.InterstitialAdapter
import ads.adapter.NativeAdapter
import ads.adapter.RewardVideoAdapter
import ads.adapter.SplashAdapter
import app.base3.TestApplication
import com.anythink.core.api.ATAdInfo
import com.anythink.core.api.ATSDK
import com.anythink.interstitial.api.ATInterstitialAutoAd
import com.anythink.rewardvideo.api.ATRewardVideoAutoAd
import com.anythink.nativead.api.ATNativeView
import com.anythink.splashad.api.ATSplashAdExtraInfo
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The adapters over the ad SDK stand-in, each reporting through the one AdListener contract. */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestApplication::class)
class AdAdaptersTest {

    /**
     * One activity, already set up through its lifecycle, hosts every view and show call in a
     * test.
     */
    private val activity: Activity = Robolectric.buildActivity(Activity::class.java).setup().get()

    /** Every callback, in order, as "name:placement". */
    private val heard = mutableListOf<String>()
    /**
     * Each callback appends one entry, so the tests compare the exact order and count of events.
     * isTimeout and the splash extra info are not recorded.
     */
    private val listener = object : AdListener {
        override fun onAdLoaded(placementId: String, isTimeout: Boolean) { heard += "loaded:$placementId" }
        override fun onAutoLoaded(placementId: String) { heard += "autoLoaded:$placementId" }
        override fun onAdLoadFailed(placementId: String, code: String, message: String) { heard += "failed:$placementId:$code" }
        override fun onAdDismissed(info: ATAdInfo, extra: ATSplashAdExtraInfo) { heard += "dismissed:${info.placementId}" }
        override fun onAdShown(info: ATAdInfo) { heard += "shown:${info.placementId}" }
        override fun onAdClicked(info: ATAdInfo) { heard += "clicked:${info.placementId}" }
        override fun onAdClosed(info: ATAdInfo) { heard += "closed:${info.placementId}" }
        override fun onReward(info: ATAdInfo) { heard += "reward:${info.placementId}" }
    }

    @After
    fun tearDown() {
        // Fill is static on ATSDK, so it is turned off again to keep one test's setting from
        // reaching the next.
        ATSDK.fill = false
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun noFillEndsInTheListenersErrorCallback() {
        listOf<AdProvider>(BannerAdapter(activity), InterstitialAdapter(activity), NativeAdapter(activity),
            RewardVideoAdapter(activity), SplashAdapter(activity)).forEachIndexed { i, ad ->
            ad.setListener(listener)
            // Placement ids p0 to p4 follow list order, so the expected list also checks that the
            // failures arrive in load order.
            ad.load(AdConfig("p$i", "s$i"))
        }
        idle()

        assertEquals((0..4).map { "failed:p$it:4001" }, heard)
    }

    @Test
    fun filledAdsShowRewardClickAndCloseThroughTheListener() {
        ATSDK.fill = true
        val reward = RewardVideoAdapter(activity)
        reward.setListener(listener)
        reward.load(AdConfig("r1", "reward_ad"))
        idle()
        reward.show(activity)
        idle()
        // With fill on, the reward ad reports autoLoaded, and a single show runs through shown,
        // reward and closed.
        assertEquals(listOf("autoLoaded:r1", "shown:r1", "reward:r1", "closed:r1"), heard)

        // The SDK loads the next auto ad by itself. A show() its notice prompts has no load of its
        // own behind it and shows nothing, so it must leave the next showAd free to show that ad.
        heard.clear()
        val interstitial = InterstitialAdapter(activity)
        interstitial.setListener(listener)
        interstitial.load(AdConfig("i1", "interstitial_ad"))
        idle()
        interstitial.show(activity)
        idle()
        // Registering both placements again makes each auto ad report autoLoaded once more; these
        // are the fourth and fifth entries expected below.
        ATInterstitialAutoAd.addPlacementId("i1")
        ATRewardVideoAutoAd.addPlacementId("r1")
        idle()
        // show and showAd are called back to back, yet the expected list holds one shown-closed
        // pair per placement.
        interstitial.show(activity)
        interstitial.showAd(activity)
        reward.show(activity)
        reward.showAd(activity)
        idle()
        assertEquals(listOf("autoLoaded:i1", "shown:i1", "closed:i1", "autoLoaded:i1", "autoLoaded:r1",
            "shown:i1", "closed:i1", "shown:r1", "reward:r1", "closed:r1"), heard)

        heard.clear()
        val banner = BannerAdapter(activity)
        val container = FrameLayout(activity)
        activity.setContentView(container)
        banner.setListener(listener)
        banner.load(AdConfig("b1", "banner_ad"))
        idle()
        container.addView(banner.createView(activity, AdConfig("b1")))
        idle()
        // The first child of bannerView is the clickable ad view; clicking it gives the clicked:b1
        // entry.
        banner.bannerView.getChildAt(0).performClick()

        val native = NativeAdapter(activity)
        native.setListener(listener)
        native.load(AdConfig("n1", "native_ad"))
        idle()
        // The native ad is shown into an ATNativeView the caller passes in, and no click or close
        // is expected for it.
        native.show(activity, ATNativeView(activity))
        idle()
        assertEquals(listOf("loaded:b1", "shown:b1", "clicked:b1", "loaded:n1", "shown:n1"), heard)
    }
}
