package com.dorvofen.xytx.film

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import adapter.AdapterUpdater
import app.core.FilmUtils
import app.network3.MmkvHelper
import com.dorvofen.xytx.film.player.PlayerVideoActivity
import com.anythink.core.api.ATSDK
import com.dorvofen.xytx.film.bean.FilmTypeEntity
import com.dorvofen.xytx.film.category.HomeCategoryFragment
import com.dorvofen.xytx.film.databinding.FragmentInformationBinding
import com.dorvofen.xytx.film.info.InformationFragment
import com.dorvofen.xytx.film.me.MeFragment
import com.dorvofen.xytx.film.me.activity.DisclaimerActivity
import com.dorvofen.xytx.film.me.activity.FeedbackActivity
import com.dorvofen.xytx.film.me.activity.LookFilmActivity
import com.dorvofen.xytx.film.me.activity.MeCollectionActivity
import com.dorvofen.xytx.film.me.activity.SettingActivity
import com.dorvofen.xytx.film.me.activity.WatchHistoryActivity
import com.dorvofen.xytx.film.task.FreeDurationTaskFragment
import com.dorvofen.xytx.film.launcher.LauncherActivity
import com.dorvofen.xytx.film.widget.bottombar.BottomView
import com.scwang.smart.refresh.layout.constant.RefreshState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.net.URI
import java.net.http.HttpClient
import java.net.http.HttpRequest
import java.net.http.HttpResponse
import java.time.Duration

