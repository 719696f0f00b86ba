/*
 * Drives the search screen and the player screen end to end under Robolectric, using
 * MeScreensTest's helpers to sign in, open screens, wait and read the server. Search tests start
 * from a keyword, wait for the source and result lists, and follow clicks through the dialog that
 * precedes playback to the intent of the next screen. Player tests load a film page from the
 * server, check its source and episode lists, play, pause and seek the player behind the
 * PlayerView, cache an episode, and read favourites and play history back from the server. Some
 * tests turn ATSDK.fill on; it is reset after each one.
 */
package com.dorvofen.xytx.film

import android.content.Intent
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.media3.ui.PlayerView
import androidx.recyclerview.widget.RecyclerView
import com.anythink.core.api.ATSDK
import com.dorvofen.xytx.film.MeScreensTest.Companion.get
import com.dorvofen.xytx.film.MeScreensTest.Companion.open
import com.dorvofen.xytx.film.MeScreensTest.Companion.settle
import com.dorvofen.xytx.film.MeScreensTest.Companion.signIn
import com.dorvofen.xytx.film.MeScreensTest.Companion.started
import com.dorvofen.xytx.film.MeScreensTest.Companion.until
import com.dorvofen.xytx.film.me.activity.LookFilmActivity
import com.dorvofen.xytx.film.player.PlayerVideoActivity
import com.dorvofen.xytx.film.player.VideoCacheManager
import com.dorvofen.xytx.film.search.SearchActivity
import com.dorvofen.xytx.film.widget.dialog.LoadingDialog
import androidx.fragment.app.DialogFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/** The search screen against the server's sites, and the player it opens. */
@RunWith(RobolectricTestRunner::class)
class SearchPlayerTest {

    @After
    fun noFill() {
        // Turned on by tests that need a reward ad; reset so the next test starts with no ad fill.
        ATSDK.fill = false
    }

    @Test
    fun keywordIsSearchedOnTheFirstSourceAndAResultOpensThePlayerAfterTheCopyrightTip() {
        val main = signIn()
        // The keyword extra makes the screen search as soon as it opens, on the first source.
        val search = open<SearchActivity>(Intent(main, SearchActivity::class.java).putExtra("search_keywords", "山海来信"))
        val sources = search.findViewById<RecyclerView>(R.id.rv_source)!!
        val results = search.findViewById<RecyclerView>(R.id.rv_search_video)!!
        // Waits for a bound view holder at position 0, not just a count, because the click below
        // needs its view.
        until { (results.adapter?.itemCount ?: 0) > 0 && results.findViewHolderForAdapterPosition(0) != null }
        // The server offers two sites to search.
        assertEquals(2, sources.adapter!!.itemCount)

        // A result opens a dialog first; clicking its tv_look_ad button is what leads on to the
        // player.
        results.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        settle(300)
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_look_ad)!!.performClick()
        // started() gives the intent of the screen opened last; !! fails the test if none was.
        val play = started()!!
        assertEquals(PlayerVideoActivity::class.java.name, play.component!!.className)
        assertEquals("山海来信", play.getStringExtra("film_name"))
        assertEquals("1", play.getStringExtra("film_site_id"))
        // The link from the first result points at film 101 on site 1.
        assertTrue(play.getStringExtra("film_html_link")!!.endsWith("/site/1/film/101"))

