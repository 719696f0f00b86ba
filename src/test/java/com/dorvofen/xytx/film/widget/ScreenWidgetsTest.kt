package com.dorvofen.xytx.film.widget

import android.os.Bundle
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.base3.TestApplication
import com.dorvofen.xytx.film.LayoutIds
import com.dorvofen.xytx.film.widget.banner.BannerViewPager
import com.dorvofen.xytx.film.widget.banner.BaseBannerAdapter
import com.dorvofen.xytx.film.widget.bottombar.BottomView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import viewholder.BaseViewHolder

/** The main screen's bottom bar and the channel page's banner. */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestApplication::class)
class ScreenWidgetsTest {

    class TabFragment : Fragment()

    /**
     * Robolectric runs every test on one main thread, whose AnimationUtils keeps the last animation
     * time it reported, and animation time never goes back: after a test that read it late on its
     * clock, this test's clock (started again near zero) would hold the pager's scroll still while
     * its frames move the clock on, past the next auto-play. Read outside a frame, the time is set
     * to this test's clock.
     */
    @Before
    fun freshAnimationClock() {
        AnimationUtils.currentAnimationTimeMillis()
    }

    private fun host(): Pair<FragmentActivity, Int> {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val container = FrameLayout(activity).apply { id = View.generateViewId() }
        activity.setContentView(container)
        return activity to container.id
    }

    private fun bottomView(activity: FragmentActivity, containerId: Int, state: Bundle?): BottomView {
        val view = BottomView(activity)
        for (i in 0 until 5) view.addTab(i, TabFragment::class.java, null, "tab$i")
        view.init(activity, containerId, state)
        shadowOf(Looper.getMainLooper()).idle()
        return view
    }

    @Test
    fun bottomBarShowsTheFirstTabThenSwitchesAndRestores() {
        val (activity, containerId) = host()
        val bar = bottomView(activity, containerId, null)
        val fm = activity.supportFragmentManager
        assertEquals(0, bar.currentPosition)
        assertFalse(fm.findFragmentByTag("tab0")!!.isHidden)

        val selected = mutableListOf<Int>()
        bar.setTabSelectListener { selected.add(it) }
        bar.selectTab(3)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(3, bar.currentPosition)
        assertTrue(fm.findFragmentByTag("tab0")!!.isHidden)
        assertFalse(fm.findFragmentByTag("tab3")!!.isHidden)

        // A tap on a tab goes through the adapter and tells the listener.
        val grid = bar.getChildAt(1) as RecyclerView
        grid.measure(0, 0); grid.layout(0, 0, 1080, 200)
        grid.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(1), selected)

        val saved = Bundle().also { bar.onSaveInstanceState(it) }
        val (other, otherContainer) = host()
        assertEquals(1, bottomView(other, otherContainer, saved).currentPosition)
    }

    class TextBanner : BaseBannerAdapter<String>() {
        override fun getLayoutId(viewType: Int) = LayoutIds.home_banner_layout
        override fun createViewHolder(parent: ViewGroup, itemView: View, viewType: Int) = BaseViewHolder(itemView)
        override fun onBindItem(viewHolder: BaseViewHolder, item: String, realPosition: Int, dataSize: Int) {
            viewHolder.itemView.tag = item
        }
    }

    @Test
    fun bannerLoopsItsDataAndReportsTheRealPosition() {
        val (activity, _) = host()
        val clicks = mutableListOf<Int>()
        val banner = BannerViewPager(activity)
            .setAdapter(TextBanner())
            .setInterval(800)
            .setOnPageClickListener { _, position -> clicks.add(position) }
            .create()
        activity.setContentView(banner, ViewGroup.LayoutParams(1080, 400))
        banner.setData(listOf("a", "b", "c"))
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(listOf("a", "b", "c"), banner.data)
        assertEquals(0, banner.currentItem)
        // The looping adapter starts in the middle of its pages, on the first item.
        val pager = banner.getChildAt(0) as androidx.viewpager2.widget.ViewPager2
        assertTrue(pager.currentItem > 3)
        assertEquals(10000, pager.adapter!!.itemCount)

        val page = (pager.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(pager.currentItem)!!.itemView
        assertEquals("a", page.tag)
        page.performClick()
        assertEquals(listOf(0), clicks)

        // Auto play moves on after the interval.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(900))
        assertEquals(1, banner.currentItem)
        banner.stopLoop()
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(2000))
        assertEquals(1, banner.currentItem)

        banner.setData(listOf("only"))
        assertEquals(1, pager.adapter!!.itemCount)
        assertFalse(banner.data.isEmpty())
    }
}
