package com.dorvofen.xytx.film.search

import app.search.ui.SearchResultAdapter
import app.search.ui.SearchTypeAdapter
import app.search.ui.SearchTypeListener
import app.search.ui.SiteSourceAdapter
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.os.Bundle
import android.util.TypedValue
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.WindowCompat
import androidx.lifecycle.ViewModelLazy
import androidx.recyclerview.widget.LinearLayoutManager
import ads.empty.EmptyStateItem
import com.dorvofen.xytx.film.R
import com.dorvofen.xytx.film.bean.SearchResultEntity
import com.dorvofen.xytx.film.bean.SearchTypeEntity
import com.dorvofen.xytx.film.databinding.ActivitySearchBinding
import com.dorvofen.xytx.film.me.activity.LookFilmActivity
import com.dorvofen.xytx.film.player.PlayerVideoActivity
import com.dorvofen.xytx.film.search.vm.SearchVM
import com.dorvofen.xytx.film.widget.ClickThrottle
import com.dorvofen.xytx.film.widget.EdgeSpaceItemDecoration
import com.dorvofen.xytx.film.widget.PaddingItemDecoration
import com.dorvofen.xytx.film.widget.dialog.CopyrightTipDialog
import com.dorvofen.xytx.film.widget.dialog.LoadingDialog
import com.dorvofen.xytx.film.widget.dialog.SearchTipDialog
import app.core.FilmUtils
import dagger.hilt.android.AndroidEntryPoint
import org.dradanix.ioliya.base.ext.collectWithLifecycle
import org.dradanix.ioliya.base.ext.setDebouncedClickListener
import org.dradanix.ioliya.base.ext.showToast
import components.ClickListener
import components.ComponentsHolder
import app.network3.Logger
import app.network3.UiState

/**
 * 搜索页面
 */
@AndroidEntryPoint
class SearchActivity : Hilt_SearchActivity<SearchVM, ActivitySearchBinding>() {
    /**
     * Holds the result rows; its sourceName is set to siteTitle just before each non-empty list is
     * submitted.
     */
    private val searchResultAdapter by lazy {
        SearchResultAdapter(mContext)
    }

    /**
     * Horizontal source list whose selected position is kept in step with siteId, searchUrl and
     * siteTitle, which every selection path updates together.
     */
    private val sourceAdapter by lazy {
        SiteSourceAdapter(mContext)
    }

    /**
     * Wraps rvSearchVideo to switch between content and the empty view; it is null until initView
     * builds it, so calls go through ?.
     */
    private var stateAdapter: ComponentsHolder? = null

    /**
     * Created by the first showLoadingDialog call and reused after that; set back to null in
     * onDestroy.
     */
    private var loadingDialog: LoadingDialog? = null

    /**
     * Search text; "-1" counts as no keyword: it is not put into the edit box, and search() sends
     * nothing while it holds.
     */
    private var keyword: String = ""

    /**
     * Film id from the launching intent, only passed on to the player in playFilm; empty when the
     * extra is missing.
     */
    private var filmId: String = ""

    /**
     * Id of the selected source; -1 means none is selected yet, and search() sends nothing until
     * the site list sets it.
     */
    private var siteId: Int = -1

    private var searchUrl: String = ""

    private var siteTitle: String = ""

    private var selectedSearchType: SearchTypeEntity? = null

    /**
     * Spinner choices: type 1 is applied as soon as it is picked, and type 2 goes through the
     * reward ad dialog first.
     */
    private val searchTypes = listOf(
        SearchTypeEntity(1, "普通"),
        SearchTypeEntity(2, "高级"),
    )

    /**
     * The ViewModel is resolved lazily from this activity's store, default factory and default
     * extras, because CreationExtrasProvider gets a null provider. JvmName renames the property
     * getter so it does not clash with getViewModel() below on the JVM.
     */
    @get:JvmName("vmDelegate")
    private val viewModel: SearchVM by ViewModelLazy(
        SearchVM::class,
        ViewModelStoreProvider(this),
        ViewModelFactoryProvider(this),
        CreationExtrasProvider(null, this)
    )

    override fun getViewModel(): SearchVM = viewModel

