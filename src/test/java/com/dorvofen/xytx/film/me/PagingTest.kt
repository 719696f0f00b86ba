/*
 * Pages favourites and watch history through OtherShareVM against a fake FilmApi that holds 23
 * entries. A load lambda reads the RefreshPager's current page and size, so the pager decides
 * which page each call asks for. After each load, idleMain runs the launched request and the
 * flow's data is submitted back to the pager. The pager then either replaces or extends the
 * adapter's list. The recorded calls prove which arguments reached the API.
 */
package com.dorvofen.xytx.film.me

import android.app.Application
import app.refresh.LoadListener
import app.refresh.RefreshPager
import com.dorvofen.xytx.film.bean.CollectionEntity
import com.dorvofen.xytx.film.bean.PageEntity
import com.dorvofen.xytx.film.bean.WatchHistoryEntity
import com.dorvofen.xytx.film.me.repo.OtherShareRepo
import com.dorvofen.xytx.film.me.vm.OtherShareVM
import com.dorvofen.xytx.film.testing.FakeFilmApi
import com.dorvofen.xytx.film.testing.connectNetwork
import com.dorvofen.xytx.film.testing.idleMain
import com.google.gson.Gson
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import evsafen.CollectionVideoAdapter
import evsafen.HistoryVideoAdapter
import org.dradanix.ioliya.base.bean.HttpResponse
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * Favourites and watch history are paged as their screens do it: the pager's page and size go to
 * the view model, a full first page replaces the list and later pages are appended.
 */
// A plain Application: these rules run without the app's start.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PagingTest {

    private val context = RuntimeEnvironment.getApplication()

    /** 23 entries on the server, served as pages of the requested size. */
    private fun <T> page(args: List<Any?>, make: (Int) -> T): HttpResponse<PageEntity<T>> {
        // The endpoint arguments are the user id, the page and the size, in that order.
        val page = args[1] as Int
        val size = args[2] as Int
        val all = (1..23).map(make)
        // Pages are 1-based. For page 3 of size 10, drop(20).take(10) leaves entries 21 to 23.
        return HttpResponse(200, "ok", PageEntity(all.drop((page - 1) * size).take(size)))
    }

    private val fake = FakeFilmApi(
        mapOf(
            "getFavorites" to { args -> page(args) { CollectionEntity(targetTitle = "收藏$it", targetUrl = "u$it") } },
            "getPlayHistory" to { args -> page(args) { WatchHistoryEntity(videoUrl = "u$it", videoTitle = "历史$it") } },
        )
    )

    /**
     * A single view model serves both tests, since each test reads a different flow.
     */
    private val vm = OtherShareVM(OtherShareRepo(fake.api, Gson()))

    @Before
    fun network() = connectNetwork(context)

    @Test
    fun favouritesLoadPageByPage() {
        val adapter = CollectionVideoAdapter(context)
        val pager = RefreshPager(adapter, null)
        // Built as a lambda so that pager.page is read at call time, after onLoadMore or onRefresh
        // has moved it.
        val load = { vm.loadFavoriteFilms("7", pager.page, pager.pageSize) }
        pager.setListener(listener(load))
        // idleMain first, so the coroutine on the main dispatcher has written the flow before its
        // data is read.
        val show = { idleMain(); pager.submitList(vm.favoriteFilmsFlow.value.data) }

        load(); show()
        // Ten items on the first page, which matches the page size of 10 recorded in the history
        // test.
        assertEquals(10, adapter.items.size)
        repeat(2) { pager.onLoadMore(SmartRefreshLayout(context)); show() }
        // 10 + 10 + 3 = 23. The short third page is appended like the others.
        assertEquals(23, adapter.items.size)
        assertEquals("收藏23", (adapter.items.last() as CollectionEntity).targetTitle)
        assertEquals(listOf(1, 2, 3), fake.callsTo("getFavorites").map { it[1] })
        // Every call carries the same user id, "7".
        assertEquals(setOf("7"), fake.callsTo("getFavorites").map { it[0] }.toSet())

        // A refresh starts again from page 1 and replaces the list.
        pager.onRefresh(SmartRefreshLayout(context)); show()
        assertEquals(10, adapter.items.size)
        // The refresh call asks for page 1 again, and the size-10 first page replaces the 23
        // items.
        assertEquals(1, fake.callsTo("getFavorites").last()[1])
    }

    @Test
    fun historyLoadPageByPage() {
        val adapter = HistoryVideoAdapter(context)
        val pager = RefreshPager(adapter, null)
        val load = { vm.loadWatchHistory("7", pager.page, pager.pageSize) }
        pager.setListener(listener(load))
        val show = { idleMain(); pager.submitList(vm.watchHistoryFlow.value.data) }

        load(); show()
        pager.onLoadMore(SmartRefreshLayout(context)); show()
        assertEquals(20, adapter.items.size)
        assertEquals("历史20", (adapter.items.last() as WatchHistoryEntity).videoTitle)
        // The full argument lists prove the order: user id, page, size.
        assertEquals(listOf(listOf("7", 1, 10), listOf("7", 2, 10)), fake.callsTo("getPlayHistory"))
    }

    /**
     * Refresh and load more share one loader. Only the pager's page differs between the two calls.
     */
    private fun listener(load: () -> Unit) = object : LoadListener {
        override fun onRefresh() = load()
        override fun onLoadMore() = load()
    }
}