/** The main screen's tabs, reached from the launcher and selected through the bottom bar, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class MainTabsTest {

    @Test
    fun categoryTabPagesToTheEndAndItsFiltersKeepTheirMarks() {
        val category = selectTab(startMain(), 1) as HomeCategoryFragment
        val b = category.binding
        assertEquals(listOf("电影", "电视剧", "综艺"), LauncherToMainTest.titles(b.tabCategory))
        val films = b.rvContentVideo.adapter!!
        assertEquals(12, films.itemCount)

        // A drag up at the end asks for page 2, which is empty: the grid keeps its page and loads no more.
        val firstPage = category.getViewModel().filmFlow.value
        b.refreshLayout.autoLoadMore(); idle(1500)
        assertTrue(category.getViewModel().filmFlow.value !== firstPage)
        assertEquals(RefreshState.None, b.refreshLayout.state)
        assertEquals(12, films.itemCount)

        // 科幻 from 美国, then the TV channel and back: no filter, and only 全部 marked.
        click(b.rvType, 4); click(b.rvArea, 3)
        assertEquals(2, films.itemCount)
        b.tabCategory.getTabAt(1)!!.select(); idle(1500)
        b.tabCategory.getTabAt(0)!!.select(); idle(1500)
        assertEquals(12, films.itemCount)
        for (row in listOf(b.rvType, b.rvArea, b.rvYear)) {
            assertEquals(listOf("全部"), (row.adapter as AdapterUpdater<*, *>).items.filter { (it as FilmTypeEntity).checked }.map { (it as FilmTypeEntity).name })
        }
        click(b.rvType, 2)
        assertEquals(3, films.itemCount)
    }

    @Test
    fun informationUnlocksAfterThreeRewardAds() {
        fun watchAds(b: FragmentInformationBinding, count: Int) {
            ATSDK.fill = true
            try {
                repeat(count) { b.ivGoto.performClick(); idle(800) }
            } finally {
                ATSDK.fill = false
            }
        }
        watchAds((selectTab(startMain(), 2) as InformationFragment).binding, 2)
        // Leaving after two ads and coming back keeps them: one more unlocks.
        val b = (selectTab(startMain(), 2) as InformationFragment).binding
        assertEquals("2/3", b.tvProgress.text.toString())
        watchAds(b, 1)
        assertEquals("3/3", b.tvProgress.text.toString())
        assertEquals(View.VISIBLE, b.flProgress.visibility)
        assertEquals(View.GONE, b.ivGoto.visibility)
        idle(5200)
        assertEquals(View.VISIBLE, b.tvTip.visibility)

        // Unlocked for good: the next start shows the content with no ad to watch.
        val again = (selectTab(startMain(), 2) as InformationFragment).binding
        assertEquals(View.GONE, again.ivGoto.visibility)
        assertEquals(View.VISIBLE, again.flProgress.visibility)
    }

    @Test
    fun freeTimeTaskCountsRewardAdsUpToTheNoAdMode() {
        val task = selectTab(startMain(), 3) as FreeDurationTaskFragment
        val b = task.binding
        assertEquals("今日已看0/5", b.tvAdCount.text.toString())
        ATSDK.fill = true
        try {
            b.tvGetTime.performClick(); idle(1500)
            assertEquals("今日已看1/5", b.tvAdCount.text.toString())
            repeat(4) { b.tvGetTime.performClick(); idle(1500) }
        } finally {
            ATSDK.fill = false
        }
        // The fifth report starts the free time: no-ad mode, and the button locked.
        assertEquals("今日已看5/5", b.tvAdCount.text.toString())
        assertFalse(b.tvGetTime.isEnabled)
        assertTrue(FilmUtils.app.noAdMode)
    }

    @Test
    fun meTabShowsTheUserAndOpensItsScreens() {
        val me = selectTab(startMain(), 4) as MeFragment
        val b = me.binding
        assertEquals(FilmUtils.app.userInfo!!.nickname, b.tvUsername.text.toString())
        assertEquals(View.GONE, b.tvLoginTip.visibility)
        val screens = mapOf(b.tvFeedback to FeedbackActivity::class.java, b.tvNeedVideo to LookFilmActivity::class.java,
            b.tvDisclaimer to DisclaimerActivity::class.java, b.tvCollection to MeCollectionActivity::class.java,
            b.tvHistory to WatchHistoryActivity::class.java, b.tvSetting to SettingActivity::class.java,
            b.tvMoreHistory to WatchHistoryActivity::class.java)
        for ((button, screen) in screens) {
            button.performClick(); idle(100)
            assertEquals(screen.name, started().component!!.className)
        }
        b.tvInvitation.performClick(); idle(300)
        assertEquals(Intent.ACTION_CHOOSER, started().action)

        // A film watched meanwhile: a pull-to-refresh shows it among the recent history, and it opens in the player.
        assertEquals(View.GONE, b.llHistory.visibility)
        post("mine/report-history", """{"userId":"${FilmUtils.app.userInfo!!.userId}","videoUrl":"http://127.0.0.1/v/101.html","videoTitle":"山海来信","sourceId":"1"}""")
        b.refreshLayout.autoRefresh(); idle(1500)
        assertEquals(View.VISIBLE, b.llHistory.visibility)
        click(b.rvHistory, 0)
        val player = started()
        assertEquals(PlayerVideoActivity::class.java.name, player.component!!.className)
        assertEquals("http://127.0.0.1/v/101.html", player.getStringExtra("film_html_link"))
    }

    companion object {
        fun idle(ms: Long = 300) {
            for (i in 0 until ms / 20) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)); Thread.sleep(20) }
        }

        /** The launcher's start as LauncherToMainTest runs it, agreeing to the consent when asked; the main screen it rests on. */
        fun startMain(): MainActivity {
            StartDriver.startHost()
            val launcher = Robolectric.buildActivity(LauncherActivity::class.java, StartDriver.launcherIntent()).setup()
            var next = StartDriver.settle(launcher.get())
            if (next == null) StartDriver.consentButton()?.let { it.performClick(); next = StartDriver.settle(launcher.get()) }
            return LauncherToMainTest.reached(MainActivity::class.java, LauncherToMainTest.follow(launcher, next)) as MainActivity
        }

        /** Selects a tab through the main screen's bottom bar; the fragment shown. */
        fun selectTab(main: MainActivity, index: Int): Fragment {
            LauncherToMainTest.first(main.window.decorView, BottomView::class.java).selectTab(index)
            idle(1500)
            return main.supportFragmentManager.fragments.single { it.isVisible }
        }

        fun click(list: RecyclerView, position: Int) {
            list.scrollToPosition(position); idle(50)
            list.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
            idle(1500)
        }

        /** A request to the backend stand-in as the signed-in app makes it: for what another screen would have done. */
        fun post(path: String, json: String) {
            val r = HttpClient.newHttpClient().send(HttpRequest.newBuilder(URI.create(System.getProperty(StartDriver.BASE_URL_PROPERTY) + "business/api/app/" + path))
                .header("Authorization", "Bearer " + MmkvHelper.getString("APP_TOKEN", "")).header("Content-Type", "application/json")
                .POST(HttpRequest.BodyPublishers.ofString(json)).build(), HttpResponse.BodyHandlers.ofString())
            assertTrue(r.body(), r.body().contains("\"code\":200"))
        }

        /** The next activity started by the app. */
        fun started(): Intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity ?: error("no activity started")
    }
}
