/*
 * Shows a dialog on the right side that lists episodes in a vertical RecyclerView and scrolls the
 * current episode near the middle. onCreate inflates the binding, sizes the window and sets up the
 * list. A click on an unchecked episode marks it selected in the adapter, reports its position
 * through onEpisodeSelected, then closes the dialog. A click on the episode that is already
 * checked only closes the dialog. The binding is lateinit, so scrolling and click handling rely on
 * onCreate having run first.
 */
package com.dorvofen.xytx.film.player.dialog

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter4.BaseQuickAdapter
import com.dorvofen.xytx.film.StyleRes
import com.dorvofen.xytx.film.bean.VideoEpisodeEntity
import com.dorvofen.xytx.film.databinding.DialogEpisodeRightBinding
import film.player.adapter.EpisodeRightAdapter

class EpisodeRightDialog(
    private val activity: Activity,
    private val episodes: List<VideoEpisodeEntity>,
    private val currentIndex: Int,
    private val onEpisodeSelected: (Int) -> Unit,
) : Dialog(activity, StyleRes.RightSpeedDialogStyle) {

    private lateinit var binding: DialogEpisodeRightBinding

    private val adapter by lazy {
        EpisodeRightAdapter()
    }

    /**
     * 滚动到当前选中剧集
     */
    private fun scrollToCurrentEpisode() {
        val layoutManager = binding.rvEpisodeRight.layoutManager as LinearLayoutManager
        // Assumes each row is 48dp tall. For example, at density 3 that is 144px, and a 1000px
        // list gives an offset of (1000-144)/2 = 428, which places the row roughly in the centre.
        val itemHeight = (48 * activity.resources.displayMetrics.density).toInt()
        val recyclerViewHeight = binding.rvEpisodeRight.height
        // When the list is shorter than one row, the offset is clamped to 0, so the row is aligned
        // to the top instead of using a negative offset.
        val offset = maxOf((recyclerViewHeight - itemHeight) / 2, 0)

        // 使用 scrollToPositionWithOffset 来精确控制位置
        layoutManager.scrollToPositionWithOffset(currentIndex, offset)
    }

    /**
     * 处理剧集项点击
     */
    private fun onEpisodeItemClick(updater: BaseQuickAdapter<*, *>, itemView: View, position: Int) {
        // Clicks on positions outside the list, or on items that are not episodes, are ignored.
        val episode = adapter.items.getOrNull(position) as? VideoEpisodeEntity ?: return

        if (episode.checked) {
            // 点击已选中的剧集，仅关闭对话框
            dismiss()
            return
        }

        // 更新选中状态
        adapter.selectEpisode(position)
        onEpisodeSelected(position)
        dismiss()
    }

    /**
     * 配置对话框窗口
     */
    private fun configureWindow() {
        window?.let { window ->
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            window.setDimAmount(0.4f) // 背景遮罩透明度
            
            // 设置对话框宽度和高度
            val width = (200 * activity.resources.displayMetrics.density).toInt()
            // The width is fixed at 200dp (600px at density 3), and the height fills the screen.
            window.setLayout(width, ViewGroup.LayoutParams.MATCH_PARENT)
            
            // 设置对话框位置到右侧
            window.setGravity(Gravity.END or Gravity.CENTER_VERTICAL)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DialogEpisodeRightBinding.inflate(LayoutInflater.from(activity))
        setContentView(binding.root)
        
        // 配置对话框窗口
        configureWindow()
        
        // 设置RecyclerView
        setupRecyclerView()
    }

    /**
     * 设置RecyclerView
     */
    private fun setupRecyclerView() {
        binding.rvEpisodeRight.layoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
        binding.rvEpisodeRight.adapter = adapter
        adapter.setOnItemClickListener { updater, itemView, position ->
            onEpisodeItemClick(updater, itemView, position)
        }
        adapter.submitList(episodes)

        // 将当前选中剧集滚动到中间
        if (currentIndex in 0 until episodes.size) {
            // The scroll is posted so that it runs after layout, when the RecyclerView height is
            // known. The range check above skips indexes such as -1 or episodes.size.
            binding.rvEpisodeRight.post {
                scrollToCurrentEpisode()
            }
        }
    }

}
