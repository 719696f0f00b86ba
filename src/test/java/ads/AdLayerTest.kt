/*
 * Tests the ad helpers of BaseAdsActivity and BaseAdsFragment through a minimal activity and
 * fragment. Each test records what the helpers hand back in calls, and onError adds only the error
 * code. setUp points FilmUtils at the test application and gives each ad kind a fixed placement
 * id; tearDown turns fill and no-ad mode off again. The tests cover no-ad mode, no fill, and a
 * filled run whose reports go to a local HTTP server and are checked field by field.
 */
package ads

import ad.core.AdResultResolver
import ads.adapter.BannerAdapter
import ads.adapter.InterstitialAdapter
import ads.adapter.NativeAdapter
import ads.adapter.RewardVideoAdapter
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Bundle
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.viewbinding.ViewBinding
import app.ads.BaseAdsFragment
import app.core.AdPlacementConfig
import app.network2.ApiClient
import app.core.FilmUtils
import com.anythink.core.api.ATAdInfo
import com.anythink.core.api.ATSDK
import com.anythink.nativead.api.ATNativeView
import com.dorvofen.xytx.film.app.XYFilmApp
import com.dorvofen.xytx.film.base.BaseAdsActivity
import com.dorvofen.xytx.film.me.repo.ReportRepo
import com.dorvofen.xytx.film.widget.taku.reporter.AdReporterImpl
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.sun.net.httpserver.HttpServer
import org.dradanix.ioliya.base.core.BaseViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import java.net.InetAddress
import java.net.InetSocketAddress
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit

/**
 * The ad helpers of BaseAdsActivity and BaseAdsFragment over the ad SDK stand-in, and the reports they send.
 * Kept out of src/test/java until FilmUtils and XYFilmApp are in the build (the helpers need them).
 */
@RunWith(RobolectricTestRunner::class)
class AdLayerTest {

    class Vm : BaseViewModel()

    /**
     * inflate is static through JvmStatic, so Java code can call it as Binding.inflate, the same
     * shape a generated binding has.
     */
    class Binding(private val root: FrameLayout) : ViewBinding {
        override fun getRoot(): View = root

        companion object {
            @JvmStatic
            fun inflate(inflater: LayoutInflater) = Binding(FrameLayout(inflater.context))
        }
    }

    /**
     * Only the abstract hooks are filled, all as no-ops, so whatever runs at setup comes from
     * BaseAdsActivity.
     */
    class AdsActivity : BaseAdsActivity<Vm, Binding>() {
        private val vm = Vm()
        override fun getViewModel() = vm
        override fun initView(savedInstanceState: Bundle?) {}
        override fun initData() {}
    }

    class AdsFragment : BaseAdsFragment<Vm, Binding>() {
        private val vm = Vm()
        override fun getViewModel() = vm
        override fun initView() {}
        override fun lazyLoad() {}
    }

    /** Records what each helper hands back to its caller. */
    private val calls = mutableListOf<String>()
    /**
     * Only the code is kept, so assertions compare error codes and not messages.
     */
    private val onError = { code: String, _: String -> calls += "error:$code"; Unit }

    private lateinit var activity: AdsActivity

    @Before
    fun setUp() {
        // The Robolectric application is cast to XYFilmApp, so these tests rely on the runner's
        // application being of that type.
        FilmUtils.app = RuntimeEnvironment.getApplication() as XYFilmApp
        // The filled test matches the adSlotId of each server report against these placement ids.
        AdPlacementConfig.bannerPlacementId = "banner-1"
        AdPlacementConfig.interstitialPlacementId = "insert-1"
        AdPlacementConfig.splashPlacementId = "splash-1"
        AdPlacementConfig.rewardPlacementId = "reward-1"
        AdPlacementConfig.nativePlacementId = "native-1"
        activity = Robolectric.buildActivity(AdsActivity::class.java).setup().get()
    }

