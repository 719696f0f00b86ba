/*
 * Shows one home channel as a banner carousel plus five film rows, and sends taps either to the
 * search screen or to an external link. newInstance stores an id, initView copies it into
 * contentId, and loadHomeData passes it to OneVM's loadBanners and loadFilms. initView also
 * collects the VM's banners and films flows, feeding bannerView directly and the rows through
 * bindHomeFilms. The five adapters are lazy fields made once per fragment instance, while
 * RefreshPager, listeners and RecyclerView setup are rebuilt on every initView call.
 * Pull-to-refresh reloads both sources; each row's refresh button reloads films only.
 */
package com.dorvofen.xytx.film.home.fragment

import android.content.Intent
import android.content.res.Resources
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import app.command.CommandHub
import app.command.PageEvent
import app.network3.Logger
import app.refresh.LoadListener
import app.refresh.RefreshPager
import com.dorvofen.xytx.film.ColorRes
import com.dorvofen.xytx.film.bean.FilmEntity
import com.dorvofen.xytx.film.bean.HomeBannerEntity
import com.dorvofen.xytx.film.bean.HomeFilmsEntity
import com.dorvofen.xytx.film.databinding.FragmentOneBinding
import com.dorvofen.xytx.film.home.vm.OneVM
import com.dorvofen.xytx.film.search.SearchActivity
import com.dorvofen.xytx.film.widget.ClickThrottle
import com.dorvofen.xytx.film.widget.ExternalLinkOpener
import com.dorvofen.xytx.film.widget.GridSpacingDecoration
import film.home.adapter.HomeBannerAdapter
import film.home.adapter.HomeDramaAdapter
import film.home.adapter.HomeHotAdapter
import film.home.adapter.HomeMeLikeAdapter
import film.home.adapter.HomeMovieAdapter
import film.home.adapter.HomeVarietyAdapter
import com.chad.library.adapter4.BaseQuickAdapter
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import org.dradanix.ioliya.base.ext.collectLastWithLifecycle

/**
 * Hilt injects appEventHubs when the fragment attaches, so it is ready before any banner click can
 * reach onBannerClick.
 */
@AndroidEntryPoint
class OneFragment : HiltOneFragment<OneVM, FragmentOneBinding>() {
    companion object {

        /**
         * The id is stored under "id", and initView reads it back with the same key into
         * contentId.
         */
        fun newInstance(id: String) =
            OneFragment().apply {
                arguments = Bundle().apply {
                    putString("id", id)
                }
            }
    }

    /**
     * Without the JvmName, this property's getter would compile to getViewModel() and clash at JVM
     * level with the overridden getViewModel() below.
     */
    @get:JvmName("oneViewModel")
    private val viewModel: OneVM by viewModels()

    override fun getViewModel(): OneVM = viewModel
    /**
     * Each adapter is built on first access and then kept for the fragment's lifetime, so a
     * recreated view reattaches the same instance and its last submitted list; first access needs
     * a context, which createX gets through getNonNullContext.
     */
    val hotAdapter: HomeHotAdapter by lazy { createHotAdapter() }
    val movieAdapter: HomeMovieAdapter by lazy { createMovieAdapter() }
    val tvAdapter: HomeDramaAdapter by lazy { createTvAdapter() }
    val varietyShowAdapter: HomeVarietyAdapter by lazy { createVarietyShowAdapter() }
    val guessAdapter: HomeMeLikeAdapter by lazy { createGuessAdapter() }
    /**
     * The factory reads binding, so it must be built after the view is bound.
     * initView builds it again for each new view.
     */
    private lateinit var refreshHelper: RefreshPager
    /**
     * Stays "" until initView reads the arguments, so any load that runs earlier requests data for
     * an empty id.
     */
    private var contentId: String = ""

    @Inject
    lateinit var appEventHubs: CommandHub

    /**
     * The guess row's adapter; its taps are handled by onMovieItemClick, which reads from
     * guessAdapter.
     */
    private fun createGuessAdapter(): HomeMeLikeAdapter {
        return HomeMeLikeAdapter(getNonNullContext())
    }

