/*
 * Opens the settings screen and the screens reached from it the way the app reaches them. signIn
 * walks the launcher through consent to MainActivity, and open builds an activity only from an
 * intent whose component is the expected class. Work on other threads, such as cache cleaning, the
 * update download and server replies, is waited for with settle and until. Both helpers advance
 * the main looper's clock in 20 ms steps and sleep the real thread between steps. The companion's
 * helpers are public, and get reads the signed-in user's lists straight from the server using the
 * stored token.
 */
package com.dorvofen.xytx.film

import android.app.Activity
import android.app.AlertDialog
import android.content.ContextWrapper
import android.content.Intent
import android.os.Looper
import android.view.View
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.widget.TextView
import com.anythink.core.api.ATSDK
import com.dorvofen.xytx.film.launcher.LauncherActivity
import com.dorvofen.xytx.film.me.activity.AboutUsActivity
import com.dorvofen.xytx.film.me.activity.SettingActivity
import com.dorvofen.xytx.film.me.activity.TeenageModeActivity
import com.dorvofen.xytx.film.me.activity.WebAgreementActivity
import java.io.File
import java.net.URI
import java.net.http.HttpClient
import java.net.http.HttpRequest
import java.net.http.HttpResponse
import java.time.Duration
import java.util.zip.ZipFile
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast

/** Settings, About us, Teenage mode, the agreement page and the app update, each opened as the app opens it. */
@RunWith(RobolectricTestRunner::class)
class MeScreensTest {

    /**
     * Some tests switch ATSDK.fill on, and this resets it after every test so the next one starts
     * with it off.
     */
    @After
    fun noFill() {
        ATSDK.fill = false
    }

    @Test
    fun settingsShowsTheCacheSizeAndCleansIt() {
        val main = signIn()
        // A file of 3 * 1024 * 1024 bytes under cacheDir makes the shown cache size large enough
        // to end in MB.
        val cached = File(main.cacheDir, "img/a.bin").apply { parentFile!!.mkdirs(); writeBytes(ByteArray(3 * 1024 * 1024)) }
        val screen = Robolectric.buildActivity(SettingActivity::class.java, Intent(main, SettingActivity::class.java)).setup()
        val settings = screen.get()
        val size = settings.findViewById<TextView>(R.id.tv_cache_text)!!
        // The size label is filled in later rather than during setup, so the test polls until it
        // shows MB.
        until { size.text.endsWith("MB") }

        settings.findViewById<View>(R.id.tv_clear_cache)!!.performClick()
        // After the clean the label reads 0K and the file has been deleted.
        until { size.text.toString() == "0K" }
        assertFalse(cached.exists())
        settle(1000)
        // A second clean with nothing cached shows the empty-cache toast instead of cleaning.
        settings.findViewById<View>(R.id.tv_clear_cache)!!.performClick()
        assertEquals("暂无缓存", toast())

        // Recreated by the system while clearing, the dialog comes back and ends the clear; sent
        // to the background while clearing, it still goes when the clear ends.
        for (recreate in listOf(true, false)) {
            // Each round adds a fresh 1 MB file, so there is something to clean, and recreates the
            // screen so the label reads the new size.
            val more = File(main.cacheDir, "img/b.bin").apply { parentFile!!.mkdirs(); writeBytes(ByteArray(1024 * 1024)) }
            screen.recreate()
            until { screen.get().findViewById<TextView>(R.id.tv_cache_text)!!.text.endsWith("MB") }
            settle(1000)
            screen.get().findViewById<View>(R.id.tv_clear_cache)!!.performClick()
            settle(100)
            // While the clean runs, the activity is either recreated or paused and stopped,
            // depending on the round.
            if (recreate) screen.recreate() else screen.pause().stop()
            until { !more.exists() }
            // Sleeps 2.5 s of real time, then runs the looper, so work posted by the finished
            // clean is processed before the check.
            Thread.sleep(2500)
            settle(300)
            if (!recreate) screen.start().resume()
            // In both rounds no fragment tagged CleanDialog may remain once the clean has ended.
            assertNull(screen.get().supportFragmentManager.findFragmentByTag("CleanDialog"))
        }
    }