    /**
     * Handles taps on the empty view: tv_switch_source moves to the next source, and
     * tv_empty_need_video opens LookFilmActivity with the current keyword as search_words.
     */
    private inner class OnReloadListener : ClickListener {
        override fun onClick(v: View?) {
            if (v?.id == R.id.tv_switch_source) {
                Logger.d("onReloadListener", "切换源")
                val collection = sourceAdapter.items
                // With no sources loaded the tap does nothing; in noAdMode the switch happens at
                // once without a dialog.
                if (!collection.isNullOrEmpty()) {
                    if (FilmUtils.app.noAdMode) {
                        switchSource()
                        return
                    }
                    SearchTipDialog(
                        mContext,
                        "来源不易，需要观看视频即可解锁此来源",
                        {
                            // switchSource runs from the second callback; the last callback only
                            // logs the code and message.
                            showRewardAd(0, "1", {}, { switchSource() }, {}, { code, msg ->
                                Logger.d("onReloadListener", "rewardAd error: $code $msg")
                            })
                        },
                        { adContainer -> showBannerAd(adContainer as FrameLayout, "9", {}, { _, _ -> }) }
                    ).show()
                }
            } else if (v?.id == R.id.tv_empty_need_video) {
                Logger.d("onReloadListener", "求片")
                startActivity(
                    Intent(
                        this@SearchActivity,
                        LookFilmActivity::class.java
                    ).putExtras(
                        bundleOf("search_words" to keyword)
                    )
                )
            }
        }
    }

    /**
     * Closes the loading dialog after the base handling, so a failed request does not leave it
     * open.
     */
    override fun onError(event: UiState.Error) {
        super.onError(event)
        dismissLoadingDialog()
    }

    fun showEmptyState(content: String, image: Int) {
        stateAdapter?.showEmpty()
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Registers the empty view that showEmptyState later displays.
        stateAdapter = ComponentsHolder(binding.rvSearchVideo).apply {
            addCallback(EmptyStateItem())
        }
        stateAdapter?.setOnReloadListener(OnReloadListener())

        // Both extras become empty strings when missing.
        keyword = intent.getStringExtra("search_keywords").orEmpty()
        filmId = intent.getStringExtra("film_id").orEmpty()
        if (keyword != "" && keyword != "-1") {
            binding.etSearch.setText(keyword)
        }
        val searchTypeAdapter = SearchTypeAdapter(binding.spinnerView)
        binding.spinnerView.setIsFocusable(true)
        searchTypeAdapter.setListener(object : SearchTypeListener {
            override fun onTypeSelected(i: Int, entity: SearchTypeEntity) {
                // Type 2 is stored and marked selected only inside the reward ad's second
                // callback; any other type is applied at once.
                if (entity.type == 2) {
                    // 高级搜索需要先看激励视频解锁
                    SearchTipDialog(
                        mContext,
                        "浏览完成激励视频解锁高级搜索，全网快速搜索您想要的影片",
                        {
                            showRewardAd(1, "1", {}, {
                                Logger.d("searchSpinnerAdapter", "searchSpinnerAdapter:" + entity.name)
                                selectedSearchType = entity
                                searchTypeAdapter.notifyItemSelected(i)
                            }, {}, { _, _ -> })
                        },
                        { adContainer -> showBannerAd(adContainer as FrameLayout, "9", {}, { _, _ -> }) }).show()
                } else {
                    selectedSearchType = entity
                    searchTypeAdapter.notifyItemSelected(i)
                }
            }
        })
        binding.spinnerView.setSpinnerAdapter(searchTypeAdapter)
        binding.spinnerView.setItems(searchTypes)
        binding.rvSource.apply {
            layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false)
            // The count check stops a second spacing decoration from being added. applyDimension
            // turns dp into pixels with the system display metrics, so at density 3.0, 10dp gives
            // 30px and 5dp gives 15px.
            if (itemDecorationCount == 0) {
                addItemDecoration(
                    EdgeSpaceItemDecoration(
                        TypedValue.applyDimension(
                            TypedValue.COMPLEX_UNIT_DIP, 10f, Resources.getSystem().displayMetrics
                        ).toInt(),
                        TypedValue.applyDimension(
                            TypedValue.COMPLEX_UNIT_DIP, 5f, Resources.getSystem().displayMetrics
                        ).toInt()
                    )
                )
            }
            adapter = sourceAdapter
            // Tapping the source that is already selected does nothing.
            sourceAdapter.setOnItemClickListener { _, _, position ->
                if (position != sourceAdapter.getSelectedPosition()) {
                    // The position is checked against the current list size again before it is
                    // applied, both inside the ad callback and in the noAdMode path below.
                    val item = sourceAdapter.getItem(position)!!
                    // Without noAdMode, the new source is applied only from the reward ad
                    // callback, and the listener returns here.
                    if (!FilmUtils.app.noAdMode) {
                        // 非会员需观看激励视频才能切换到该来源
                        SearchTipDialog(
                            mContext,
                            "来源不易，需要观看视频即可解锁此来源",
                            {
                                showRewardAd(0, "1", {}, {
                                    if (position >= 0 && position < sourceAdapter.items.size) {
                                        siteId = item.id
                                        searchUrl = item.searchUrl
                                        siteTitle = item.title
                                        sourceAdapter.setSelectedPosition(position)
                                        binding.rvSource.scrollToPosition(position)
                                        search()
                                    }
                                }, {}, { code, msg ->
                                    Logger.d("onReloadListener", "rewardAd error: $code $msg")
                                })
                            },
                            { adContainer -> showBannerAd(adContainer as FrameLayout, "8", {}, { _, _ -> }) }
                        ).show()
                        return@setOnItemClickListener
                    }
                    if (position >= 0 && position < sourceAdapter.items.size) {
                        siteId = item.id
                        searchUrl = item.searchUrl
                        siteTitle = item.title
                        sourceAdapter.setSelectedPosition(position)
                        binding.rvSource.scrollToPosition(position)
                        search()
                    }
                }
            }
        }