        // With no user info no request goes out, so no loading dialog is left waiting for one.
        app.core.FilmUtils.app.userInfo = null
        // A second search with no user info set, from the text field and its search button.
        search.findViewById<TextView>(R.id.et_search)!!.text = "山海来信"
        search.findViewById<View>(R.id.tv_search)!!.performClick()
        settle(300)
        // Only a loading dialog still showing counts; earlier ones dismissed do not.
        assertFalse(ShadowDialog.getShownDialogs().any { it is LoadingDialog && it.isShowing })
    }

    @Test
    fun noResultsOfferTheNextSourceAfterARewardAdAndTheFilmRequest() {
        val main = signIn()
        val search = open<SearchActivity>(Intent(main, SearchActivity::class.java).putExtra("search_keywords", "不存在的片"))
        // The switch-source button is shown once the first source returns no results.
        until { search.findViewById<View>(R.id.tv_switch_source)?.isShown == true }

        // Ad fill on, so the reward ad behind tv_look_ad can complete.
        ATSDK.fill = true
        search.findViewById<View>(R.id.tv_switch_source)!!.performClick()
        settle(300)
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_look_ad)!!.performClick()
        val second = search.findViewById<RecyclerView>(R.id.rv_source)!!.adapter as app.search.ui.SiteSourceAdapter
        // Position 1 is the second source, selected only after the ad.
        until { second.getSelectedPosition() == 1 }

        // The empty view's button asks for the film to be added; it opens LookFilmActivity with
        // the keyword.
        search.findViewById<View>(R.id.tv_empty_need_video)!!.performClick()
        val request = started()!!
        assertEquals(LookFilmActivity::class.java.name, request.component!!.className)
        assertEquals("不存在的片", request.getStringExtra("search_words"))
    }

    @Test
    fun filmPageGivesSourcesAndEpisodes_anEpisodePlaysPausesAndSeeks_favouriteAndHistoryWithItsPositionReachTheServer() {
        val main = signIn()
        // trimEnd avoids a double slash when the base URL already ends with one.
        val link = System.getProperty(StartDriver.BASE_URL_PROPERTY).trimEnd('/') + "/site/1/film/201"
        // Built as a controller rather than through open, so the test can pause, resume and
        // recreate the screen later.
        val screen = Robolectric.buildActivity(
            PlayerVideoActivity::class.java, Intent(main, PlayerVideoActivity::class.java)
                .putExtra("film_html_link", link).putExtra("film_name", "云端小馆").putExtra("film_site_id", "1")
        ).setup()
        val player = screen.get()
        val view = player.findViewById<PlayerView>(R.id.player_view)!!
        // Empty when there is no player, no item or no URI yet, so the waits below simply keep
        // polling.
        fun playing() = view.player?.currentMediaItem?.localConfiguration?.uri?.toString().orEmpty()
        // Playback starts on episode 1 of source 0, the media path ending /0/1.mp4.
        until { playing().endsWith("/media/1/201/0/1.mp4") }
        // Two cloud sources are listed for this film.
        assertEquals(2, player.findViewById<RecyclerView>(R.id.rv_player_cloud_source)!!.adapter!!.itemCount)
        val episodes = player.findViewById<RecyclerView>(R.id.rv_episode)!!
        // The episode header carries the count 24.
        assertEquals("选集(24)", player.findViewById<TextView>(R.id.tv_episode_text)!!.text.toString())

        // Position 1 is the second episode, so the URL should turn to /0/2.mp4.
        episodes.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        until { playing().endsWith("/media/1/201/0/2.mp4") }
        val exo = view.player!!
        // The total of 10:00 matches the 600000 ms duration that later reaches the play history.
        until { exo.isPlaying && player.findViewById<TextView>(R.id.tv_total)!!.text.toString() == "10:00" }
        player.findViewById<View>(R.id.btn_play_pause)!!.performClick()
        until { !exo.isPlaying }
        player.findViewById<View>(R.id.btn_play_pause)!!.performClick()
        until { exo.isPlaying }
        val bar = player.findViewById<View>(R.id.time_bar)!!
        // A down then up at the middle of the time bar seeks to about half of ten minutes, around
        // 300000 ms; the wait below asks only for more than 200000.
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, bar.width / 2f, bar.height / 2f, 0))
        }
        until { exo.currentPosition > 200_000 }
        // The timeout overlay stays hidden after the seek.
        assertFalse(player.findViewById<View>(R.id.timeout_layout)!!.isShown)

        player.findViewById<View>(R.id.tv_collection)!!.performClick()
        // The favourite button's text changes once the server accepts the favourite.
        until { player.findViewById<TextView>(R.id.tv_collection)!!.text.toString() == "已收藏" }
        // The favourite list on the server now holds this film's link.
        assertTrue(get("business/api/app/mine/favorite?page=1&size=10").contains(link))

        screen.pause()
        // Pausing the screen sends the play history; the wait polls the server until it lists the
        // link.
        until { get("business/api/app/mine/play-history?page=1&size=10").contains(link) }
        val history = get("business/api/app/mine/play-history?page=1&size=10")
        // A position starting with a nonzero digit means the reported position is past the start;
        // the duration is the full 600000 ms.
        assertTrue(history, Regex("\"playPosition\":[1-9]").containsMatchIn(history) && history.contains("\"playDuration\":600000"))

        // Recreated by the system with the episode and introduction sheets open, the screen comes
        // back without them: their episodes, film and callback belong to the screen that opened them.
        screen.resume()
        // Opens the episode and introduction sheets, which is why two dialog fragments are counted
        // next.
        player.findViewById<View>(R.id.tv_episode_select)!!.performClick()
        player.findViewById<View>(R.id.tv_introduce)!!.performClick()
        settle(300)
        assertEquals(2, player.supportFragmentManager.fragments.count { it is DialogFragment })
        screen.recreate()
        settle(300)
        // screen.get() returns the recreated activity; the earlier reference is the old one.
        assertEquals(0, screen.get().supportFragmentManager.fragments.count { it is DialogFragment })
    }

    @Test
    fun cacheButtonCachesThePlayingEpisodeIntoThePlayersCache() {
        val main = signIn()
        val link = System.getProperty(StartDriver.BASE_URL_PROPERTY).trimEnd('/') + "/site/1/film/201"
        // open is used here since the test never drives the lifecycle.
        val player = open<PlayerVideoActivity>(
            Intent(main, PlayerVideoActivity::class.java)
                .putExtra("film_html_link", link).putExtra("film_name", "云端小馆").putExtra("film_site_id", "1")
        )
        val exo = player.findViewById<PlayerView>(R.id.player_view)!!.player!!
        until { exo.isPlaying }
        player.findViewById<View>(R.id.tv_cache_video)!!.performClick()
        // The cache button's dialog is the latest one shown.
        val dialog = ShadowDialog.getLatestDialog()
        fun text(id: Int) = dialog.findViewById<TextView>(id)!!.text.toString()
        assertEquals("云端小馆 第1集", text(R.id.tv_cache_video_name) + " " + text(R.id.tv_cache_episode))
        // Waits for the dialog's status text to report the finished cache.
        until { text(R.id.tv_cache_status) == "缓存完成" }
        assertEquals("100%", text(R.id.tv_cache_progress))
        val url = exo.currentMediaItem!!.localConfiguration!!.uri.toString()
        // isCached checks that the given byte range of the playing URL sits in the player's own
        // cache.
        assertTrue(VideoCacheManager.INSTANCE.getCache(player).isCached(url, 0, 44 + 8000 * 600L))

        dialog.findViewById<View>(R.id.iv_cache_close)!!.performClick()
        // The close icon dismisses the dialog at once.
        assertFalse(dialog.isShowing)
    }
}
