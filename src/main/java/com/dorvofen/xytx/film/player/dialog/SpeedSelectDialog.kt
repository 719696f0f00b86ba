/*
 * Shows a dialog docked to the right edge that lists playback speeds, highlights the entry
 * matching the current speed and reports a tapped speed to the caller. onCreate inflates the
 * binding before it sizes the window and fills the list, because setupRecyclerView reads the
 * binding's list view. A tap shows a toast with the speed text, moves the highlight, passes the
 * entry's speed to onSpeedSelected and dismisses, so the callback runs at most once for each time
 * the dialog is shown.
 */
package com.dorvofen.xytx.film.player.dialog

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.dorvofen.xytx.film.StyleRes
import com.dorvofen.xytx.film.bean.PlayerSpeedEntity
import com.dorvofen.xytx.film.databinding.DialogSpeedRightBinding
import film.player.adapter.PlayerSpeedAdapter
import org.dradanix.ioliya.base.ext.showToast

/**
 * 右侧倍速选择弹窗
 */
class SpeedSelectDialog(
    private val activity: Activity,
    private val speeds: List<PlayerSpeedEntity>,
    private val currentSpeed: Float,
    private val onSpeedSelected: (Float) -> Unit
) : Dialog(activity, StyleRes.RightSpeedDialogStyle) {

    private lateinit var binding: DialogSpeedRightBinding
    /**
     * The same instance serves both the click lookup and the initial highlight, so item positions
     * match in both places.
     */
    private val adapter by lazy { PlayerSpeedAdapter(activity) }
    // 弹窗创建与初始化：配置内容视图、窗口样式与倍速列表
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DialogSpeedRightBinding.inflate(LayoutInflater.from(activity))
        setContentView(binding.root)
        configureWindow()
        setupRecyclerView()
    }

    // 配置窗口：右侧显示、透明背景、半透明区域与固定宽高
    private fun configureWindow() {
        window?.let {
            it.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            it.setDimAmount(0.4f)
            // Width is 160 dp turned into pixels and truncated: at a density of 2.75 that is 440
            // px, while the height fills the screen.
            it.setLayout(
                (160 * activity.resources.displayMetrics.density).toInt(),
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            it.setGravity(Gravity.END or Gravity.CENTER_VERTICAL)
        }
    }

    // 设置倍速列表：LinearLayoutManager + Adapter + 点击回调
    private fun setupRecyclerView() {
        binding.rvSpeed.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
        binding.rvSpeed.adapter = adapter
        adapter.setOnItemClickListener { updater, view, position ->
            val speedEntity = adapter.items[position] as PlayerSpeedEntity
            activity.showToast(speedEntity.speedText.toString())
            adapter.selectSpeed(position)
            // The callback runs before dismiss, so the caller receives the new speed while the
            // dialog is still on screen.
            onSpeedSelected(speedEntity.speed)
            dismiss()
        }
        // The selection is set once submitList has applied the list. indexOfFirst compares floats
        // exactly and returns -1 when currentSpeed is not listed, so the clamp to 0 highlights the
        // first entry instead.
        adapter.submitList(speeds)
        adapter.selectSpeed(speeds.indexOfFirst { it.speed == currentSpeed }.coerceAtLeast(0))
    }
}