    @Test
    fun checkForUpdateOffersTheServersNewerVersionAndDownloadsItWhenAccepted() {
        val main = signIn()
        val screen = Robolectric.buildActivity(SettingActivity::class.java, Intent(main, SettingActivity::class.java)).setup()
        val settings = screen.get()
        // Returns the latest alert dialog only if it is showing and was built on this settings
        // activity, so dialogs from other screens do not count.
        val asked = { ShadowAlertDialog.getLatestAlertDialog()?.takeIf { it.isShowing && (it.context as ContextWrapper).baseContext === settings } }
        settings.findViewById<View>(R.id.rl_update)!!.performClick()
        until { asked() != null }
        // Canceled, it does not come back with the screen; a new check asks again.
        asked()!!.getButton(AlertDialog.BUTTON_NEGATIVE).performClick()
        screen.pause().stop().restart().start().resume()
        settle(1000)
        assertNull(asked())
        settings.findViewById<View>(R.id.rl_update)!!.performClick()
        until { asked() != null }
        val dialog = asked()!!
        // The dialog title must carry the versionName that the server answered.
        assertEquals("发现新版本 2.0.6", shadowOf(dialog).title.toString())

        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // The download is expected as apks/film-<version>.apk under this activity's cache dir.
        val apk = File(settings.cacheDir, "apks/film-2.0.6.apk")
        until { ShadowToast.getTextOfLatestToast() == "下载完成" }
        // The file is opened as a zip, and its version.txt entry must name the new version.
        ZipFile(apk).use { zip ->
            assertTrue(zip.getInputStream(zip.getEntry("version.txt")).reader().readText().contains("2.0.6"))
        }
    }

    @Test
    fun agreementLinksOpenTheirPages_aboutOpensAfterTenWatchedAds() {
        val main = signIn()
        val settings = open<SettingActivity>(Intent(main, SettingActivity::class.java))
        settings.findViewById<View>(R.id.tv_privacy)!!.performClick()
        // The agreement extra is 1 for the privacy link and 2 for the user agreement; each
        // started() call takes the next recorded intent.
        assertEquals(1, started()!!.getIntExtra("app_agreement", 0))
        settings.findViewById<View>(R.id.tv_user_agreement)!!.performClick()
        assertEquals(2, started()!!.getIntExtra("app_agreement", 0))

        ATSDK.fill = true
        // With ads filling, each of the first ten taps shows a count toast from 1/10 up to 10/10
        // and starts no screen, and the eleventh tap opens About us.
        repeat(10) {
            settings.findViewById<View>(R.id.tv_about_me)!!.performClick()
            settle(1000)
            assertEquals("${it + 1}/10", toast())
            assertEquals(null, started())
        }
        settings.findViewById<View>(R.id.tv_about_me)!!.performClick()
        val about = open<AboutUsActivity>(started()!!)
        assertEquals("当前版本:2.0.5", about.findViewById<TextView>(R.id.tv_app_version)!!.text.toString())
        settle(500)
        // After 500 ms the banner container must have gained at least one child view.
        assertTrue((about.findViewById<View>(R.id.banner_ad_view)!! as android.view.ViewGroup).childCount > 0)
    }

    @Test
    fun teenageModeScreenOpens() {
        StartDriver.startHost()
        val teen = open<TeenageModeActivity>(Intent(RuntimeEnvironment.getApplication(), TeenageModeActivity::class.java))
        assertTrue(teen.findViewById<View>(R.id.iv_teenager)!!.isShown)
    }

    @Test
    fun agreementPageShowsProgressAnErrorPageAndGoesBackThroughItsHistory() {
        StartDriver.startHost()
        // Extra 2 selects the page whose URL is checked just below.
        val page = open<WebAgreementActivity>(
            Intent(RuntimeEnvironment.getApplication(), WebAgreementActivity::class.java).putExtra("app_agreement", 2)
        )
        val web = page.findViewById<WebView>(R.id.webView)!!
        assertEquals("https://www.agreement.example/privacy/service.html", shadowOf(web).lastLoadedUrl)

        val progress = page.findViewById<View>(R.id.progressBar)!!
        // The chrome client is called directly: at 40 the progress bar is shown, and after 100 it
        // is GONE within 500 ms.
        shadowOf(web).webChromeClient.onProgressChanged(web, 40)
        assertTrue(progress.isShown)
        shadowOf(web).webChromeClient.onProgressChanged(web, 100)
        settle(500)
        assertEquals(View.GONE, progress.visibility)

        // A main-frame error must make the page load its error HTML through loadDataWithBaseURL.
        shadowOf(web).webViewClient.onReceivedError(web, mainFrame(), error())
        assertTrue(shadowOf(web).lastLoadDataWithBaseURL.data.contains("页面加载失败"))

        // Back walks the WebView history while it can go back, counted as one goBack call, and
        // finishes the activity once it cannot.
        shadowOf(web).setCanGoBack(true)
        page.onBackPressedDispatcher.onBackPressed()
        assertEquals(1, shadowOf(web).goBackInvocations)
        assertFalse(page.isFinishing)
        shadowOf(web).setCanGoBack(false)
        page.onBackPressedDispatcher.onBackPressed()
        assertTrue(page.isFinishing)
    }

