/*
 * Shows the signed-in user's favourite films in a paged, pull-to-refresh list and opens the player
 * when an entry is tapped. Each page is requested from OtherShareVM using the RefreshPager's
 * current page and page size. Results come back on favoriteFilmsFlow and are passed to the pager.
 * After a refresh, the screen either hides the loading view or shows an empty message. Tapping a
 * row or its play button starts PlayerVideoActivity with the same three extras.
 */
package com.dorvofen.xytx.film.me.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dorvofen.xytx.film.DrawableRes
import com.dorvofen.xytx.film.ViewIds
import com.dorvofen.xytx.film.bean.CollectionEntity
import com.dorvofen.xytx.film.databinding.ActivityMeCollectionBinding
import com.dorvofen.xytx.film.me.vm.OtherShareVM
import com.dorvofen.xytx.film.player.PlayerVideoActivity
import com.dorvofen.xytx.film.widget.ClickThrottle
import com.dorvofen.xytx.film.widget.PaddingItemDecoration
import dagger.hilt.android.AndroidEntryPoint
import com.chad.library.adapter4.BaseQuickAdapter
import app.core.FilmUtils
import evsafen.CollectionVideoAdapter
import app.network3.Logger
import app.network3.UiState
import app.refresh.LoadListener
import app.refresh.RefreshPager
import org.dradanix.ioliya.base.ext.collectLastWithLifecycle

@AndroidEntryPoint
class MeCollectionActivity :
    Hilt_MeCollectionActivity<OtherShareVM, ActivityMeCollectionBinding>() {

    /**
     * Created lazily because it needs both the adapter and binding.refreshLayout, so the first
     * access must come after the binding exists.
     */
    private val refreshHelper: RefreshPager by lazy { createRefreshHelper() }
    private fun createRefreshHelper() = RefreshPager(adapter, binding.refreshLayout)

    /**
     * Renaming the property's JVM getter stops it from clashing with the getViewModel() override
     * below, which has the same signature.
     */
    @get:JvmName("vmDelegate")
    private val viewModel by viewModels<OtherShareVM>()
    override fun getViewModel(): OtherShareVM = viewModel

    private val adapter: CollectionVideoAdapter by lazy { createAdapter() }
    private fun createAdapter() = CollectionVideoAdapter(mContext)


    /**
     * Requests the first page. If no user is signed in, loadCollection sends nothing and the
     * loading view set in onContextReady stays up.
     */
    override fun initData() {
        loadCollection()
    }

    override fun onContextReady() {
        super.onContextReady()
        setNeedTitleBar(true)
        setLoading(true)
    }

    /**
     * Runs for any failed request, because the tag check has no body. The list is replaced with
     * the network-error placeholder.
     */
    override fun onError(it: UiState.Error) {
        super.onError(it)
        // The result of this key check is not used; the error content is shown for every request.
        if (it.tag == "favorite_film") {
        }
        showEmptyContent(it.message.toString(), DrawableRes.ic_net_exception)
    }

    override fun initView(savedInstanceState: Bundle?) {
        setTitleBarText("我的收藏")

        binding.rvVideo.layoutManager = LinearLayoutManager(mContext, RecyclerView.VERTICAL, false)
        binding.rvVideo.addItemDecoration(PaddingItemDecoration(mContext, 10, 30, 10))
        binding.rvVideo.adapter = adapter
        adapter.setOnItemClickListener { adapter, view, position ->
            onItemClick(adapter, view, position)
        }
        adapter.addOnItemChildClickListener(ViewIds.tv_go_player) { adapter, view, position ->
            onGoPlayerClick(adapter, view, position)
        }

        // Refresh and load-more both call loadCollection. The page that is fetched depends on
        // refreshHelper.page at that moment, not on which callback fired.
        refreshHelper.setListener(object : LoadListener {
            override fun onRefresh() {
                loadCollection()
            }

            override fun onLoadMore() {
                loadCollection()
            }
        })

        // Only collects while the lifecycle allows, keeping the most recent emission.
        viewModel.favoriteFilmsFlow.collectLastWithLifecycle(lifecycle) {

            val list = it.data
            // The list goes to the pager before the refreshing check, so load-more results are
            // appended even though only refreshes reach the branch below. For example, a refresh
            // returning 0 items shows the empty message, while a later page of 0 items changes
            // nothing visible.
            refreshHelper.submitList(list)
            if (refreshHelper.refreshing) {
                //刷新完毕
                if (list != null && list.size > 0) {
                    Logger.logError("testList", "testList2")
                    hideLoading()
                } else {
                    showEmpty("没有收藏影片", DrawableRes.ic_not_data)
                }
            }
        }
    }

    private fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // Repeated taps are throttled by view id, so rapid taps on the same row view start only
        // one player.
        if (ClickThrottle.shouldProcess(view.id)) {
            // Assumes every adapter item is a CollectionEntity; any other type would throw
            // ClassCastException.
            val itemData = adapter.getItem(position) as CollectionEntity


            startActivity(
                Intent(this@MeCollectionActivity, PlayerVideoActivity::class.java)
                    .putExtras(
                        bundleOf(
                            "film_html_link" to itemData.targetUrl.toString(),
                            "film_name" to itemData.targetTitle.toString(),
                            "film_site_id" to itemData.sourceId.toString(),
                        )
                    )
            )
        }
    }


    private fun onGoPlayerClick(a: BaseQuickAdapter<*, *>, v: View, position: Int) {
        // Throttles on the fixed tv_go_player id and reads the item from this activity's adapter
        // rather than the parameter a.
        if (ClickThrottle.shouldProcess(ViewIds.tv_go_player)) {
            val itemData = adapter.getItem(position) as CollectionEntity
            startActivity(
                Intent(this@MeCollectionActivity, PlayerVideoActivity::class.java)
                    .putExtras(
                        bundleOf(
                            "film_html_link" to itemData.targetUrl.toString(),
                            "film_name" to itemData.targetTitle.toString(),
                            "film_site_id" to itemData.sourceId.toString(),
                        )
                    )
            )
        }
    }

    /**
     * Without userInfo no request is made, so no result or error ever reaches the flow collector
     * or onError.
     */
    fun loadCollection() {
        FilmUtils.app.userInfo?.let {
            viewModel.loadFavoriteFilms(
                it.userId,
                refreshHelper.page,
                refreshHelper.pageSize,
            )
        }
    }
}
