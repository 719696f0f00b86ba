/*
 * Shows the signed-in user's watch history as a paged vertical list, and opens the player for an
 * entry when its row or its play button is tapped. The first load, pull-to-refresh and load-more
 * all go through loadWatchHistory, which asks the view model for the page and page size that
 * RefreshPager currently holds. Results come back through watchHistoryFlow, collected while the
 * lifecycle allows, and are handed to RefreshPager. Only while a refresh is in progress does a
 * result switch the screen from loading to the list or to the empty view. Errors replace the
 * content with the error message.
 */
package com.dorvofen.xytx.film.me.activity

import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import app.core.FilmUtils
import app.network3.Logger
import app.network3.UiState
import app.refresh.LoadListener
import app.refresh.RefreshPager
import com.dorvofen.xytx.film.DrawableRes
import com.dorvofen.xytx.film.ViewIds
import com.dorvofen.xytx.film.bean.WatchHistoryEntity
import com.dorvofen.xytx.film.databinding.ActivityMeCollectionBinding
import com.dorvofen.xytx.film.me.vm.OtherShareVM
import com.dorvofen.xytx.film.player.PlayerVideoActivity
import com.dorvofen.xytx.film.widget.ClickThrottle
import com.dorvofen.xytx.film.widget.PaddingItemDecoration
import dagger.hilt.android.AndroidEntryPoint
import evsafen.HistoryVideoAdapter
import org.dradanix.ioliya.base.ext.collectLatestWithLifecycle

@AndroidEntryPoint
class WatchHistoryActivity : BaseAppActivity<OtherShareVM, ActivityMeCollectionBinding>() {

    /**
     * Without the JvmName, the JVM getter of this property would be named getViewModel and clash
     * with the getViewModel override below.
     */
    @get:JvmName("vmDelegate")
    private val viewModel by viewModels<OtherShareVM>()

    /**
     * Built on the first .value read, not when the activity object is constructed.
     */
    private val adapter = lazy {
        HistoryVideoAdapter(mContext)
    }

    /**
     * Reads binding.refreshLayout on first use, so it must not be touched before the binding
     * exists; loadWatchHistory also reaches it through page and pageSize.
     */
    private val refreshHelper = lazy {
        RefreshPager(adapter.value, binding.refreshLayout)
    }


    override fun initData() {
        loadWatchHistory()
    }

    override fun onContextReady() {
        super.onContextReady()
        setNeedTitleBar(true)
        setLoading(true)
    }

    override fun initView(savedInstanceState: Bundle?) {
        setTitleBarText("观看历史")
        showLoading()
        binding.rvVideo.layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false)
        binding.rvVideo.addItemDecoration(PaddingItemDecoration(mContext, 10, 30, 10))
        // The throttle is keyed by the tapped view's id, so quick repeated taps on a row start the
        // player only once.
        adapter.value.setOnItemClickListener { _, view, position ->
            if (ClickThrottle.shouldProcess(view.id)) {
                // Assumes every adapter item is a WatchHistoryEntity; the three extras are what
                // PlayerVideoActivity receives.
                val item = adapter.value.getItem(position) as WatchHistoryEntity
                startActivity(
                    Intent(this, PlayerVideoActivity::class.java).putExtras(
                        bundleOf(
                            "film_html_link" to item.videoUrl.toString(),
                            "film_name" to item.videoTitle.toString(),
                            "film_site_id" to item.sourceId.toString()
                        )
                    )
                )
            }
        }


        // Same extras as a row tap, throttled on the play button's id instead of the row's id.
        adapter.value.addOnItemChildClickListener(ViewIds.tv_go_player) { _, _, position ->
            if (ClickThrottle.shouldProcess(ViewIds.tv_go_player)) {
                val item = adapter.value.getItem(position) as WatchHistoryEntity
                startActivity(
                    Intent(this, PlayerVideoActivity::class.java).putExtras(
                        bundleOf(
                            "film_html_link" to item.videoUrl.toString(),
                            "film_name" to item.videoTitle.toString(),
                            "film_site_id" to item.sourceId.toString()
                        )
                    )
                )
            }
        }
        binding.rvVideo.adapter = adapter.value
        // Refresh and load-more call the same loader; which page is fetched depends only on
        // RefreshPager's page value at that moment.
        refreshHelper.value.setListener(object : LoadListener {
            override fun onRefresh() {
                loadWatchHistory()
            }

            override fun onLoadMore() {
                loadWatchHistory()
            }
        })

        // collectLatest cancels unfinished handling of an older emission when a newer one arrives.
        getViewModel().watchHistoryFlow.collectLatestWithLifecycle(
            lifecycle
        ) {
            val itemList = it.data
            refreshHelper.value.submitList(itemList)

            // Load-more results never change the loading or empty state. For example, a refresh
            // that returns 0 items shows the empty view, while a load-more that returns 0 items
            // leaves the list as it is.
            if (refreshHelper.value.refreshing) {
                if (itemList != null && itemList.size > 0) {
                    Logger.logError("testList", "testList2")
                    hideLoading()
                } else {
                    showEmpty("没有观看历史", DrawableRes.ic_not_data)
                }
            }
        }
    }

    /**
     * Any error replaces the content with its message and the network-error icon, whatever its
     * tag.
     */
    override fun onError(event: UiState.Error) {
        super.onError(event)
        event.tag == "watch_history"
        showEmptyContent(event.message.toString(), DrawableRes.ic_net_exception)
    }

    override fun getViewModel(): OtherShareVM {
        return viewModel
    }


    private fun loadWatchHistory() {
        // With no user info, no request is sent, so no new emission or state change comes from
        // this call.
        FilmUtils.app.userInfo?.let {
            getViewModel().loadWatchHistory(it.userId, refreshHelper.value.page, refreshHelper.value.pageSize)
        }
    }
}
