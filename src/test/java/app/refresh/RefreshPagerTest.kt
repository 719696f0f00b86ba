/*
 * Drives a RefreshPager over a SmartRefreshLayout and a minimal adapter, with pages of two items,
 * and records the page number that its LoadListener sees on each load-more and refresh. It checks
 * that a page submitted after load-more is appended to the adapter's items, and that one submitted
 * after refresh replaces them.
 */
package app.refresh

import adapter.AdapterUpdater
import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.base3.TestApplication
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = TestApplication::class)
class RefreshPagerTest {

    /**
     * Binds nothing and creates empty views, because only the adapter's items list is asserted.
     */
    class TextAdapter : AdapterUpdater<String, RecyclerView.ViewHolder>() {
        override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int) =
            object : RecyclerView.ViewHolder(View(context)) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, item: String?) {}
    }

    @Test
    fun loadMoreAppendsTheNextPageAndRefreshStartsAgainAtPageOne() {
        val layout = SmartRefreshLayout(RuntimeEnvironment.getApplication())
        val adapter = TextAdapter()
        // With pageSize 2, a submitted list of two items counts as a full page.
        val pager = RefreshPager(adapter, layout, pageSize = 2)
        val calls = mutableListOf<String>()
        pager.setListener(object : LoadListener {
            override fun onLoadMore() { calls += "more:${pager.page}" }
            override fun onRefresh() { calls += "refresh:${pager.page}" }
        })

        pager.submitData(listOf("a", "b"))
        assertEquals(listOf("a", "b"), adapter.items)

        // Load-more moves the pager to page 2 before calling the listener, which records "more:2";
        // the flag stays false until the page arrives.
        pager.onLoadMore(layout)
        assertFalse(pager.refreshing)
        // A full page of two submitted after load-more is appended, giving four items, and the
        // flag turns true.
        pager.submitData(listOf("c", "d"))
        assertEquals(listOf("a", "b", "c", "d"), adapter.items)
        assertTrue(pager.refreshing)

        // A second load-more records "more:3" and refresh records "refresh:1". The single item
        // then submitted replaces all four, and the page stays at 1.
        pager.onLoadMore(layout)
        pager.onRefresh(layout)
        pager.submitData(listOf("e"))
        assertEquals(listOf("e"), adapter.items)
        assertEquals(listOf("more:2", "more:3", "refresh:1"), calls)
        assertEquals(1, pager.page)
    }
}
