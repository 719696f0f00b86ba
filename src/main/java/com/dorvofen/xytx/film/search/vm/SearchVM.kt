/*
 * Loads searchable sites and runs a two-step film search, publishing both through read-only
 * StateFlows. searchThirdSite fills the keywords into a site URL and fetches that page. The page
 * text is compressed and passed to searchFilms, which sends it with the URL and site id to the
 * repository and publishes the results.
 */
package com.dorvofen.xytx.film.search.vm

import com.dorvofen.xytx.film.bean.RefreshEntity
import com.dorvofen.xytx.film.bean.SearchResultEntity
import com.dorvofen.xytx.film.bean.WebSiteEntity
import com.dorvofen.xytx.film.search.repo.SearchRepo
import com.dorvofen.xytx.film.widget.HtmlCompressor
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import app.network3.Logger
import org.dradanix.ioliya.base.core.BaseViewModel

@HiltViewModel
class SearchVM @Inject constructor(private val repo: SearchRepo) : BaseViewModel() {

    private val sitesState = MutableStateFlow<List<WebSiteEntity>>(emptyList())
    val sites: StateFlow<List<WebSiteEntity>> = sitesState.asStateFlow()

    /**
     * Stays null until the first search completes.
     */
    private val searchState = MutableStateFlow<RefreshEntity<List<SearchResultEntity>>?>(null)
    val searchResults: StateFlow<RefreshEntity<List<SearchResultEntity>>?> = searchState.asStateFlow()

    fun getSite() {
        launchForResult("search_web_site", repo.getWebSite(), {
            sitesState.value = it
        })
    }

    /**
     * Regex.escapeReplacement keeps any $ or backslash in the keywords literal instead of treating
     * it as a group reference.
     */
    fun searchThirdSite(url: String,searchKeywords: String,siteId: String) {
        // Substitute the "#{title}" placeholder in the site's search URL with the keywords
        val newUrl = url.replace("#\\{title\\}".toRegex(), Regex.escapeReplacement(searchKeywords));

        launchForResult(
            "search_web_site_body",
            repo.getSearchWebSite2(newUrl),
            {
                // The fetched body is cast to String and compressed to bytes before the second
                // request.
                val gzipInfo = HtmlCompressor.compress(it as String)
                searchFilms(newUrl, gzipInfo,siteId)

            }
        )
    }

    fun searchFilms(url: String, gzipInfo: ByteArray,siteId:String) {
        launchForResult(
            "search_result",
            repo.getSearchResult(url, gzipInfo,"",siteId),
            {
                // Null entries are dropped, and the list is stamped with the current time in
                // milliseconds.
                val entity = RefreshEntity(System.currentTimeMillis(), it.filterNotNull())
                Logger.logError("searchFilms","searchFilms SearchResult:"+it)
                searchState.value = entity
            }
        )
    }

    companion object
}
