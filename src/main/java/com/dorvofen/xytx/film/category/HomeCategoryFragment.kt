/*
 * Shows a browsable film catalogue: channel tabs across the top, three horizontal filter rows
 * (type, area, year) below them, and a three-column grid of films loaded page by page. lazyLoad
 * starts the view model's channel fetch. Its result arrives on channelFlow, which builds the tabs,
 * and selecting a tab fills the filter rows for that channel. Every tab or filter change resets
 * paging to the first page and calls loadFilms, which sends the current channel and filter ids
 * with the pager's page and size to the view model. Pages come back on filmFlow into the
 * RefreshPager, and completion events with the refresh or load-more tag stop the matching
 * indicator.
 */
package com.dorvofen.xytx.film.category

import android.content.Intent
import android.content.res.Resources
import android.util.TypedValue
import android.widget.LinearLayout
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.dorvofen.xytx.film.R
import com.dorvofen.xytx.film.bean.CategoryChannelEntity
import com.dorvofen.xytx.film.bean.FilmTypeEntity
import com.dorvofen.xytx.film.category.vm.CategoryVM
import com.dorvofen.xytx.film.databinding.FragmentHomeCategoryBinding
import com.dorvofen.xytx.film.search.SearchActivity
import com.dorvofen.xytx.film.widget.ClickThrottle
import com.dorvofen.xytx.film.widget.EdgeSpaceItemDecoration
import com.dorvofen.xytx.film.widget.GridSpacingDecoration
import app.network3.Logger
import app.network3.UiState
import app.refresh.LoadListener
import app.refresh.RefreshPager
import app.ui.category.CategoryMovieAdapter
import app.ui.category.CategoryTypeAdapter
import app.ui.category.CategoryTypeAdapterAlt
import app.ui.category.CategoryTypeAdapterCopy
import dagger.hilt.android.AndroidEntryPoint
import org.dradanix.ioliya.base.ext.collectWithLifecycle
import org.dradanix.ioliya.base.ext.collectWithOwner
import org.dradanix.ioliya.base.ext.getStatusBarHeight

/**
 * Keeps the selected channel and filter ids as plain fields. They are the only inputs loadFilms
 * reads besides the pager, so each click handler updates its field before it reloads.
 */
@AndroidEntryPoint
class HomeCategoryFragment : HiltVMFragment<CategoryVM,FragmentHomeCategoryBinding>(){
    //channel首页类型数据
    private val typeAdapter by lazy {CategoryTypeAdapterCopy(getNonNullContext())}
    private val areaAdapter by lazy { CategoryTypeAdapter(getNonNullContext()) }
    private val yearAdapter by lazy {  CategoryTypeAdapterAlt(getNonNullContext())}
    private val filmAdapter by lazy { CategoryMovieAdapter(getNonNullContext()) }

    /**
     * Holds one entry per tab, in tab order, for each sub-channel whose id is non-empty.
     * onTabSelected reads it by tab position, so it must be filled before tabs are added.
     */
    private val typeList = arrayListOf<FilmTypeEntity>()
    /**
     * Pages hold 12 items each. resetAndLoad sets the page directly, so the first page is
     * numbered 1. initView builds it for each new view, since it holds that view's refresh layout.
     */
    private lateinit var listLoader: RefreshPager
    /**
     * Null until the first non-null channelFlow emission. Until then onChannelTabSelected returns
     * at once and the tab listener skips resetting the checked marks.
     */
    private var channel: CategoryChannelEntity? = null
    /**
     * Empty until a channel arrives. The filter ids also start empty, which is the id of the
     * entries the tab listener marks as checked.
     */
    private var channelId = ""
    private var typeId = ""
    private var areaId = ""
    private var yearId = ""

    /**
     * Renames the generated getter on the JVM, because a plain getter for this property would
     * clash with the getViewModel override below.
     */
    @get:JvmName("categoryViewModel")
    private val viewModel: CategoryVM by viewModels()

    override fun getViewModel(): CategoryVM = viewModel

    /**
     * Only starts the channel fetch; the result reaches the screen through the channelFlow
     * collector set up in observeViewModel.
     */
    override public fun lazyLoad(){
        //初始化电影网络数据
        loadChannel()
    }

