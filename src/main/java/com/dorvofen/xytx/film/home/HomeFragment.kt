/*
 * Builds the home screen: a tab pager fed by the view model's tab list, search and history
 * shortcuts, and a watch-time badge that opens a reward-ad and banner-ad dialog. initView wires
 * everything for each new view, and lazyLoad starts the tab fetch. Its results come back through
 * homeTabInfo, which refills tabIds and tabTitles. The adapter and the tab mediator read those two
 * lists directly. The badge, its countdown and its shake loop exist only when there is no user
 * info or riskFlag is not 1, and onHiddenChanged restarts the shake loop under that same check.
 */
package com.dorvofen.xytx.film.home

import film.home.adapter.HomePagerAdapter
import android.animation.Keyframe
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.content.Intent
import android.content.res.Resources
import android.util.TypedValue
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.viewpager2.widget.ViewPager2
import com.anythink.core.api.ATAdInfo
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.dorvofen.xytx.film.bean.UserInfo
import com.dorvofen.xytx.film.databinding.FragmentHomeBinding
import com.dorvofen.xytx.film.home.vm.HomeVM
import com.dorvofen.xytx.film.me.activity.WatchHistoryActivity
import com.dorvofen.xytx.film.search.SearchActivity
import com.dorvofen.xytx.film.widget.watch.WatchTimeManager
import com.dorvofen.xytx.film.widget.dialog.SearchTipDialog
import dagger.hilt.android.AndroidEntryPoint
import app.command.AdEvent
import app.command.CommandHub
import javax.inject.Inject
import kotlin.math.pow
import kotlin.time.Duration.Companion.milliseconds
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.network3.Logger
import org.dradanix.ioliya.base.ext.collectWithLifecycle
import org.dradanix.ioliya.base.ext.getStatusBarHeight
import org.dradanix.ioliya.base.ext.setDebouncedClickListener
import app.core.FilmUtils

@AndroidEntryPoint
class HomeFragment : HiltHomeFragment<HomeVM, FragmentHomeBinding>() {

    @Inject
    lateinit var appEventHubs: CommandHub

    /**
     * Built inside the tab collector each time a new view gets its first result. It
     * holds the tabIds list itself, so in-place edits to tabIds reach the adapter.
     */
    private lateinit var pagerAdapter: HomePagerAdapter

    private val pageData: MutableList<Any> = mutableListOf()
    /**
     * Holds one title per tab. It is cleared and refilled in the same order as tabIds, so index i
     * in both lists always names the same tab.
     */
    private val tabTitles: MutableList<CharSequence> = mutableListOf()
    private val tabIds: MutableList<String> = mutableListOf()

    @get:JvmName("homeViewModel")
    private val viewModel: HomeVM by viewModels()

    override fun getViewModel(): HomeVM = viewModel

    /**
     * This only starts the fetch. The tabs appear when the collector in initView receives the
     * emitted list.
     */
    override fun lazyLoad() {
        viewModel.loadHomeTabInfo()
    }

    /**
     * 调整搜索框上边距，兼容沉浸式状态栏
     */
    private fun adjustSearchMargin() {
        // The margin is the status bar height plus 10 dp. For example, a 72 px status bar at
        // density 3 gives 72 + 30 = 102 px.
        val statusBarHeight = getNonNullContext().getStatusBarHeight()
        val layoutParams = binding.tvSearch.layoutParams as ConstraintLayout.LayoutParams
        
        layoutParams.topMargin = statusBarHeight + 10.dp
        binding.tvSearch.layoutParams = layoutParams
    }
    
