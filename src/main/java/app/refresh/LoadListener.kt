/*
 * Receives RefreshPager's refresh and load-more requests so the caller can fetch that page.
 */
package app.refresh

interface LoadListener {
    fun onLoadMore()
    fun onRefresh()
}