        binding.rvSearchVideo.apply {
            layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false)
            addItemDecoration(PaddingItemDecoration(mContext, 10, 30, 10))
            adapter = searchResultAdapter
            searchResultAdapter.setOnItemClickListener { _, view, position ->
                if (ClickThrottle.shouldProcess(view.id)) {
                    CopyrightTipDialog(
                        mContext,
                        { playFilm(searchResultAdapter.getItem(position)!!) },
                        { adContainer -> showBannerAd(adContainer as FrameLayout, "9", {}, { _, _ -> }) }
                    ).show()
                }
            }
            searchResultAdapter.addOnItemChildClickListener(R.id.tv_go_player) { _, view, position ->
                if (ClickThrottle.shouldProcess(view.id)) {
                    CopyrightTipDialog(
                        mContext,
                        { playFilm(searchResultAdapter.getItem(position)!!) },
                        { adContainer -> showBannerAd(adContainer as FrameLayout, "9", {}, { _, _ -> }) }
                    ).show()
                }
            }
        }

        binding.ivBack.setOnClickListener {
            finish()
        }
        showBannerAd(binding.flBannerContainer, "8", {}, { _, _ -> })
        // The button ignores empty text, so no toast appears. The keyboard action below calls
        // search() even when the text is empty, and search() then shows the toast.
        binding.tvSearch.setDebouncedClickListener {
            keyword = binding.etSearch.text.toString()
            if (keyword == "") return@setDebouncedClickListener
            binding.etSearch.hideKeyboard()
            search()
        }

        // The IME search action and a hardware Enter key-down run the same search. Returning true
        // consumes the event, and false leaves other actions and key-ups to default handling.
        binding.etSearch.setOnEditorActionListener { _, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                keyword = binding.etSearch.text.toString()
                search()
                binding.etSearch.hideKeyboard()
                true
            } else if (event != null && event.keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_DOWN) {
                keyword = binding.etSearch.text.toString()
                search()
                binding.etSearch.hideKeyboard()
                true
            } else {
                false
            }
        }

        // 来源列表加载后默认选中第一个来源并搜索
        viewModel.sites.collectWithLifecycle(lifecycle) {
            // An empty site list only closes the loading dialog. Otherwise the first source is
            // selected and a search runs at once, so a keyword passed in through the intent is
            // searched as soon as the sites arrive.
            if (it.size <= 0) {
                dismissLoadingDialog()
            } else {
                sourceAdapter.submitList(it)
                if (it.size > 0) {
                    siteId = it[0].id
                    searchUrl = it[0].searchUrl
                    siteTitle = it[0].title
                    sourceAdapter.getItem(0)
                    sourceAdapter.setSelectedPosition(0)
                    search()
                }
            }
        }

        // Each emission closes the loading dialog first, so even a null result ends the loading
        // state; a null result or null data then leaves the list unchanged.
        viewModel.searchResults.collectWithLifecycle(lifecycle) { result ->
            dismissLoadingDialog()
            if (result == null || result.data == null) return@collectWithLifecycle
            Logger.d("searchResult", "searchResult:${result}")
            // A non-empty list shows content labelled with the current siteTitle; an empty list
            // switches to the empty view.
            if (result.data?.size!! > 0) {
                stateAdapter?.showContent()
                searchResultAdapter.sourceName = siteTitle
                searchResultAdapter.submitList(result.data!!)
            } else {
                showEmptyState("没有搜索该影片!", R.drawable.ic_search_not_data)
            }
        }
    }

    /**
     * A request goes out only when the keyword is set and is not "-1", a source is selected, and
     * user info exists. The loading dialog is shown only with the request, whose result dismisses it.
     */
    private fun search() {
        if (keyword != "-1") {
            // Any caller with an empty keyword gets this toast instead of a request, including the
            // automatic search when the first source is selected after loading.
            if (keyword == "") {
                showToast("请输入影片名称!")
                return
            }
            if (siteId != -1) {
                // Without userInfo the call returns with no dialog and no toast.
                if (FilmUtils.app.userInfo != null) {
                    showLoadingDialog()
                    // siteId is sent as a string; the response comes back through the
                    // searchResults collector.
                    viewModel.searchThirdSite(
                        searchUrl,
                        keyword,
                        siteId.toString()
                    )
                }
            }
        }
    }

    override fun initData() {
        // Loads the site list, and its arrival through the sites collector triggers the first
        // search.
        viewModel.getSite()
    }

    /**
     * Hides the soft keyboard for this view's window token, with no flags.
     */
    fun View.hideKeyboard() {
        val inputMethodManager =
            context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputMethodManager.hideSoftInputFromWindow(windowToken, 0)
    }

    fun playFilm(item: SearchResultEntity) {
        // Entries are turned into pairs for bundleOf, and all values are strings. siteId is
        // converted with toString(), and a null detailLink or name becomes the text "null" through
        // toString().
        val hashMap = hashMapOf(
            "film_html_link" to item.detailLink.toString(),
            "film_id" to filmId,
            "film_name" to item.name.toString(),
            "film_site_id" to siteId.toString(),
        ).map {
            kotlin.Pair(it.key, it.value)
        }
        startActivity(
            Intent(
                this@SearchActivity,
                PlayerVideoActivity::class.java
            ).putExtras(bundleOf(*hashMap.toTypedArray()))
        )
    }

    /**
     * 根据状态栏高度设置搜索栏的上边距
     */
    override fun onInsetsChanged(
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
    ) {
        window.decorView.let {
            WindowCompat.getInsetsController(window, it)
        }
        Logger.d("initView", "topbar:$top")
        // top is the inset passed in, used as the search bar's top margin. The layout params are
        // assigned back so the view lays out again with the new margin.
        val searchTopBarParams = binding.rlSearch.layoutParams as ConstraintLayout.LayoutParams
        searchTopBarParams.topMargin = top
        binding.rlSearch.layoutParams = searchTopBarParams
    }

    override fun setWindowBackground() {
        // Sets the white color resource as the window background drawable.
        window.setBackgroundDrawable(
            ContextCompat.getDrawable(
                mContext,
                R.color.white
            )
        )
    }

    /**
     * 切换到下一个来源，已是最后一个时回到第一个
     */
    private fun switchSource() {
        val list = sourceAdapter.items
        if (list.isNullOrEmpty()) return
        // With only one source there is nothing to switch to, so only a toast is shown.
        if (list.size <= 1) {
            showToast("没有其他可切换的源")
            return
        }
        val current = sourceAdapter.getSelectedPosition()
        // Wraps around: with 3 sources, current 0 gives 1 and current 2 gives 0; a selection of -1
        // also gives 0.
        val next = if (current in 0 until list.size - 1) current + 1 else 0
        val nextEntity = list[next]
        siteId = nextEntity.id
        searchUrl = nextEntity.searchUrl
        siteTitle = nextEntity.title
        sourceAdapter.setSelectedPosition(next)
        binding.rvSource.scrollToPosition(next)
        search()
    }

    private fun dismissLoadingDialog() {
        loadingDialog?.dismiss()
    }

    private fun showLoadingDialog(message: String = "加载中...") {
        // Keeps one dialog and updates its message, and calls show only when it is not already
        // showing, so repeated searches do not stack dialogs.
        if (loadingDialog == null) loadingDialog = LoadingDialog(this, message)
        else loadingDialog?.setMessage(message)
        if (loadingDialog?.isShowing == false) loadingDialog?.show()
    }

    override fun onDestroy() {
        // Closes the keyboard and the dialog before the base teardown, and drops the reference so
        // the dialog is not held after the activity.
        binding.etSearch.hideKeyboard()
        dismissLoadingDialog()
        loadingDialog = null
        super.onDestroy()
    }

}