    /** 扩展属性：dp 转 px */
    private val Int.dp: Int
        get() = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            this.toFloat(),
            Resources.getSystem().displayMetrics
        ).toInt()

    override fun initView() {
        adjustSearchMargin()
        binding.viewPager.registerOnPageChangeCallback(PageChangeListener())
        // An empty emission is ignored, so the tabs already shown stay in place.
        viewModel.homeTabInfo.collectWithLifecycle(viewLifecycleOwner.lifecycle) {
            if (it.isNotEmpty()) {
                tabIds.clear()
                tabTitles.clear()
                // sortedBy is stable, so tabs with equal sort values keep the order they arrived
                // in.
                it.sortedBy { item -> item.sort }.forEach { item ->
                    tabTitles.add(item.title)
                    tabIds.add(item.id)
                }
                // The adapter is still null only for the first non-empty result on this view.
                // Later results reuse the adapter and just call notifyDataSetChanged on it.
                if (binding.viewPager.adapter == null) {
                    pagerAdapter = HomePagerAdapter(tabIds, childFragmentManager, viewLifecycleOwner.lifecycle)
                    binding.viewPager.adapter = pagerAdapter
                    TabLayoutMediator(
                        binding.tabLayout,
                        binding.viewPager
                    ) { tab: TabLayout.Tab, position: Int ->
                        tab.text = tabTitles[position]
                    }.attach()
                    // Keeps one page on each side of the current page created.
                    binding.viewPager.offscreenPageLimit = 1
                } else {
                    pagerAdapter.notifyDataSetChanged()
                }
            }
        }

        val accountInfo: UserInfo? = FilmUtils.getInstance().userInfo
        // A riskFlag of 1 hides the badge and skips the countdown, the click handler and the shake
        // loop.
        if (accountInfo != null && accountInfo.riskFlag == 1){
            binding.flGetTime.visibility = View.GONE
        }else{
            binding.flGetTime.visibility = View.VISIBLE
            viewLifecycleOwner.lifecycleScope.launch {
                // Collection stops when the view drops below STARTED and resumes when it returns,
                // so the text only updates while the fragment is visible.
                repeatOnLifecycle(Lifecycle.State.STARTED) {
                    WatchTimeManager.remainingSeconds.collect {
                        binding.tvWatchTime.text = FilmUtils.formatDuration(it)
                    }
                }
            }
            binding.flGetTime.setDebouncedClickListener {
                // The first callback plays the reward ad. The second must receive a FrameLayout,
                // or the cast below throws.
                SearchTipDialog(getNonNullContext(),"浏览完成1次激励视频即可获得40分钟免费观影时长，快来参与吧！",{
                    // When the ad info is null, the event is sent with an empty ad code.
                    showRewardAd(1, "3", { info: ATAdInfo? ->
                        appEventHubs.rewardCommand.send(AdEvent.AddLookVideoTime(adBehavior = "reward", adCode = info?.networkPlacementId.orEmpty()))
                    }, {
                        //关闭回调
                    }, { code, msg ->

                    })
                },{
                    // This uses the fragment's scope, not the view's. It waits 500 ms and then
                    // switches to Main, because the banner touches views.
                    lifecycleScope.launch(Dispatchers.IO) {
                        delay(500)
                        withContext(Dispatchers.Main) {
                            showBannerAd(it as FrameLayout,"9", {
                                //关闭回调
                            }, { code, msg ->

                            })
                        }
                    }
                }).show()
            }
            startShake()
        }


        // Both shortcuts pass "-1" under the same extra key.
        binding.tvSearch.setDebouncedClickListener {
            startActivity(
                Intent(
                    context, SearchActivity::class.java
                ).putExtras(
                    bundleOf(
                        "search_keywords" to "-1",
                    )
                )
            )
        }
        binding.ivHistory.setDebouncedClickListener {
            startActivity(Intent(context, WatchHistoryActivity::class.java).putExtras(bundleOf("search_keywords" to "-1")))
        }

    }

    /**
     * Kept so that a call arriving during a running shake is ignored instead of restarting the
     * animation.
     */
    private var shakeAnimator: ObjectAnimator? = null

    private var shakeJob: Job? = null

    private fun startShakeAnimation(view: View) {
        if (shakeAnimator != null && shakeAnimator!!.isRunning) {
            return // 动画已在运行
        }
        val width = view.width
        val height = view.height
        // A size of zero means the view has not been laid out yet. view.post retries after the
        // next layout pass.
        if (width == 0 || height == 0) {
            view.post { startShakeAnimation(view) }
            return
        }

        val keyframes = mutableListOf<Keyframe>()
        // 初始位置
        val startFraction = 0f
        val startKeyframe = Keyframe.ofFloat(startFraction, 0f)
        startKeyframe.interpolator = AccelerateDecelerateInterpolator()
        keyframes.add(startKeyframe)

        val steps = 30 // 摆动次数，次数越多越丝滑，但数据量增大
        // 基础幅度（旋转角度）
        val baseAmplitudePx = 12f
        // 衰减因子，决定摆动衰减速度
        val decay = 0.89f

        // Keyframe times are (i+1)/31. For example, i=0 gives about 0.032 with -12°, i=1 gives
        // about 0.065 with +10.68° (12 × 0.89), and i=29 gives about 0.968 with about +0.41° (12 ×
        // 0.89^29). The end keyframe at 1 then returns the rotation to 0.
        for (i in 0 until steps) {
            // 尽量均匀分布时间点，保证时间连续性
            val time = (i + 1) * (1f / (steps + 1))
            // 计算当前摆动幅度（衰减）
            val amplitude = baseAmplitudePx * decay.pow(i)
            // 方向交替（正负）
            val direction = if (i % 2 == 0) -1f else 1f
            val value = amplitude * direction
            val kf = Keyframe.ofFloat(time, value)
            // 使用 AccelerateDecelerateInterpolator 让摆动更平滑
            kf.interpolator = AccelerateDecelerateInterpolator()
            // A keyframe's interpolator shapes the segment from the previous keyframe to this one.
            keyframes.add(kf)
        }

        // 结束位置（回到中心）
        val endKeyframe = Keyframe.ofFloat(1f, 0f)
        keyframes.add(endKeyframe)

        val holder = PropertyValuesHolder.ofKeyframe(View.ROTATION, *keyframes.toTypedArray())
        shakeAnimator = ObjectAnimator.ofPropertyValuesHolder(view, holder).apply {
            // 4000 ms across 31 segments gives each swing about 129 ms.
            duration = 4000 // 动画时长
        }
        shakeAnimator!!.start()
    }

    /**
     * Each time the view reaches STARTED, this waits 3 s and then shakes. Every call replaces the
     * previous loop.
     */
    private fun startShake(){
        // Cancelling first stops initView and onHiddenChanged from stacking parallel loops.
        shakeJob?.cancel()
        shakeJob = viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                Logger.d("lifecycleScope", "动画执行")
                // The block runs once each time the view enters STARTED, not repeatedly while it
                // stays started.
                delay(3000.milliseconds)
                startShakeAnimation(binding.ivPlayerTime)
            }
        }
    }

    /**
     * This runs on both hide and show, and each time it replaces the shake loop via startShake.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        val accountInfo: UserInfo? = FilmUtils.getInstance().userInfo
        if (accountInfo == null || accountInfo.riskFlag != 1) {
            startShake()
        }
    }

    class PageChangeListener : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)
        }
    }

}