    /**
     * The position indexes the adapter this handler is registered on. A null item at that position
     * throws because of the !!. A tap that ClickThrottle.shouldProcess rejects is dropped, not queued.
     */
    private fun onHotItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        if (ClickThrottle.shouldProcess(view.id)) {
            val item = (hotAdapter.getItem(position) as FilmEntity?)!!
            openSearch(item.name, item.id)
        }
    }

    private fun createVarietyShowAdapter(): HomeVarietyAdapter {
        return HomeVarietyAdapter(getNonNullContext())
    }

    private fun createHotAdapter(): HomeHotAdapter {
        return HomeHotAdapter(getNonNullContext())
    }

    /**
     * Registered on guessAdapter in initView, and reads the tapped film from that same adapter,
     * then opens search with its name and id.
     */
    private fun onMovieItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        if (ClickThrottle.shouldProcess(view.id)) {
            val item = (guessAdapter.getItem(position) as FilmEntity?)!!
            openSearch(item.name, item.id)
        }
    }

    /**
     * Registered on tvAdapter and reads from it; a rejected or non-null-failing tap behaves as in
     * onHotItemClick.
     */
    private fun onTvItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        if (ClickThrottle.shouldProcess(view.id)) {
            val item = (tvAdapter.getItem(position) as FilmEntity?)!!
            openSearch(item.name, item.id)
        }
    }

    /**
     * Registered on varietyShowAdapter and reads the tapped film from it, despite the handler's
     * name.
     */
    private fun onGuessItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        if (ClickThrottle.shouldProcess(view.id)) {
            val item = (varietyShowAdapter.getItem(position) as FilmEntity?)!!
            openSearch(item.name, item.id)
        }
    }

    /**
     * RefreshPager is tied to hotAdapter and the current binding's refreshLayout, so a new
     * instance is needed for each new view.
     */
    private fun createRefreshHelper(): RefreshPager {
        val refreshHelper = RefreshPager(
            hotAdapter,
            binding.refreshLayout
            , 12
        )
        return refreshHelper
    }

    /**
     * position indexes bannerView's current data list, filled by the banners collector in
     * initView. Items that are not HomeBannerEntity are ignored, and the three routes below are
     * checked in order, so the first match wins.
     */
    private fun onBannerClick(view: View, position: Int) {
        val bannerInfo = binding.bannerView.data[position]
        if (bannerInfo is HomeBannerEntity) {
            val entity = bannerInfo
            val title = entity.title
            // This exact link is sent as a page-index command over the app command hub instead of
            // being opened; it is checked before the http test, so it never reaches the external
            // opener.
            if (entity.jumpLink == "/page/100") {
                appEventHubs.appCommands.send(PageEvent.PageIndex("/page/100"))
                return
            }
            if (entity.jumpLink.startsWith("https") || entity.jumpLink.startsWith("http")) {
                ExternalLinkOpener.INSTANCE.openLink(getNonNullContext(), entity.jumpLink)
                return
            }

            // 内部跳转到搜索页面
            openSearch(title, entity.id.toString())
        }
    }

    /**
     * Registered on movieAdapter and reads the tapped film from it, despite the handler's name.
     */
    private fun onVarietyShowItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        if (ClickThrottle.shouldProcess(view.id)) {
            val item = (movieAdapter.getItem(position) as FilmEntity?)!!
            openSearch(item.name, item.id)
        }
    }

    private fun createMovieAdapter(): HomeMovieAdapter {
        return HomeMovieAdapter(getNonNullContext());
    }

    private fun createTvAdapter(): HomeDramaAdapter {
        return HomeDramaAdapter(getNonNullContext())
    }

    /**
     * Both requests use the same contentId; their results come back through the separate banners
     * and films flows collected in initView.
     */
    private fun loadHomeData() {
        viewModel.loadBanners(contentId)
        viewModel.loadFilms(contentId)
    }

    /**
     * Starts the data load and requests a banner ad into flBannerContainer; both callbacks passed
     * to showBannerAd do nothing.
     */
    override fun lazyLoad() {
        loadHomeData()
        Logger.logError("showBannerAd", "showBannerAd")
        showBannerAd(
            binding.flBannerContainer,
            "10",
            {},
            { _, _ -> }
        )
    }

    /**
     * Runs the whole view setup: arguments, refresh header, RefreshPager, banner, the five grids
     * and their click handlers, then the two flow collectors. Collectors are bound to
     * viewLifecycleOwner, so they stop with this view and are added again for the next one.
     */
    override fun initView() {
        // A missing argument bundle or key leaves contentId as "".
        contentId = arguments?.getString("id") ?: ""
        binding.refreshHeader.setProgressBackgroundColorSchemeResource(ColorRes.white)
        binding.refreshHeader.setColorSchemeResources(ColorRes.color_3399ff)
        refreshHelper = createRefreshHelper()
        // finishLoadMore is called at once and onLoadMore below is empty, so only pull-to-refresh
        // does anything.
        refreshHelper.finishLoadMore()
        // A pull calls loadHomeData; the spinner is stopped later by whichever result collector
        // fires first, not here.
        refreshHelper.setListener(object : LoadListener {
            override fun onRefresh() {
                loadHomeData()
            }

            override fun onLoadMore() {
            }
        })
        // Each row's "换一批" reloads the channel's films.
        listOf(binding.tvHotRecommendRefresh, binding.tvMovieRecommendRefresh, binding.tvTvRefresh,
            binding.tvVarietyShowRefresh, binding.tvGuessMeLikeRefresh).forEach {
            // Only films are reloaded, and the films collector rebinds all five rows from the new
            // response, not just the row whose button was tapped.
            it.setOnClickListener { viewModel.loadFilms(contentId) }
        }


        // A fresh banner adapter is made on every initView call, unlike the lazy film adapters.
        var bannerAdapter = HomeBannerAdapter(getNonNullContext(), 10)
        // The dp values below are converted with the system display metrics, not the fragment's
        // context, and toInt truncates: 16dp at density 2.0 gives 32px, 4dp gives 8px, and the 0dp
        // indicator margins stay 0.
        binding.bannerView.setLifecycleRegistry(lifecycle)
            .setAdapter(bannerAdapter)
            .setIndicatorGap(
                TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    16f,
                    Resources.getSystem().displayMetrics
                ).toInt()
            )
            .setIndicatorRadius(4)
            .setIndicatorColor(
                ContextCompat.getColor(requireContext(), ColorRes.red_checked_color),
                ContextCompat.getColor(requireContext(), ColorRes.red_normal_color)
            )
            .setPageMargin(
                TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    4f,
                    Resources.getSystem().displayMetrics
                ).toInt(),
                TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    4f,
                    Resources.getSystem().displayMetrics
                ).toInt()
            )
            .setInterval(800)
            .setIndicatorMargin(
                TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    0f,
                    Resources.getSystem().displayMetrics
                ).toInt(),
                TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    0f,
                    Resources.getSystem().displayMetrics
                ).toInt()
            )
            .setOnPageClickListener { view, position -> onBannerClick(view, position) }
            .create()


        // Hot films use 2 columns with 10dp spacing; the movie, TV and variety grids use 3 columns
        // with 10dp, and the guess grid 2 columns with 12dp.
        binding.rvHotContent.setLayoutManager(
            GridLayoutManager(
                getNonNullContext(),
                2
            )
        )
        binding.rvHotContent.addItemDecoration(
            GridSpacingDecoration(
                TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    10f,
                    Resources.getSystem().displayMetrics
                ).toInt(), false
            )
        )
        binding.rvHotContent.setAdapter(hotAdapter)
        hotAdapter.setOnItemClickListener { adapter, view, position ->
            onHotItemClick(
                adapter,
                view,
                position
            )
        }
        binding.rvMovieContent.setLayoutManager(
            GridLayoutManager(
                getNonNullContext(),
                3
            )
        )
        binding.rvMovieContent.addItemDecoration(
            GridSpacingDecoration(
                TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    10f,
                    Resources.getSystem().displayMetrics
                ).toInt(), false
            )
        )
        binding.rvMovieContent.setAdapter(movieAdapter)
        // Each adapter is paired with the handler that reads from that same adapter, so position
        // lookups match what was tapped; the handler names do not follow the row names.
        movieAdapter.setOnItemClickListener { adapter, view, position ->
            onVarietyShowItemClick(
                adapter,
                view,
                position
            )
        }
        binding.rvTvContent.setLayoutManager(
            GridLayoutManager(
                getNonNullContext(),
                3
            )
        )
        binding.rvTvContent.addItemDecoration(
            GridSpacingDecoration(
                TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    10f,
                    Resources.getSystem().displayMetrics
                ).toInt(), false
            )
        )
        binding.rvTvContent.setAdapter(tvAdapter)
        tvAdapter.setOnItemClickListener { adapter, view, position ->
            onTvItemClick(
                adapter,
                view,
                position
            )
        }
        binding.rvVarietyShowContent.setLayoutManager(
            GridLayoutManager(
                getNonNullContext(),
                3
            )
        )
        binding.rvVarietyShowContent.addItemDecoration(
            GridSpacingDecoration(
                TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    10f,
                    Resources.getSystem().displayMetrics
                ).toInt(), false
            )
        )
        binding.rvVarietyShowContent.setAdapter(varietyShowAdapter)
        // varietyShowAdapter goes to onGuessItemClick, which reads varietyShowAdapter.
        varietyShowAdapter.setOnItemClickListener { adapter, view, position ->
            onGuessItemClick(
                adapter,
                view,
                position
            )
        }
        binding.rvGuessMeLikeContent.setLayoutManager(
            GridLayoutManager(
                getNonNullContext(),
                2
            )
        )
        binding.rvGuessMeLikeContent.addItemDecoration(
            GridSpacingDecoration(
                TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    12f,
                    Resources.getSystem().displayMetrics
                ).toInt(), false
            )
        )
        binding.rvGuessMeLikeContent.setAdapter(guessAdapter)
        // guessAdapter goes to onMovieItemClick, which reads guessAdapter.
        guessAdapter.setOnItemClickListener { adapter, view, position ->
            onMovieItemClick(
                adapter,
                view,
                position
            )
        }

        // Only the latest banner result is handled; a null result or null data leaves the carousel
        // showing its previous items.
        viewModel.banners.collectLastWithLifecycle(viewLifecycleOwner.lifecycle) {
            Logger.logError("OneFragment", "homeBannersResult:" + it?.data)
            // Called before the null checks, so the refresh spinner stops even when the result
            // carries no data.
            refreshHelper.finishRefresh()
            if (it == null) return@collectLastWithLifecycle
            if (it.data == null) return@collectLastWithLifecycle
            binding.bannerView.setData(it.data!!)

        }
        // Same handling as banners: the spinner stops first, then a null result or null data
        // leaves all rows as they were.
        viewModel.films.collectLastWithLifecycle(viewLifecycleOwner.lifecycle) {
            Logger.logError("OneFragment", "homeFilmsResult:" + it?.data)
            refreshHelper.finishRefresh()
            if (it == null) return@collectLastWithLifecycle
            if (it.data == null) return@collectLastWithLifecycle
            bindHomeFilms(it.data!!)
        }
    }

    /**
     * SearchActivity receives the title under "search_keywords" and the id under "film_id"; both
     * banner clicks and every row click come through here.
     */
    fun openSearch(filmName: String, filmId: String) {
        val intent = Intent(context, SearchActivity::class.java).putExtras(
            bundleOf(
                "search_keywords" to filmName,
                "film_id" to filmId
            )
        )
        startActivity(intent)
    }

    /**
     * Each of the five rows follows one rule: a blank tag hides the title, grid and refresh
     * button; a non-blank tag with an empty list also hides them; only a tag with films submits
     * the list and shows all three. For example, tag "热播" with 0 films leaves the hot row GONE.
     * Hidden rows keep their previous list, because submitList is not called.
     */
    private fun bindHomeFilms(data: HomeFilmsEntity) {
        //热播推荐
        var row = data.hot
        val hotTag = row.videoTagName
        if (hotTag != "") {
            //设置标题
            binding.tvHotRecommend.setText(hotTag)
            val films = row.filmList
            // The title text has already been set even when this branch then hides it.
            if (films.isNotEmpty()) {
                //更新电影
                hotAdapter.submitList(films)
                binding.tvHotRecommend.setVisibility(View.VISIBLE)
                binding.rvHotContent.setVisibility(View.VISIBLE)
                binding.tvHotRecommendRefresh.setVisibility(View.VISIBLE)
            } else {
                binding.tvHotRecommend.setVisibility(View.GONE)
                binding.rvHotContent.setVisibility(View.GONE)
                binding.tvHotRecommendRefresh.setVisibility(View.GONE)
            }
        } else {
            //隐藏title
            binding.tvHotRecommend.setVisibility(View.GONE)
            binding.rvHotContent.setVisibility(View.GONE)
            binding.tvHotRecommendRefresh.setVisibility(View.GONE)
        }


        //电影推荐
        row = data.movie
        val movieTag = row.videoTagName
        // Same rule as the hot row, applied to the movie title, grid and refresh button.
        if (movieTag != "") {
            //设置标题
            binding.tvMovieRecommend.setText(movieTag)
            //取电影资源
            val films = data.movie.filmList
            // This reads data.movie.filmList again rather than row, which holds the same object at
            // this point.
            if (films.isNotEmpty()) {
                //更新数据
                movieAdapter.submitList(data.movie.filmList)
                binding.tvMovieRecommend.setVisibility(View.VISIBLE)
                binding.rvMovieContent.setVisibility(View.VISIBLE)
                binding.tvMovieRecommendRefresh.setVisibility(View.VISIBLE)
            } else {
                binding.tvMovieRecommend.setVisibility(View.GONE)
                binding.rvMovieContent.setVisibility(View.GONE)
                binding.tvMovieRecommendRefresh.setVisibility(View.GONE)
            }
        } else {
            //标题为空
            binding.tvMovieRecommend.setVisibility(View.GONE)
            binding.rvMovieContent.setVisibility(View.GONE)
            binding.tvMovieRecommendRefresh.setVisibility(View.GONE)
        }


        //电视剧推荐
        row = data.tv
        // The TV row follows the same rule; only the order of the visibility calls differs.
        val tvTag = row.videoTagName
        if (tvTag != "") {
            //设置标题
            binding.tvTvRecommend.setText(tvTag)
            //取电影资源
            val films = row.filmList
            if (films.isNotEmpty()) {
                //更新数据
                tvAdapter.submitList(films)
                binding.tvTvRecommend.setVisibility(View.VISIBLE)
                binding.tvTvRefresh.setVisibility(View.VISIBLE)
                binding.rvTvContent.setVisibility(View.VISIBLE)
            } else {
                binding.tvTvRecommend.setVisibility(View.GONE)
                binding.tvTvRefresh.setVisibility(View.GONE)
                binding.rvTvContent.setVisibility(View.GONE)
            }
        } else {
            //标题为空
            binding.tvTvRecommend.setVisibility(View.GONE)
            binding.tvTvRefresh.setVisibility(View.GONE)
            binding.rvTvContent.setVisibility(View.GONE)
        }

        //综艺推荐
        row = data.varietyShow
        val varietyTag = row.videoTagName
        // The variety row follows the same rule with its own three views.
        if (varietyTag != "") {
            //设置标题
            binding.tvVarietyShowRecommend.setText(varietyTag)
            //取电影资源
            val films = row.filmList
            if (films.isNotEmpty()) {
                //更新数据
                varietyShowAdapter.submitList(films)
                binding.tvVarietyShowRecommend.setVisibility(View.VISIBLE)
                binding.tvVarietyShowRefresh.setVisibility(View.VISIBLE)
                binding.rvVarietyShowContent.setVisibility(View.VISIBLE)
            } else {
                binding.tvVarietyShowRecommend.setVisibility(View.GONE)
                binding.tvVarietyShowRefresh.setVisibility(View.GONE)
                binding.rvVarietyShowContent.setVisibility(View.GONE)
            }
        } else {
            //标题为空
            binding.tvVarietyShowRecommend.setVisibility(View.GONE)
            binding.tvVarietyShowRefresh.setVisibility(View.GONE)
            binding.rvVarietyShowContent.setVisibility(View.GONE)
        }

        //猜你喜欢
        row = data.guess
        val guessTag = row.videoTagName
        // The guess row follows the same rule; it is the last row bound from the response.
        if (guessTag != "") {
            //设置标题
            binding.tvGuessMeLikeRecommend.setText(guessTag)
            //取电影资源
            val films = row.filmList
            if (films.isNotEmpty()) {
                //更新数据
                guessAdapter.submitList(films)
                binding.tvGuessMeLikeRecommend.setVisibility(View.VISIBLE)
                binding.tvGuessMeLikeRefresh.setVisibility(View.VISIBLE)
                binding.rvGuessMeLikeContent.setVisibility(View.VISIBLE)
            } else {
                binding.tvGuessMeLikeRecommend.setVisibility(View.GONE)
                binding.tvGuessMeLikeRefresh.setVisibility(View.GONE)
                binding.rvGuessMeLikeContent.setVisibility(View.GONE)
            }
        } else {
            //标题为空
            binding.tvGuessMeLikeRecommend.setVisibility(View.GONE)
            binding.tvGuessMeLikeRefresh.setVisibility(View.GONE)
            binding.rvGuessMeLikeContent.setVisibility(View.GONE)
        }
    }
}
