/*
 * Drives the Me tab's form screens under Robolectric. Each test starts the main screen, switches
 * to tab 4, taps a button and builds the activity that the tap asked to start, then fills in and
 * submits its form. A tap only records an intent, so openFrom reads that intent back through
 * MainTabsTest.started and builds the activity itself. Results are read from the latest custom
 * toast and from whether the screen is finishing. The list test also posts records for the
 * signed-in user through MainTabsTest.post, then opens the same screens a second time.
 */
package com.dorvofen.xytx.film

import android.app.Activity
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.core.FilmUtils
import com.anythink.core.api.ATSDK
import com.dorvofen.xytx.film.player.PlayerVideoActivity
import com.dorvofen.xytx.film.MainTabsTest.Companion.idle
import com.dorvofen.xytx.film.databinding.FragmentMeBinding
import com.dorvofen.xytx.film.me.MeFragment
import com.dorvofen.xytx.film.me.activity.DisclaimerActivity
import com.dorvofen.xytx.film.me.activity.FeedbackActivity
import com.dorvofen.xytx.film.me.activity.LookFilmActivity
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.skydoves.powerspinner.PowerSpinnerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** The Me tab's form screens, opened from its buttons, submitting to the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class MeFormsTest {

    @Test
    fun feedbackRefusesEmptyContentThenSubmits() {
        // The lambda picks a button from the Me fragment's binding, and the cast fails at once if
        // that tap started a different screen.
        val feedback = open { it.tvFeedback } as FeedbackActivity
        val submit = feedback.findViewById<View>(R.id.tv_submit_feedback)!!
        // An empty submit must show the validation toast and leave the screen open; idle(600) lets
        // the click's posted work run before the toast is read.
        submit.performClick(); idle(600)
        assertEquals("请详细叙述您所要反馈的问题!", toast())
        assertFalse(feedback.isFinishing)

        feedback.findViewById<EditText>(R.id.et_suggestion_content)!!.setText("播放卡顿")
        feedback.findViewById<EditText>(R.id.et_address)!!.setText("qq 10001")
        // With both fields filled the form goes to the server, so a longer 1500 ms idle is given
        // for the reply before the confirmation toast and the finishing check.
        submit.performClick(); idle(1500)
        assertEquals("已收到反馈", toast())
        assertTrue(feedback.isFinishing)
    }

    @Test
    fun filmRequestIsSubmittedAfterTheRewardAd() {
        val request = open { it.tvNeedVideo } as LookFilmActivity
        request.findViewById<EditText>(R.id.et_film_name)!!.setText("雾港追踪")
        // Selects the spinner's entry at index 1 before the form is submitted.
        request.findViewById<PowerSpinnerView>(R.id.spinnerView)!!.selectItemByIndex(1)
        request.findViewById<View>(R.id.tv_submit_film_info)!!.performClick(); idle(600)

        // The tip dialog's button plays the reward ad; its show sends the request.
        ATSDK.fill = true
        // ATSDK.fill is switched off in finally, so a failing click does not leave it set for
        // later code in the run.
        try {
            ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_look_ad)!!.performClick(); idle(1500)
        } finally {
            ATSDK.fill = false
        }
        assertEquals("已收到该影片信息!", toast())
        assertTrue(request.isFinishing)
    }

    @Test
    fun disclaimerComplaintIsSubmitted() {
        val disclaimer = open { it.tvDisclaimer } as DisclaimerActivity
        assertTrue(disclaimer.findViewById<TextView>(R.id.tv_content)!!.text.isNotEmpty())
        disclaimer.findViewById<View>(R.id.tv_complaint)!!.performClick(); idle(600)
        // The complaint form lives in a dialog, so its fields and confirm button are looked up on
        // the latest dialog, not on the activity.
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<EditText>(R.id.et_suggestion_content)!!.setText("侵犯了我的版权")
        dialog.findViewById<View>(R.id.btnConfirm)!!.performClick(); idle(1500)
        assertEquals("已经收到投诉", toast())
    }

    @Test
    fun favouritesAndHistoryShowTheirPagesOrTheirEmptyStateAndOpenThePlayer() {
        // Tab 4 is the Me tab, and the user id is read after start-up so that the posted records
        // belong to the signed-in user.
        val me = MainTabsTest.selectTab(MainTabsTest.startMain(), 4) as MeFragment
        val user = FilmUtils.app.userInfo!!.userId
        val screens = listOf(me.binding.tvCollection to "没有收藏影片", me.binding.tvHistory to "没有观看历史")
        // First pass, before anything is posted: each screen shows its empty text and its
        // RecyclerView is not shown.
        for ((button, empty) in screens) {
            val screen = openFrom(button)
            assertTrue(texts(screen).contains(empty))
            assertFalse(LauncherToMainTest.first(screen.window.decorView, RecyclerView::class.java).isShown)
            screen.finish()
        }
        // Twelve records of each kind make more than one page: the first load shows 10, and one
        // load-more adds the remaining 2, for 12.
        for (i in 1..12) {
            MainTabsTest.post("mine/collection", """{"userId":"$user","sourceId":"1","targetTitle":"片$i","targetUrl":"http://127.0.0.1/v/$i.html","flag":1}""")
            MainTabsTest.post("mine/report-history", """{"userId":"$user","videoUrl":"http://127.0.0.1/v/$i.html","videoTitle":"片$i","sourceId":"1"}""")
        }
        for ((button, empty) in screens) {
            val screen = openFrom(button)
            val list = LauncherToMainTest.first(screen.window.decorView, RecyclerView::class.java)
            assertTrue(list.isShown)
            assertFalse(texts(screen).contains(empty))
            assertEquals(10, list.adapter!!.itemCount)
            LauncherToMainTest.first(screen.window.decorView, SmartRefreshLayout::class.java).autoLoadMore(); idle(1500)
            assertEquals(12, list.adapter!!.itemCount)

            // Tapping the first row must start PlayerVideoActivity with one of the posted film
            // links in its film_html_link extra.
            MainTabsTest.click(list, 0)
            val player = MainTabsTest.started()
            assertEquals(PlayerVideoActivity::class.java.name, player.component!!.className)
            assertTrue(player.getStringExtra("film_html_link")!!.matches(Regex("http://127.0.0.1/v/\\d+\\.html")))
            screen.finish()
        }
    }

    /**
     * The activity is built from the recorded intent's class name and the intent itself, so it
     * gets the same extras; then 1500 ms of idling lets its first load answer.
     */
    private fun openFrom(button: View): Activity {
        button.performClick(); idle(100)
        val intent = MainTabsTest.started()
        return Robolectric.buildActivity(Class.forName(intent.component!!.className).asSubclass(Activity::class.java), intent).setup().get().also { idle(1500) }
    }

    /**
     * Collects every text under the screen's decor view through StartDriver.texts, so the
     * empty-state strings can be searched for.
     */
    private fun texts(screen: Activity) = mutableListOf<String>().also { StartDriver.texts(screen.window.decorView, it) }

    /** Starts the app, selects the Me tab, taps the button and opens the screen it starts. */
    private fun open(button: (FragmentMeBinding) -> View): Activity =
        openFrom(button((MainTabsTest.selectTab(MainTabsTest.startMain(), 4) as MeFragment).binding))

    /**
     * The toasts use a custom view, so their text is read from its tv_toast_content rather than
     * taken as the toast's plain text.
     */
    private fun toast(): String = ShadowToast.getLatestToast().view!!.findViewById<TextView>(R.id.tv_toast_content)!!.text.toString()
}
