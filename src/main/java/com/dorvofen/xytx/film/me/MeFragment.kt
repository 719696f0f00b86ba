/*
 * Builds the profile tab: a username or guest label, a horizontal strip of recent watch history,
 * two ad slots and a row of entries that open other screens. Both lazyLoad and pull-to-refresh
 * call refreshData, which only asks MeVM to load user info. The userInfo collector then updates
 * the header, requests history when a user is present, and ends the refresh spinner. The
 * watchHistory collector shows or hides the history section and feeds the shared adapter. initView
 * must run before any refresh, because it assigns the lateinit refreshHelper.
 */
package com.dorvofen.xytx.film.me

import android.content.Intent
import android.content.res.Resources
import android.util.TypedValue
import android.view.View
import android.widget.LinearLayout
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import evsafen.SampleHistoryAdapter
import app.network3.Logger
import app.refresh.LoadListener
import app.refresh.RefreshPager
import com.dorvofen.xytx.film.ColorRes
import com.dorvofen.xytx.film.bean.WatchHistoryEntity
import com.dorvofen.xytx.film.databinding.FragmentMeBinding
import com.dorvofen.xytx.film.me.activity.DisclaimerActivity
import com.dorvofen.xytx.film.me.activity.FeedbackActivity
import com.dorvofen.xytx.film.me.activity.LookFilmActivity
import com.dorvofen.xytx.film.me.activity.MeCollectionActivity
import com.dorvofen.xytx.film.me.activity.SettingActivity
import com.dorvofen.xytx.film.me.activity.WatchHistoryActivity
import com.dorvofen.xytx.film.me.vm.MeVM
import com.dorvofen.xytx.film.player.PlayerVideoActivity
import com.dorvofen.xytx.film.widget.ClickThrottle
import com.dorvofen.xytx.film.widget.EdgeOffsetItemDecoration
import com.dorvofen.xytx.film.widget.shareCurrentApk
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.dradanix.ioliya.base.ext.getStatusBarHeight
import org.dradanix.ioliya.base.ext.collectLastWithLifecycle
import org.dradanix.ioliya.base.ext.collectWithLifecycle

@AndroidEntryPoint
class MeFragment : MeBaseFragment<MeVM, FragmentMeBinding>(), View.OnClickListener {

    /**
     * Without the JvmName, the property's getter would compile to getViewModel() and clash with
     * the override below.
     */
    @get:JvmName("vmDelegate")
    private val viewModel: MeVM by viewModels()


    /**
     * Returns the one delegated instance, so the base class and this fragment work on the same
     * MeVM.
     */
    override fun getViewModel(): MeVM {
        return viewModel
    }

    /**
     * Reads binding.refreshLayout, so initView builds it for each new view before setting its
     * listener.
     */
    private lateinit var refreshHelper: RefreshPager

    /**
     * The lazy delegate builds the adapter once per fragment instance, on the first
     * getHistoryAdapter call. That happens in initView, where a context is available, and the same
     * adapter is reused if the view is recreated.
     */
    private val historyAdapterLazy by lazy { SampleHistoryAdapter(getNonNullContext()) }

    private fun getRefreshHelper(): RefreshPager = refreshHelper

    fun getHistoryAdapter(): SampleHistoryAdapter = historyAdapterLazy


    override fun lazyLoad() {
        refreshData()
    }