    override fun initView() {
        listLoader = RefreshPager(filmAdapter, binding.refreshLayout, 12)
        //设置tab的margin
        adjustTabMargin()
        //设置recyclerview
        setupRecyclerViews()
        //收集viewModle的ui state和UI data
        observeViewModel()
        // Tab position indexes typeList, so tabs must be added in the order typeList was filled.
        binding.tabCategory.addOnTabSelectedListener(object :
            TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                if (tab != null) {
                    channelId = typeList[tab.position].id
                    // Filters from the previous channel are cleared so the first page of the new
                    // channel is not filtered by ids that belong elsewhere; the rows' marks go back
                    // to "全部" with them.
                    typeId = ""
                    areaId = ""
                    yearId = ""
                    channel?.run { listOf(movie, tv, varietyShow) }?.forEach { c ->
                        (c.type + c.area + c.time).forEach { it.checked = it.id == "" }
                    }
                    resetAndLoad()
                    // Maps the channel id back to 0, 1 or 2 by id rather than by tab position,
                    // because a sub-channel with an empty id gets no tab. For example, with tv
                    // missing, the second tab is variety, channelId is variety's id, and indexOf
                    // gives 2. An id that is not in the list gives -1, which leaves the rows
                    // unchanged.
                    onChannelTabSelected(listOf(channel?.movie?.id, channel?.tv?.id, channel?.varietyShow?.id).indexOf(channelId))
                    // Scrolls back to the top so the refilled filter rows and the reloaded list
                    // are in view.
                    binding.scrollView.smoothScrollTo(0,0)
                }
            }
            override fun onTabUnselected(tab: TabLayout.Tab?) {}
            override fun onTabReselected(tab: TabLayout.Tab?) {}
        })

    }
    override fun onCompleted(event: UiState.Completed){
        super.onCompleted(event)
        Logger.logError("onCompleted",event.hasError.toString())
        // Completion can arrive after the fragment has lost its view, so the pager's indicators
        // are touched only while the fragment is added.
        if(isAdded&&binding!=null) {
            // The tag tells which indicator to stop; any other tag is ignored here.
            if (event.tag == "category_refresh") {
                listLoader.finishRefresh()
            }else if (event.tag == "category_load_more") {
                listLoader.finishLoadMoreOnly()
            }
        }
    }
    /**
     * Only logs the code after the base handling; stopping the indicators is left to onCompleted.
     */
    override fun onError(event: UiState.Error){
        super.onError(event)
        Logger.logError("onError",event.code.toString())
    }

    private fun setupRecyclerViews(){
        //设置颜色
        binding.refreshHeader.setProgressBackgroundColorSchemeResource(R.color.white)
        binding.refreshHeader.setColorSchemeResources(R.color.color_3399ff)
        //设置刷新函数
        listLoader.setListener(object : LoadListener {
            override fun onRefresh() {
                loadFilms()
            }
            override fun onLoadMore() {
                loadFilms()
            }
        })
        //type recycler view
        binding.rvType.layoutManager = LinearLayoutManager(getNonNullContext(),RecyclerView.HORIZONTAL,false)

        // Adds spacing of 10dp and 2dp, converted with the system display metrics; at density 3,
        // for example, these are 30px and 6px.
        binding.rvType.addItemDecoration(
            EdgeSpaceItemDecoration(
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,10f,Resources.getSystem().displayMetrics).toInt(),
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,2f,Resources.getSystem().displayMetrics).toInt()))
        binding.rvType.adapter=typeAdapter
        // A click stores that entry's id, moves the selection mark to it and restarts at page 1
        // with the new filter. The !! throws if the adapter has no item at that position.
        typeAdapter.setOnItemClickListener { adapter, view, position ->
            typeId = typeAdapter.getItem(position)!!.id
            typeAdapter.selectPosition(position)
            resetAndLoad()
        }

        //area recyclerview
        binding.rvArea.layoutManager = LinearLayoutManager(getNonNullContext(),RecyclerView.HORIZONTAL,false)

        binding.rvArea.addItemDecoration(
            EdgeSpaceItemDecoration(
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,10f,Resources.getSystem().displayMetrics).toInt(),
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,2f,Resources.getSystem().displayMetrics).toInt()))
        binding.rvArea.adapter=areaAdapter
        // Same pattern as the type row, but for areaId.
        areaAdapter.setOnItemClickListener { adapter, view, position ->
            areaId = areaAdapter.getItem(position)!!.id
            areaAdapter.selectPosition(position)
            resetAndLoad()
        }

        //year recycler view
        binding.rvYear.layoutManager = LinearLayoutManager(getNonNullContext(),RecyclerView.HORIZONTAL,false)

        binding.rvYear.addItemDecoration(
            EdgeSpaceItemDecoration(
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,10f,Resources.getSystem().displayMetrics).toInt(),
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,2f,Resources.getSystem().displayMetrics).toInt()))
        binding.rvYear.adapter=yearAdapter
        // Same pattern as the type row, but for yearId.
        yearAdapter.setOnItemClickListener { adapter, view, position ->
            yearId = yearAdapter.getItem(position)!!.id
            yearAdapter.selectPosition(position)
            resetAndLoad()
        }

        //content recycler view
        binding.rvContentVideo.layoutManager = GridLayoutManager(getNonNullContext(),3)

        binding.rvContentVideo.addItemDecoration(
            GridSpacingDecoration(
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,10f,Resources.getSystem().displayMetrics).toInt(),false)
        )
        binding.rvContentVideo.adapter=filmAdapter
        filmAdapter.setOnItemClickListener { adapter, view, position ->
            if (!ClickThrottle.shouldProcess(view.id)) return@setOnItemClickListener
            val film = filmAdapter.getItem(position)!!
            // Opens the search screen with the film's name as the keywords and its id as a
            // separate extra.
            startActivity(Intent(context, SearchActivity::class.java).putExtras(
                bundleOf(
                    "search_keywords" to film.name,
                    "film_id" to film.id
                )))
        }

    }
    private fun adjustTabMargin(){
        //设置margin值
        val statusBarHeight = getNonNullContext().getStatusBarHeight()
        // The cast requires the tab bar's parent to be a LinearLayout; any other parent throws
        // ClassCastException here.
        val layoutParams = binding.tabCategory.layoutParams as LinearLayout.LayoutParams
        val topMargin = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,10f,Resources.getSystem().displayMetrics).toInt()
        // Pushes the tabs below the status bar plus 10dp. With a 72px status bar at density 3, the
        // margin is 72 + 30 = 102px.
        layoutParams.topMargin=statusBarHeight+topMargin
        // Assigning the params back makes the view apply the new margin.
        binding.tabCategory.layoutParams=layoutParams
    }
    //channel
    private fun loadChannel() {
        viewModel.filmChannel()
    }
    //电影list
    private fun loadFilms(){
        // Sends the pager's current page and size together with the channel id and all three
        // filter ids.
        viewModel.getCategoryFilm(listLoader.page,listLoader.pageSize,channelId,typeId,areaId,yearId)
    }

    private fun onChannelTabSelected(position: Int) {
        // The local copy shadows the field; with no channel data there is nothing to show, so the
        // method returns.
        val channel = channel ?: return
        // Each case refreshes the rows only when that sub-channel has a non-empty id; any other
        // position changes nothing.
        when (position) {
            0 -> {
                val movie = channel.movie
                if (movie.id != "") {
                    // Each row is emptied with null before it gets the new channel's entries, and
                    // afterwards it is scrolled back to its first entry.
                    typeAdapter.submitList(null)
                    areaAdapter.submitList(null)
                    yearAdapter.submitList(null)
                    typeAdapter.submitList(movie.type)
                    areaAdapter.submitList(movie.area)
                    yearAdapter.submitList(movie.time)
                    binding.rvType.scrollToPosition(0)
                    binding.rvArea.scrollToPosition(0)
                    binding.rvYear.scrollToPosition(0)
                }
            }
            1 -> {
                val tv = channel.tv
                if (tv.id != "") {
                    typeAdapter.submitList(null)
                    areaAdapter.submitList(null)
                    yearAdapter.submitList(null)
                    typeAdapter.submitList(tv.type)
                    areaAdapter.submitList(tv.area)
                    yearAdapter.submitList(tv.time)
                    binding.rvType.scrollToPosition(0)
                    binding.rvArea.scrollToPosition(0)
                    binding.rvYear.scrollToPosition(0)
                }
            }
            2 -> {
                val variety = channel.varietyShow
                if (variety.id != "") {
                    typeAdapter.submitList(null)
                    areaAdapter.submitList(null)
                    yearAdapter.submitList(null)
                    typeAdapter.submitList(variety.type)
                    areaAdapter.submitList(variety.area)
                    yearAdapter.submitList(variety.time)
                    binding.rvType.scrollToPosition(0)
                    binding.rvArea.scrollToPosition(0)
                    binding.rvYear.scrollToPosition(0)
                }
            }
        }
    }

    private fun resetAndLoad(){
        // Setting page 1 before loading makes the fetch start from the first page of the current
        // filters, not continue from the previous page.
        listLoader.page = 1
        loadFilms()
    }

    //  ========== Flow 收集 ==========

    private fun observeViewModel(){
        //    ========== channel ==========
                viewModel.channelFlow.collectWithLifecycle(viewLifecycleOwner.lifecycle) { channelData ->
                    if (channelData != null) {
                        channel = channelData
                        // (default tab = movie)
                        val movieChannel = channelData.movie
                        Logger.logError("movieChannel","movieChannel:"+movieChannel)
                        // Movie is the default channel, so its id is used for the first load even
                        // before any tab exists.
                        channelId = movieChannel.id
                        loadFilms()
                        // Rebuilt on every emission in movie, tv, variety order, skipping any
                        // sub-channel whose id is empty.
                        typeList.clear()
                        if( movieChannel.id!=""){
                            val category = FilmTypeEntity(movieChannel.id,movieChannel.name)
                            typeList.add(category)
                        }
                        if( channelData.tv.id!=""){
                            val category =FilmTypeEntity(channelData.tv.id,channelData.tv.name)
                            typeList.add(category)
                        }
                        if( channelData.varietyShow.id!=""){
                            val category =FilmTypeEntity(channelData.varietyShow.id,channelData.varietyShow.name)
                            typeList.add(category)
                        }
                        // Adding the first tab to an empty TabLayout selects it, which fires
                        // onTabSelected and fills the filter rows. This guard stops a repeat
                        // emission from adding the tabs again once any exist.
                        if(binding.tabCategory.tabCount==0){
                            for(category in typeList){
                                binding.tabCategory.addTab(binding.tabCategory.newTab().setText(category.name))
                            }
                        }
                    }
                }
        // Passes each page result to the pager; a null result passes null data on to it.
        viewModel.filmFlow.collectWithOwner(viewLifecycleOwner){
            listLoader.submitData(it?.data)
        }
    }
}