    @After
    fun tearDown() {
        ATSDK.fill = false
        // No-ad mode is kept on the shared application, so it is reset along with fill.
        FilmUtils.app.setNoAdMode(false)
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun noAdModeRequestsNoBannerInterstitialNativeOrTypeZeroReward() {
        // A listener set beforehand stays in place and hears nothing when the helper asks for no ad.
        val untouched = object : AdListener {
            override fun onAdLoaded(placementId: String, isTimeout: Boolean) { calls += "loaded" }
            override fun onAdLoadFailed(placementId: String, code: String, message: String) { calls += "failed" }
            override fun onAdShown(info: ATAdInfo) { calls += "shown" }
            override fun onAdClicked(info: ATAdInfo) {}
            override fun onAdClosed(info: ATAdInfo) {}
        }
        // The adapters come from SdkManager, so the check after the calls can see whether any
        // helper replaced their listener.
        val adapters = listOf(SdkManager.getBannerAd(), SdkManager.getInterstitialAd(), SdkManager.getNativeAd(), SdkManager.getRewardVideoAd())
        adapters.forEach { it.setListener(untouched) }
        FilmUtils.app.setNoAdMode(true)

        // String arguments such as "10" are scenes: in the filled test the same "10" shows up as
        // adScene in the banner reports.
        activity.showBannerAd(FrameLayout(activity), "10", { calls += "show" }, onError)
        activity.showInsertAd(0, "6", { calls += "dismiss" }, onError)
        activity.showNativeAd(ATNativeView(activity), "11", { calls += "show" }, onError)
        // With type 0 in no-ad mode, showRewardAdIfAllowed is expected to do nothing, just like
        // the other helpers.
        activity.showRewardAdIfAllowed(0, "2", { calls += "show" }, { calls += "reward" }, { calls += "close" }, onError)
        val fragment = AdsFragment()
        fragment.showBannerAd(FrameLayout(activity), "10", { calls += "show" }, onError)
        fragment.showNativeAd(ATNativeView(activity), "11", { calls += "show" }, onError)
        fragment.showRewardAd(0, "4", { calls += "reward" }, { calls += "close" }, onError)
        idle()

        assertEquals(emptyList<String>(), calls)
        adapters.forEach { assertSame(untouched, listenerOf(it)) }

        // The no-ad mode spares only type-0 reward ads: type 1 is still requested (and not filled).
        activity.showRewardAd(1, "1", { calls += "show" }, { calls += "reward" }, { calls += "close" }, onError)
        idle()
        assertEquals(listOf("error:4001"), calls)
    }

    @Test
    fun noFillEndsInTheCallersErrorCallback() {
        activity.showBannerAd(FrameLayout(activity), "10", { calls += "banner" }, onError)
        activity.showInsertAd(0, "6", { calls += "insert" }, onError)
        activity.showNativeAd(ATNativeView(activity), "11", { calls += "native" }, onError)
        activity.showRewardAd(1, "1", { calls += "reward" }, { calls += "reward" }, { calls += "reward" }, onError)
        activity.showSplashAd(FrameLayout(activity), 1, "1", { calls += "splash" }, onError)
        idle()

        // List(5) requires five errors and nothing else, so no success callback may run for any of
        // the five helpers.
        assertEquals(List(5) { "error:4001" }, calls)
    }

    @Test
    fun filledAdsRewardTheCallerAndReportShowClickCloseToTheServer() {
        // Port 0 lets the system pick a free loopback port, which is then read back from
        // server.address to build the base URL.
        val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
        val posted = LinkedBlockingQueue<Pair<String, JsonObject>>()
        // Each request is queued as its path and parsed JSON body. Every request gets the same
        // success envelope with code 200.
        server.createContext("/") { ex ->
            posted += ex.requestURI.path to Gson().fromJson(ex.requestBody.reader().readText(), JsonObject::class.java)
            val body = """{"code":200,"msg":"ok","data":"ok"}""".toByteArray()
            ex.sendResponseHeaders(200, body.size.toLong())
            ex.responseBody.use { it.write(body) }
        }
        server.start()
        try {
            // The reporter is wired as the app's component wires it, with the client pointed at the
            // loopback server and the network reported as validated.
            System.setProperty("film.api.baseUrl", "http://127.0.0.1:${server.address.port}/")
            val api = AdResultResolver.resolveAdResult(ApiClient())
            val cm = activity.getSystemService(ConnectivityManager::class.java)!!
            shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, ShadowNetworkCapabilities.newInstance().also {
                shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
            })
            activity.reporter = AdReporterImpl(ReportRepo(api, Gson()))
            ATSDK.fill = true

            var rewarded: ATAdInfo? = null
            // The reward callback receives the ATAdInfo, which is kept so its placement id can be
            // checked. Show and close go into calls.
            activity.showRewardAd(1, "3", { calls += "show" }, { rewarded = it }, { calls += "close" }, onError)
            idle()
            assertEquals("reward-1", rewarded?.placementId)
            assertEquals(listOf("show", "close"), calls)

            val banner = FrameLayout(activity)
            activity.setContentView(banner)
            activity.showBannerAd(banner, "10", { calls += "banner" }, onError)
            idle()
            // The helper puts a FrameLayout into banner with the clickable ad view inside it, so
            // the click goes two levels down.
            banner.getChildAt(0).let { (it as FrameLayout).getChildAt(0).performClick() }
            idle()
            assertEquals(listOf("show", "close", "banner"), calls)

            val native = ATNativeView(activity)
            activity.showNativeAd(native, "11", { calls += "native" }, onError)
            idle()
            native.performClick()
            idle()

            // Seven reports are expected: three from the reward ad and two each from banner and
            // native. Each poll waits up to ten seconds because the server handles requests on its
            // own threads.
            val events = List(7) { posted.poll(10, TimeUnit.SECONDS) ?: error("report missing") }
            events.forEach { assertEquals("/business/api/app/report/advert", it.first) }
            // Each report is cut down to type, behaviour, scene and slot id joined by slashes. For
            // example, showRewardAd with scene "3" and placement reward-1 gives
            // reward/show/3/reward-1.
            val seen = events.map { (_, map) -> listOf("adType", "adBehavior", "adScene", "adSlotId").joinToString("/") { map[it].asString } }
            // There are seven events and seven distinct expected entries. The set comparison
            // therefore ignores arrival order but still fails on a duplicate.
            assertEquals(
                setOf("reward/show/3/reward-1", "reward/reward/3/reward-1", "reward/close/3/reward-1",
                    "banner/show/10/banner-1", "banner/click/10/banner-1", "native/show/11/native-1", "native/click/11/native-1"),
                seen.toSet()
            )
            assertTrue(events.all { it.second["advertiser"].asString == "taku" })
        } finally {
            // Clearing the property and stopping the server in finally keeps a failed assertion
            // from leaving them behind for other tests.
            System.clearProperty("film.api.baseUrl")
            server.stop(0)
        }
    }

    /**
     * Only the four adapter types with a listener field are matched. Anything else gives null,
     * which fails assertSame.
     */
    private fun listenerOf(adapter: AdProvider) = when (adapter) {
        is BannerAdapter -> adapter.listener
        is InterstitialAdapter -> adapter.listener
        is NativeAdapter -> adapter.listener
        is RewardVideoAdapter -> adapter.listener
        else -> null
    }
}
