/*
 * A bottom tab bar that shows tabs from TabInfoProvider in a five-column grid and swaps Fragments
 * in a container as tabs are picked. Fragments are registered by position with addTab and kept in
 * tabEntities. selectTab hides the old Fragment, capped at STARTED, and adds or shows the new one
 * at RESUMED, all in one transaction. Until an Activity and container are set, selections are
 * ignored. A position restored or picked before its tab is registered waits in currentPosition
 * until addTab shows it. Valid positions come from the adapter's item count, not from tabEntities.
 */
package com.dorvofen.xytx.film.widget.bottombar

import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import androidx.annotation.IdRes
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter4.BaseQuickAdapter
import com.dorvofen.xytx.film.ColorRes
import com.dorvofen.xytx.film.bean.TabEntity
import java.lang.ref.WeakReference
import app.network3.Logger
import app.tabs.TabAdapter
import app.tabs.TabInfoProvider

/**
 * Stacks a divider, the tab grid and a bottom spacer vertically. These are built in the init block
 * before any Activity is bound.
 */
class BottomView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * 标签切换监听器
     */
    fun interface TabSelectListener {
        /**
         * 当标签被选择时回调
         * @param position 选中的标签位置
         */
        fun onTabSelected(position: Int)
    }

    // 状态保存常量
    private companion object {
        /**
         * The Bundle key under which currentPosition is saved and read back.
         */
        const val STATE_CURRENT_POSITION = "STATE_CURRENT_POSITION"

        /**
         * 创建TabAdapter实例
         */
        fun
                createTabAdapter(): TabAdapter {
            return TabAdapter()
        }

        /**
         * TabAdapter的点击事件处理
         */
        fun
                /**
                 * Clicks on the selected tab or out of range are ignored. Otherwise the listener
                 * is told even when selectTab returned early because the view is not ready or the
                 * tab is unregistered.
                 */
                onTabAdapterClick(bottomView: BottomView, adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
            bottomView.let { manager ->
                if (manager.isValidPosition(position) && position != manager.currentPosition) {
                    // 更新适配器选中状态
                    manager.tabAdapter.setSelectedPosition(position)
                    // 执行标签切换
                    manager.selectTab(position)
                    // 通知监听器
                    manager.tabSelectListener?.onTabSelected(position)
                }
            }
        }
    }

    private var tabSelectListener: TabSelectListener? = null
    /**
     * Only the Activity is held weakly. isReady treats a cleared reference as not ready.
     */
    private var activityRef: WeakReference<FragmentActivity>? = null
    private var fragmentManager: FragmentManager? = null

    @IdRes
    private var containerId: Int = 0
    private val tabAdapter: TabAdapter by lazy { createTabAdapter() }

    // 使用LinkedHashMap保持插入顺序
    private val tabEntities = LinkedHashMap<Int, TabEntity>() // 存储所有标签实体

    /**
     * -1 means nothing has been shown yet. Otherwise this holds the shown tab or the position
     * waiting for addTab.
     */
    var currentPosition = -1
        private set
    private var bottomSpace: View? = null

    init {
        orientation = VERTICAL
        initViews()
    }

    /**
     * 初始化 BottomView
     * @param activity 有效的Activity实例
     * @param containerId 用于显示Fragment的容器ID
     * @param savedInstanceState 用于状态恢复的Bundle
     */
    fun init(
        activity: FragmentActivity,
        @IdRes containerId: Int,
        savedInstanceState: Bundle?
    ) {
        // The order matters. restoreState calls selectTab, which does nothing unless the Activity
        // and container are already set.
        bindActivity(activity)
        setupContainer(containerId)
        restoreState(savedInstanceState)
    }

    /**
     * 添加新标签页
     * @param position 标签位置索引
     * @param fragmentClass Fragment类
     * @param args 传递给Fragment的参数
     * @param tag 唯一标识
     */
    fun addTab(
        position: Int,
        fragmentClass: Class<*>,
        args: Bundle? = null,
        tag: String = "tab_$position"
    ) {
        if (position < 0) return // 排除无效位置
        val tabEntity = TabEntity(fragmentClass, args, tag)
        tabEntities[position] = tabEntity
        // 如果位置与currentPosition匹配且已就绪，立即切换
        if (position == currentPosition && isReady()) {
            selectTab(position)
        }
    }


    /**
     * 释放资源
     */
    fun release() {
        // containerId, currentPosition and the adapter's list survive. A later bindActivity makes
        // the view ready again, but tabs must be added again. setBottomViewHeight does nothing
        // after this.
        tabSelectListener = null
        activityRef?.clear()
        activityRef = null
        fragmentManager = null
        bottomSpace = null
        tabEntities.clear()
    }

    /**
     * 绑定Activity和FragmentManager
     */
    fun bindActivity(activity: FragmentActivity) {
        activityRef = WeakReference(activity)
        fragmentManager = activity.supportFragmentManager
    }

    /**
     * 解绑Activity
     */
    fun detach() {
        release()
    }

    /**
     * 切换错误处理
     */
    fun onSwitchError(position: Int, exception: Exception) {
        Logger.logDebug("BottomView", "selectTab($position) failed: $exception")
    }

    /**
     * 检查管理器状态是否就绪
     */
    fun isReady(): Boolean {
        return activityRef?.get() != null && fragmentManager != null && containerId != 0
    }

    /**
     * 验证位置是否有效
     */
    fun isValidPosition(position: Int): Boolean {
        // A tab registered beyond the adapter's list can never be selected.
        return position >= 0 && position < tabAdapter.itemCount
    }

    /**
     * 初始化视图
     */
    fun initViews() {
        val recyclerView = RecyclerView(context)
        recyclerView.layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)

        recyclerView.layoutManager = GridLayoutManager(recyclerView.context, 5)
        recyclerView.adapter = tabAdapter
        recyclerView.overScrollMode = OVER_SCROLL_NEVER


        val spacer = View(context)
        spacer.layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, 0)
        bottomSpace = spacer


        tabAdapter.setOnItemClickListener { adapter, view, position ->
            onTabAdapterClick(this, adapter, view, position)
        }

        // With an empty list, isValidPosition is false for every position, so no tab can be
        // switched.
        val list = TabInfoProvider.INSTANCE.buildTabs()
        if (list.isNotEmpty()) {
            tabAdapter.submitList(list)
        }

        val divider = View(context)
        divider.layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, 1)
        divider.setBackgroundColor(ContextCompat.getColor(divider.context, ColorRes.color_e5e5e5))
        addView(divider)
        addView(recyclerView)
        // Top to bottom, the children are the 1px divider, the grid and the spacer.
        addView(bottomSpace)
    }

    /**
     * 设置底部间隔View高度
     */
    fun setBottomViewHeight(spacerHeight: Int) {
        // The height is in pixels. Each call replaces the spacer's layout params.
        bottomSpace?.layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, spacerHeight)
    }

    /**
     * 设置标签切换监听器
     */
    fun setTabSelectListener(listener: TabSelectListener) {
        tabSelectListener = listener
    }

    /**
     * 设置Fragment容器ID
     */
    fun setupContainer(@IdRes containerId: Int) {
        this.containerId = containerId
    }


    /**
     * 恢复存储的状态
     */
    fun restoreState(savedInstanceState: Bundle?) {
        // 优先从保存状态恢复
        savedInstanceState?.let {
            // A Bundle without the key yields 0.
            currentPosition = it.getInt(STATE_CURRENT_POSITION, 0)
            Logger.logDebug(
                "savedInstanceState",
                "savedInstanceState:$currentPosition"
            )
        }

        // 确保配置有效
        if (isValidPosition(currentPosition)) {
            tabAdapter.setSelectedPosition(currentPosition)
            selectTab(currentPosition)
        } else if (tabAdapter.itemCount > 0) {
            // 默认选择第一个标签
            tabAdapter.setSelectedPosition(0)
            selectTab(0)
        }
    }

    /**
     * 切换到指定位置的标签
     */
    fun selectTab(position: Int) {
        if (!isReady() || !isValidPosition(position)) {
            return
        }

        val activity = activityRef?.get() ?: return
        val fm = fragmentManager ?: return

        // When nothing is shown and some other tab is missing, the transaction is started but,
        // with no entity, never committed, so the switch is dropped.
        if (currentPosition == -1 && tabEntities[position] == null) {
            // Nothing is shown yet; remember the position so addTab shows it once registered.
            currentPosition = position
            return
        }

        val transaction = fm.beginTransaction()
        transaction.setReorderingAllowed(true)

        try {
            // 隐藏当前可见的Fragment
            if (currentPosition != -1 && currentPosition != position) {
                tabEntities[currentPosition]?.let { entity ->
                    fm.findFragmentByTag(entity.tag)?.let { fragment ->
                        transaction.hide(fragment)
                        // Capping at STARTED pauses the hidden Fragment while keeping its views.
                        transaction.setMaxLifecycle(fragment, Lifecycle.State.STARTED)
                    }
                }
            }

            // 显示或创建目标Fragment
            tabEntities[position]?.let { entity ->
                var fragment = fm.findFragmentByTag(entity.tag)

                // The Fragment is created through the manager's factory, and args are attached
                // before it is added under the entity's tag so later lookups find it.
                if (fragment == null) {
                    // 创建新的Fragment实例
                    fragment = fm.fragmentFactory.instantiate(
                        activity.classLoader,
                        entity.fragmentClass.name
                    )
                    entity.args?.let { args ->
                        fragment.arguments = args
                    }
                    transaction.add(containerId, fragment, entity.tag)
                } else {
                    // 显示已存在的Fragment
                    transaction.show(fragment)
                }

                transaction.setMaxLifecycle(fragment, Lifecycle.State.RESUMED)
                // 更新当前位置
                currentPosition = position

                // 更新选中状态
                tabAdapter.setSelectedPosition(position)
                // 提交事务 - 使用状态安全方法
                if (fm.isStateSaved) {
                    // Calling commit after state is saved would throw IllegalStateException, so
                    // the transaction is committed with possible state loss instead.
                    transaction.commitAllowingStateLoss()
                } else {
                    transaction.commit()
                }
            }
        } catch (e: Exception) {
            // Nothing is committed, so the current tab stays shown and selected.
            if (currentPosition != -1) {
                // The click handler highlights the target before calling selectTab, so the
                // highlight is moved back here.
                tabAdapter.setSelectedPosition(currentPosition)
            }
            onSwitchError(position, e)
        }
    }

    /**
     * 保存状态到Bundle
     */
    fun onSaveInstanceState(outState: Bundle) {
        // The saved value may be -1, and restoreState then falls back to the first tab.
        outState.putInt(STATE_CURRENT_POSITION, currentPosition)
    }


}