    /**
     * Describes the agreement URL as a main-frame GET with no gesture, no redirect and no headers,
     * passed to onReceivedError.
     */
    private fun mainFrame() = object : WebResourceRequest {
        override fun getUrl() = android.net.Uri.parse("https://www.agreement.example/privacy/service.html")
        override fun isForMainFrame() = true
        override fun isRedirect() = false
        override fun hasGesture() = false
        override fun getMethod() = "GET"
        override fun getRequestHeaders() = emptyMap<String, String>()
    }

    /**
     * An error value with a fixed code and description to pass to onReceivedError.
     */
    private fun error() = object : WebResourceError() {
        override fun getErrorCode() = -2
        override fun getDescription() = "host lookup"
    }

    companion object {
        /** A first start through the launcher (consent agreed, signed in) to the main screen. */
        fun signIn(): Activity {
            StartDriver.startHost()
            val launcher = Robolectric.buildActivity(LauncherActivity::class.java, StartDriver.launcherIntent()).setup()
            StartDriver.settle(launcher.get())
            StartDriver.consentButton().performClick()
            val main = LauncherToMainTest.reached(
                MainActivity::class.java, LauncherToMainTest.follow(launcher, StartDriver.settle(launcher.get()))
            )
            assertNotNull(main)
            return main
        }

        /**
         * The component check fails the test when a tap started some other screen; the activity is
         * then built and set up, and 300 ms of settling lets its first posts run.
         */
        inline fun <reified T : Activity> open(intent: Intent): T {
            assertEquals(T::class.java.name, intent.component!!.className)
            return Robolectric.buildActivity(T::class.java, intent).setup().get().also { settle(300) }
        }

        /**
         * Takes the next intent recorded by the shadow application, or null when none is queued,
         * so each call consumes one start.
         */
        fun started(): Intent? = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity

        /**
         * Null-safe, unlike the forms test's helper, so a test can call it when no toast has been
         * shown.
         */
        fun toast(): String? = ShadowToast.getLatestToast()?.view?.findViewById<TextView>(R.id.tv_toast_content)?.text?.toString()

        /** Runs the main looper for [ms] of its clock, letting other threads work meanwhile. */
        fun settle(ms: Long) {
            // ms is walked in 20 ms steps: 1000 gives 50 steps of 20 ms looper time, each followed
            // by 5 ms of real sleep, and a value below 20 still runs one step.
            for (t in 0 until ms step 20) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
                Thread.sleep(5)
            }
        }

        /**
         * Checks up to 250 times, with one 20 ms settle and a 15 ms sleep between checks, so about
         * 5 s of looper time; a last check then fails with a message.
         */
        fun until(condition: () -> Boolean) {
            for (i in 0 until 250) {
                if (condition()) return
                settle(20)
                Thread.sleep(15)
            }
            assertTrue("condition not reached", condition())
        }

        /** The signed-in user's own list at [path] (a query string of its own), as the server answers it. */
        fun get(path: String): String {
            val token = app.network3.MmkvHelper.getString("APP_TOKEN", "")
            val user = app.core.FilmUtils.app.userInfo!!.userId
            return HttpClient.newHttpClient().send(
                HttpRequest.newBuilder(URI.create(System.getProperty(StartDriver.BASE_URL_PROPERTY) + path + "&userId=$user"))
                    .header("Authorization", "Bearer $token").build(), HttpResponse.BodyHandlers.ofString()
            ).body()
        }
    }
}