    /**
     * 初始化视图方法，负责布局初始化和配置
     * 设置状态栏高度，初始化刷新组件和RecyclerView
     * 配置广告显示，处理点击事件监听
     * 订阅观察观看历史和用户信息数据
     */
    override fun initView() {

        // 设置状态栏高度
        setStatusBarHeight()

        // 配置RefreshHeader
        binding.refreshHeader.setProgressBackgroundColorSchemeResource(ColorRes.white)
        binding.refreshHeader.setColorSchemeResources(ColorRes.color_3399ff)

        // 初始化刷新组件并设置刷新监听
        refreshHelper = RefreshPager(getHistoryAdapter(), binding.refreshLayout, 12)
        // onLoadMore is empty, so only pull-to-refresh reloads data and scrolling to the end loads
        // nothing more.
        getRefreshHelper().setListener(object : LoadListener {
            override fun onLoadMore() {
            }

            override fun onRefresh() {

                refreshData()
            }
        })

        // 配置RecyclerView

        binding.rvHistory.layoutManager = LinearLayoutManager(getNonNullContext(), LinearLayoutManager.HORIZONTAL, false)


        binding.rvHistory.adapter = getHistoryAdapter()
        // The offsets are converted from dp to whole pixels using the system density; at density
        // 2.0 that gives 24 px and 20 px, and fractions are truncated by toInt.
        binding.rvHistory.addItemDecoration(
            EdgeOffsetItemDecoration(
                TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, 12f,
                    Resources.getSystem().displayMetrics
                ).toInt(),
                TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, 10f,
                    Resources.getSystem().displayMetrics
                ).toInt()
            )
        )


        // 设置列表项点击监听
        getHistoryAdapter().setOnItemClickListener { adapter, view, position ->
            if (!ClickThrottle.shouldProcess(view.id)) return@setOnItemClickListener
            // The cast requires every adapter item to be a WatchHistoryEntity; any other type
            // throws ClassCastException.
            val item = getHistoryAdapter().getItem(position) as WatchHistoryEntity

            // The string templates turn every extra into a String, so a null field arrives as the
            // text "null".
            val extras = listOf(
                "film_html_link" to "${item.videoUrl}",
                "film_name" to "${item.videoTitle}",
                "film_site_id" to "${item.sourceId}",
            ).toTypedArray()

            val intent = Intent(context, PlayerVideoActivity::class.java).putExtras(
                bundleOf(
                    *extras
                )
            )
            startActivity(intent)
        }

        // 显示广告
        lifecycleScope.launch {
            // This runs in the fragment's lifecycleScope, not the view's, so it can outlive a
            // destroyed view.
            showBannerAd(
                bannerAdView = binding.bannerAdView,
                adScene = "10",
                onSuccess = {
                    // 横幅广告展示成功回调
                },
                onFailure = { code, message ->
                    // 横幅广告展示失败回调
                }
            )
        }

        // 延迟一秒后加载原生广告
        lifecycleScope.launch(Dispatchers.Main) {
            // The native ad request waits one second, then runs on the IO dispatcher instead of
            // the main thread.
            delay(1000)
            withContext(Dispatchers.IO) {
                showNativeAd(
                    nativeAdView = binding.nativeAdView2,
                    adScene = "11",
                    onSuccess = {
                        // 原生广告展示成功回调
                    },
                    onFailure = { code, message ->
                        // 原生广告展示失败回调
                    }
                )
            }
        }


        // All eight entries share onClick, which tells them apart by view id.
        binding.tvFeedback.setOnClickListener(this@MeFragment)
        binding.tvHistory.setOnClickListener(this@MeFragment)
        binding.tvNeedVideo.setOnClickListener(this@MeFragment)
        binding.tvDisclaimer.setOnClickListener(this@MeFragment)
        binding.tvCollection.setOnClickListener(this@MeFragment)
        binding.tvSetting.setOnClickListener(this@MeFragment)
        binding.tvInvitation.setOnClickListener(this@MeFragment)
        binding.tvMoreHistory.setOnClickListener(this@MeFragment)
        //观看历史
        viewModel.watchHistory.collectLastWithLifecycle(viewLifecycleOwner.lifecycle) {
            if (it == null) {
                binding.llHistory.visibility = View.GONE
                return@collectLastWithLifecycle
            }
            if (it.data == null) {
                binding.llHistory.visibility = View.GONE
                return@collectLastWithLifecycle
            }



            if ((it.data?.size ?: 0) > 0) {
                binding.llHistory.visibility = View.VISIBLE

                getHistoryAdapter().submitList(it.data ?: mutableListOf())
            } else {
                binding.llHistory.visibility = View.GONE

            }
        }

        // Runs on every user-info emission, both for a logged-in user and for a guest (null).
        viewModel.userInfo.collectWithLifecycle(viewLifecycleOwner.lifecycle) {

            if (it != null) {
                binding.tvUsername.text = "${it.nickname}"

                binding.tvLoginTip.visibility = View.GONE

            } else {
                binding.tvUsername.text = "游客"

                binding.tvLoginTip.visibility = View.VISIBLE
            }


            if (it != null) {
                // History is only requested for a logged-in user, with the arguments 1 and 5. For
                // a guest the section keeps whatever state was last emitted.
                viewModel.loadWatchHistory(it.userId, 1, 5)
            }

            // The spinner is stopped here on every emission, even for guests. Any history request
            // started above completes later through the watchHistory collector.
            getRefreshHelper().finishRefresh()


        }


    }

    /**
     * 设置状态栏高度以适配不同设备的刘海屏或状态栏
     */
    private fun setStatusBarHeight() {
        val statusBarHeight = getNonNullContext().getStatusBarHeight()
        Logger.logError("initStatus", "initStatus:$statusBarHeight")
        // The cast requires viewStatusBar's parent to be a LinearLayout. Assigning layoutParams
        // back is what makes the new height take effect.
        val layoutParams = binding.viewStatusBar.layoutParams as LinearLayout.LayoutParams
        layoutParams.height = statusBarHeight
        binding.viewStatusBar.layoutParams = layoutParams
    }


    /**
     * 刷新
     */
    private fun refreshData() = viewModel.loadUserInfo()


    override fun onClick(view: View?) {
        // Ignores null views and repeat taps that ClickThrottle rejects for the same id.
        if (view == null) return
        val id = view.id
        if (!ClickThrottle.shouldProcess(id)) return
        when (id) {
            binding.tvFeedback.id -> {
                val intent = Intent(context, FeedbackActivity::class.java).putExtras(
                    bundleOf()
                )
                startActivity(intent)
            }

            binding.tvNeedVideo.id -> {
                val intent = Intent(context, LookFilmActivity::class.java).putExtras(
                    bundleOf()
                )
                startActivity(intent)
            }

            binding.tvDisclaimer.id -> {
                val intent = Intent(context, DisclaimerActivity::class.java).putExtras(
                    bundleOf()
                )
                startActivity(intent)
            }

            binding.tvCollection.id -> {


                val intent = Intent(context, MeCollectionActivity::class.java).putExtras(
                    bundleOf()
                )
                startActivity(intent)
            }

            binding.tvHistory.id -> {
                val intent = Intent(context, WatchHistoryActivity::class.java).putExtras(
                    bundleOf()
                )
                startActivity(intent)
            }

            binding.tvSetting.id -> {

                val intent = Intent(context, SettingActivity::class.java).putExtras(
                    bundleOf()
                )
                startActivity(intent)
            }

            binding.tvInvitation.id -> {
                // Uses the view's lifecycleScope, so the share job is cancelled when the view is
                // destroyed.
                viewLifecycleOwner.lifecycleScope.launch {
                    shareCurrentApk(
                        context = getNonNullContext()
                    )
                }
            }

            // Opens the same history screen as tvHistory.
            binding.tvMoreHistory.id -> {

                val intent = Intent(context, WatchHistoryActivity::class.java).putExtras(
                    bundleOf()
                )
                startActivity(intent)
            }
        }

    }

}
