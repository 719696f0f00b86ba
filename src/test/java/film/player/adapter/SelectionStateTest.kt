/*
 * Checks the single-selection rule in the player's episode and speed lists, the line list, the
 * site list and the category spinner. Each adapter gets a list and then picks by index, and the
 * checked helper collects the indices whose entities are flagged checked. After each pick, the
 * tests expect exactly one checked index. For the episode sheet, a pick outside the list or a
 * repeat of the current pick leaves that index unchanged. The spinner check reads the picked
 * entity's id through its listener and the title from the spinner's text.
 */
package film.player.adapter

import android.app.Application
import app.search.ui.SiteSourceAdapter
import com.dorvofen.xytx.film.bean.CloudSourceNameEntity
import com.dorvofen.xytx.film.bean.HomeTabInfoEntity
import com.dorvofen.xytx.film.bean.PlayerSpeedEntity
import com.dorvofen.xytx.film.bean.VideoEpisodeEntity
import com.dorvofen.xytx.film.bean.WebSiteEntity
import com.skydoves.powerspinner.PowerSpinnerView
import evsafen.HomeTabSpinnerAdapter
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Episode, speed, line, site and category selection: one checked entry that moves with each pick. */
// A plain Application: these rules run without the app's start.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SelectionStateTest {

    private val context = RuntimeEnvironment.getApplication()

    /**
     * Four episodes, so the valid indices are 0 to 3.
     */
    private fun episodes() = (1..4).map { VideoEpisodeEntity("$it", "http://localhost/play/$it") }

    /**
     * Labels are built from the float value, such as "1.5X".
     */
    private fun speeds() = listOf(0.5f, 1.0f, 1.5f, 2.0f).map { PlayerSpeedEntity(it, "${it}X") }

    /**
     * Returns the indices of checked entries. Any other type counts as unchecked, so every
     * supported entity type has to be listed here.
     */
    private fun checked(items: List<Any>) = items.indices.filter {
        when (val item = items[it]) {
            is VideoEpisodeEntity -> item.checked
            is PlayerSpeedEntity -> item.checked
            is CloudSourceNameEntity -> item.checked
            is WebSiteEntity -> item.checked
            else -> false
        }
    }

    @Test
    fun episodeSheetMovesTheCheckAndIgnoresOutOfRangeOrRepeatedPicks() {
        val adapter = EpisodeAdapter()
        adapter.submitList(episodes())
        adapter.selectEpisode(1)
        assertEquals(listOf(1), checked(adapter.items))
        adapter.selectEpisode(3)
        assertEquals(listOf(3), checked(adapter.items))
        // Index 4 is one past the last of the four episodes.
        adapter.selectEpisode(4)
        adapter.selectEpisode(-1)
        // A repeated pick of the current index does not clear its check.
        adapter.selectEpisode(3)
        assertEquals(listOf(3), checked(adapter.items))
    }

    @Test
    fun landscapeEpisodeListMovesTheCheckAndSkipsAStaleOne() {
        val adapter = EpisodeRightAdapter()
        adapter.submitList(episodes())
        adapter.selectEpisode(2)
        assertEquals(listOf(2), checked(adapter.items))
        // A shorter list leaves the old index out of range; the new pick is still the only one.
        adapter.submitList(episodes().take(2))
        adapter.selectEpisode(0)
        assertEquals(listOf(0), checked(adapter.items))
    }

    @Test
    fun bothSpeedListsKeepOneSpeedChecked() {
        val land = PlayerSpeedAdapter(context)
        land.submitList(speeds())
        land.selectSpeed(1)
        // The second pick moves the check from 1 to 3.
        land.selectSpeed(3)
        assertEquals(listOf(3), checked(land.items))

        val sheet = PlayerMoreSpeedAdapter(context)
        sheet.submitList(speeds())
        sheet.selectSpeed(0)
        sheet.selectSpeed(2)
        // Picking the checked speed again keeps it checked rather than toggling it off.
        sheet.selectSpeed(2)
        assertEquals(listOf(2), checked(sheet.items))
    }

    @Test
    fun lineAndSiteChoicesKeepOneChecked() {
        val lines = CloudSourceAdapter(context)
        lines.submitList(listOf(CloudSourceNameEntity("线路一"), CloudSourceNameEntity("线路二")))
        lines.selectPosition(0)
        // The second pick moves the check from line one to line two.
        lines.selectPosition(1)
        assertEquals(listOf(1), checked(lines.items))

        val sites = SiteSourceAdapter(context)
        // Empty URLs are enough here, since only the checked flags are compared.
        sites.submitList(listOf(WebSiteEntity(1, "", "一"), WebSiteEntity(2, "", "二"), WebSiteEntity(3, "", "三")))
        sites.setSelectedPosition(0)
        sites.setSelectedPosition(2)
        assertEquals(listOf(2), checked(sites.items))
        // The adapter's own position getter agrees with the checked flag.
        assertEquals(2, sites.getSelectedPosition())
    }

    @Test
    fun categorySpinnerReportsThePickedCategory() {
        val spinner = PowerSpinnerView(context)
        spinner.setSpinnerAdapter(HomeTabSpinnerAdapter(spinner))
        val picks = mutableListOf<String>()
        // The listener receives the picked entity itself, and its id is recorded.
        spinner.setOnSpinnerItemSelectedListener<HomeTabInfoEntity> { _, _, _, entity -> picks += entity.id }
        spinner.setItems(listOf(HomeTabInfoEntity("1", "电影"), HomeTabInfoEntity("2", "电视剧")))
        spinner.selectItemByIndex(1)
        assertEquals(listOf("2"), picks)
        // The spinner's text shows the picked entry's title.
        assertEquals("电视剧", spinner.text.toString())
    }
}
