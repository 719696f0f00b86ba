package app.refresh

import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import network3.Logger
import adapter.AdapterUpdater
import api.RefreshLayoutApi
import listener.LoadMoreListener
import listener.RefreshListener
import style.FooterStyle

class RefreshPager(
    private val adapter: AdapterUpdater,
    private val layout: SmartRefreshLayout?,
    val pageSize: Int = 10
) : RefreshListener, LoadMoreListener {
    /**
     * Starts true so the first non-empty submit replaces the adapter data instead of appending.
     */
    var refreshing = true
        private set
    var page: Int = 1
    private var listener: LoadListener? = null

    init {
        if (layout != null) {
            if (layout.refreshFooter is ClassicsFooter) {
                (layout.refreshFooter as ClassicsFooter).OooOO0o(0)
                (layout.refreshFooter as ClassicsFooter).OooOOO(FooterStyle.PRESET)
            }
            layout.OooOoo(false)
            // 设置监听
            layout.Oooo00o(this)
            layout.Oooo00O(this)
            layout.OooOoo0(true)
        }
    }

    /**
     * After an append or an empty load-more this resets refreshing to true, and an empty refresh
     * clears the adapter.
     */
    fun submitData(list: List<Any?>?) {
        if (list != null && list.isNotEmpty()) {
            // 首次加载数据或者刷新完毕时加载
            Logger.logError("isRefresh", refreshing.toString())
            if (refreshing) {
                Logger.logError("setRefreshData", "1")
                adapter.setNewData(list)
                layout?.OooOOo0()
                // A full page, e.g. 10 items with pageSize 10, keeps load-more enabled; 7 items
                // disables it.
                if (list.size < pageSize) {
                    Logger.logError("setRefreshData", "2")
                    layout?.OooOooO(false)//不允许加载更多
                } else {
                    Logger.logError("setRefreshData", "3")
                    layout?.OooOooO(true)//允许加载更多
                }
            } else {
                // 追加一页元素
                adapter.addData(list)
                Logger.logError("setRefreshData", "4")
                // A short page calls OooOOOo, a full page OooOO0o.
                if (list.size < pageSize) {
                    Logger.logError("setRefreshData", "5")
                    layout?.OooOOOo()
                } else {
                    Logger.logError("setRefreshData", "6")
                    layout?.OooOO0o()//结束加载更多
                }
                layout?.OooOooo(true)
                // Unless onLoadMore runs again, the next submit replaces the data.
                refreshing = true
            }
        } else {
            if (refreshing) {
                Logger.logError("setRefreshData", "7")
                layout?.OooOOo0()//结束下拉刷新
                // A null or empty refresh result clears the adapter.
                adapter.setNewData(null)
            } else {
                Logger.logError("setRefreshData", "8")
                layout?.OooOooo(true)
                layout?.OooOOOo()
                refreshing = true
            }
        }
    }

    // 上拉加载
    override fun onLoadMore(refreshLayout: RefreshLayoutApi) {
        // Without a listener nothing changes: page and refreshing stay as they were.
        listener?.let {
            layout?.OooOooo(false)
            refreshing = false
            // Incremented before the callback, so the listener reads the page to fetch; onRefresh
            // resets it to 1 first.
            page++
            it.onLoadMore()
        }
    }

    // 下拉刷新
    override fun onRefresh(refreshLayout: RefreshLayoutApi) {
        listener?.let {
            layout?.OooOooO(false)
            refreshing = true
            page = 1
            it.onRefresh()
        }
    }

    fun finishLoadMore() {

        layout?.OooOO0o()
        layout?.OooOooO(false)
    }

    fun finishLoadMoreOnly() {
        layout?.OooOO0o()
    }

    fun finishRefresh() {
        layout?.OooOOo0()
    }

    /**
     * Same branches as submitData, but it never changes refreshing and never clears the adapter on
     * empty input.
     */
    fun submitList(list: List<Any?>?) {
        if (list != null && list.isNotEmpty()) {
            // 首次加载数据或者刷新完毕时加载
            Logger.logError("isRefresh", refreshing.toString())
            if (refreshing) {
                Logger.logError("setRefreshData", "1")
                adapter.setNewData(list)
                layout?.OooOOo0()
                if (list.size < pageSize) {
                    Logger.logError("setRefreshData", "2")
                    layout?.OooOooO(false)//不允许加载更多
                } else {
                    Logger.logError("setRefreshData", "3")
                    layout?.OooOooO(true)//允许加载更多
                }
            } else {
                // 追加一页元素
                adapter.addData(list)
                Logger.logError("setRefreshData", "4")
                if (list.size < pageSize) {
                    Logger.logError("setRefreshData", "5")
                    layout?.OooOOOo()
                } else {
                    Logger.logError("setRefreshData", "6")
                    layout?.OooOO0o()//结束加载更多
                }
                layout?.OooOooo(true)
            }
        } else {
            if (refreshing) {
                Logger.logError("setRefreshData", "7")
                layout?.OooOOo0()//结束下拉刷新
            } else {
                Logger.logError("setRefreshData", "8")
                layout?.OooOooo(true)
                layout?.OooOOOo()
            }
        }
    }

    /**
     * Until this is called, onRefresh and onLoadMore are ignored.
     */
    fun setLoadListener(listener: LoadListener) {
        this.listener = listener
    }
}
