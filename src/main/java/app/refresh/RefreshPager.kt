/*
 * Drives paging for a SmartRefreshLayout and feeds each fetched page into an AdapterUpdater. Pull
 * gestures reach onRefresh and onLoadMore, which set the refreshing flag and page number and then
 * ask the LoadListener to fetch. The caller passes the result to submitData or submitList, which
 * replace or append adapter data and close the layout's spinner. A page shorter than pageSize is
 * treated as the last one. Gestures do nothing until setListener has been called.
 */
package app.refresh

import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.constant.SpinnerStyle
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import app.network3.Logger
import adapter.AdapterUpdater

class RefreshPager(
    private val adapter: AdapterUpdater<*, *>,
    private val layout: SmartRefreshLayout?,
    val pageSize: Int = 10
) : OnRefreshListener, OnLoadMoreListener {
    /**
     * True means the next submitted list replaces adapter data, false means it is appended; it
     * starts true so the first load replaces.
     */
    var refreshing = true
        private set
    /**
     * Starts at 1; onRefresh resets it to 1 and onLoadMore increments it before calling the
     * listener, so the listener sees the page it should fetch.
     */
    var page: Int = 1
    private var listener: LoadListener? = null

    /**
     * With a null layout, only the adapter is updated and every layout call is skipped.
     */
    init {
        if (layout != null) {
            if (layout.refreshFooter is ClassicsFooter) {
                (layout.refreshFooter as ClassicsFooter).setFinishDuration(0)
                (layout.refreshFooter as ClassicsFooter).setSpinnerStyle(SpinnerStyle.Translate)
            }
            // Load-more then starts only from a pull-up gesture, not automatically on reaching the
            // bottom.
            layout.setEnableAutoLoadMore(false)
            // 设置监听
            layout.setOnRefreshListener(this)
            layout.setOnLoadMoreListener(this)
            layout.setEnableLoadMoreWhenContentNotFull(true)
        }
    }

    /**
     * Example with pageSize 10: a refresh returning 10 items replaces the data and enables
     * load-more, then a load-more returning 4 appends them and shows no more data. An empty
     * refresh result clears the adapter.
     */
    fun submitData(list: List<Any?>?) {
        if (list != null && list.isNotEmpty()) {
            // 首次加载数据或者刷新完毕时加载
            Logger.logError("isRefresh", refreshing.toString())
            if (refreshing) {
                Logger.logError("setRefreshData", "1")
                adapter.setNewData(list)
                layout?.finishRefresh()
                if (list.size < pageSize) {
                    Logger.logError("setRefreshData", "2")
                    layout?.setEnableLoadMore(false)//不允许加载更多
                } else {
                    Logger.logError("setRefreshData", "3")
                    layout?.setEnableLoadMore(true)//允许加载更多
                }
            } else {
                // 追加一页元素
                adapter.addData(list)
                Logger.logError("setRefreshData", "4")
                // A short page calls finishLoadMoreWithNoMoreData, a full page finishLoadMore.
                if (list.size < pageSize) {
                    Logger.logError("setRefreshData", "5")
                    layout?.finishLoadMoreWithNoMoreData()
                } else {
                    Logger.logError("setRefreshData", "6")
                    layout?.finishLoadMore()//结束加载更多
                }
                layout?.setEnableRefresh(true)
                // Resets to replace mode, so the next submission replaces data unless another
                // onLoadMore clears the flag first.
                refreshing = true
            }
        } else {
            // A null or empty list counts as the end of data.
            if (refreshing) {
                Logger.logError("setRefreshData", "7")
                layout?.finishRefresh()//结束下拉刷新
                adapter.setNewData(null)
            } else {
                Logger.logError("setRefreshData", "8")
                layout?.setEnableRefresh(true)
                layout?.finishLoadMoreWithNoMoreData()
                refreshing = true
            }
        }
    }

    // 上拉加载
    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // Refresh is disabled while loading more so the two can't overlap; the submit methods
        // re-enable it.
        listener?.let {
            layout?.setEnableRefresh(false)
            refreshing = false
            page++
            it.onLoadMore()
        }
    }

    // 下拉刷新
    override fun onRefresh(refreshLayout: RefreshLayout) {
        // Load-more stays disabled during a refresh until a non-empty full page is submitted.
        listener?.let {
            layout?.setEnableLoadMore(false)
            refreshing = true
            page = 1
            it.onRefresh()
        }
    }

    /**
     * Unlike finishLoadMoreOnly, this also blocks further load-more until it is re-enabled.
     */
    fun finishLoadMore() {

        layout?.finishLoadMore()
        layout?.setEnableLoadMore(false)
    }

    fun finishLoadMoreOnly() {
        layout?.finishLoadMore()
    }

    fun finishRefresh() {
        layout?.finishRefresh()
    }

    /**
     * Branches like submitData, but never sets refreshing back to true after appending and leaves
     * the adapter untouched on an empty refresh, so after one load-more every later list is
     * appended until onRefresh runs.
     */
    fun submitList(list: List<Any?>?) {
        if (list != null && list.isNotEmpty()) {
            // 首次加载数据或者刷新完毕时加载
            Logger.logError("isRefresh", refreshing.toString())
            if (refreshing) {
                Logger.logError("setRefreshData", "1")
                adapter.setNewData(list)
                layout?.finishRefresh()
                if (list.size < pageSize) {
                    Logger.logError("setRefreshData", "2")
                    layout?.setEnableLoadMore(false)//不允许加载更多
                } else {
                    Logger.logError("setRefreshData", "3")
                    layout?.setEnableLoadMore(true)//允许加载更多
                }
            } else {
                // 追加一页元素
                adapter.addData(list)
                Logger.logError("setRefreshData", "4")
                if (list.size < pageSize) {
                    Logger.logError("setRefreshData", "5")
                    layout?.finishLoadMoreWithNoMoreData()
                } else {
                    Logger.logError("setRefreshData", "6")
                    layout?.finishLoadMore()//结束加载更多
                }
                layout?.setEnableRefresh(true)
            }
        } else {
            if (refreshing) {
                Logger.logError("setRefreshData", "7")
                layout?.finishRefresh()//结束下拉刷新
            } else {
                Logger.logError("setRefreshData", "8")
                layout?.setEnableRefresh(true)
                layout?.finishLoadMoreWithNoMoreData()
            }
        }
    }

    fun setListener(listener: LoadListener) {
        this.listener = listener
    }
}
