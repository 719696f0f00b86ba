/*
 * Shows a bottom sheet with a film's name, type, actors, area, year and description, sized to fill
 * the screen below the video area. The data comes only through the constructor, so a sheet that is
 * recreated from saved state closes itself in onCreate. onViewCreated fills the text views, and
 * onStart sizes the sheet. The height is the screen height minus the bottom edge of the video
 * container on screen. It is computed at once when the container already has a height, or after
 * its next layout pass otherwise.
 */
package com.dorvofen.xytx.film.player.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.dorvofen.xytx.film.ViewIds
import com.dorvofen.xytx.film.bean.FilmIntroduceEntity
import com.dorvofen.xytx.film.databinding.DialogVideoIntroduceBinding
import com.google.android.material.R

/**
 * Both parameters default to null; without filmInfo, onViewCreated returns early and leaves the
 * inflated texts and the close button untouched.
 */
class VideoIntroduceDialog(private val videoName: String? = null, private val filmInfo: FilmIntroduceEntity? = null) : BottomSheetDialogFragment(){
    private lateinit var binding: DialogVideoIntroduceBinding

    companion object {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A sheet the system recreates has lost its film, which only the opening screen holds.
        if (savedInstanceState != null) dismiss()
    }

    // 弹窗视图创建：绑定并返回内容视图
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DialogVideoIntroduceBinding.inflate(inflater)
        return binding.root
    }

    // 弹窗显示后回调：配置底部弹窗高度与拖拽行为
    override fun onStart() {
        super.onStart()
        // Sizing waits for onStart because the sheet frame is looked up through the shown dialog;
        // onStart repeats on each return to view, and so does the sizing.
        setupBottomSheet()
    }

    // 视图准备完成后回调：绑定视频信息到 UI
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (filmInfo == null){
            return
        }
        binding.tvVideoName.text = "$videoName"
        // This rule holds for each field below: only an exact empty string shows 未知, and any other
        // value follows its label.
        if (filmInfo.type == ""){
            binding.tvCategory.text = "类型:未知"
        }else{
            binding.tvCategory.text = "类型:"+filmInfo.type
        }
        if (filmInfo.actors == ""){
            binding.tvActorContent.text = "未知"
        }else{
            binding.tvActorContent.text = filmInfo.actors.toString()
        }
        if (filmInfo.area == ""){
            binding.tvArea.text = "地区:未知"
        }else{
            binding.tvArea.text = "地区:"+filmInfo.area
        }
        if (filmInfo.year == ""){
            binding.tvTime.text = "时间:未知"
        }else{
            binding.tvTime.text = "时间:"+filmInfo.year
        }
        if (filmInfo.description == ""){
            binding.tvDialogContent.text = "未知"
        }else{
            binding.tvDialogContent.text = filmInfo.description.toString()
        }
        binding.ivClose.setOnClickListener { dismissDialog(it) }
    }

    // 关闭弹窗
    private fun dismissDialog(view: View) {
        dismiss()
    }

    // 配置底部弹窗（BottomSheetDialog）
    private fun setupBottomSheet() {
        // Sizing is skipped when the dialog is not a BottomSheetDialog or has no frame with the
        // Material design_bottom_sheet id.
        val bottomSheetDialog = dialog as? BottomSheetDialog ?: return
        val bottomSheet = bottomSheetDialog.findViewById<FrameLayout>(R.id.design_bottom_sheet) ?: return
        // 弹窗高度为视频区域下方剩余的屏幕高度
        val videoContainer = requireActivity().findViewById<View>(ViewIds.fl_video_container)
        // A zero height means the container has not been measured, or was measured at zero height.
        // If no layout is pending, its current size is used; otherwise a one-shot listener waits
        // for the next layout. A missing container leaves the sheet at its default height.
        if (videoContainer != null && videoContainer.height != 0) {
            adjustBottomSheetHeight(bottomSheet, videoContainer)
        } else {
            videoContainer?.let { container ->
                if (container.isLaidOut && !container.isLayoutRequested) {
                    applyBottomSheetHeight(bottomSheet, container)
                } else {
                    container.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                        override fun onLayoutChange(
                            view: View,
                            left: Int,
                            top: Int,
                            right: Int,
                            bottom: Int,
                            oldLeft: Int,
                            oldTop: Int,
                            oldRight: Int,
                            oldBottom: Int
                        ) {
                            // Removing the listener first makes it fire once, so later layout
                            // passes of the video area do not resize the sheet again.
                            view.removeOnLayoutChangeListener(this)
                            applyBottomSheetHeight(bottomSheet, view)
                        }
                    })
                }
            }
        }
        // 设置背景透明
        bottomSheet.setBackgroundColor(Color.TRANSPARENT)
        // 设置窗口布局，确保占满宽度
        bottomSheetDialog.window?.let { window ->
            window.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            window.setGravity(Gravity.BOTTOM)
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
    }

    // 根据视频区域设置底部弹窗高度
    private fun applyBottomSheetHeight(bottomSheet: FrameLayout, videoContainer: View) {
        adjustBottomSheetHeight(bottomSheet, videoContainer)
    }

    // 调整底部弹窗高度并配置行为
    private fun adjustBottomSheetHeight(bottomSheet: FrameLayout, videoContainer: View) {
        val location = IntArray(2)
        videoContainer.getLocationOnScreen(location)
        // Example: the container's top is at 200 px and its height is 600, so videoBottom is 800;
        // on a screen 2400 px high, dialogHeight is 1600.
        val videoBottom = location[1] + videoContainer.height
        // The clamp keeps the height at 0 when the video extends past the screen height.
        val dialogHeight = (resources.displayMetrics.heightPixels - videoBottom).coerceAtLeast(0)
        bottomSheet.layoutParams = bottomSheet.layoutParams.apply {
            height = dialogHeight
        }
        // 配置 BottomSheetBehavior
        val behavior = BottomSheetBehavior.from(bottomSheet)
        behavior.isFitToContents = true
        behavior.skipCollapsed = true
        behavior.isDraggable = true
        // peekHeight and maxHeight both equal dialogHeight, so the sheet has a single height and
        // never grows into the video area.
        behavior.peekHeight = dialogHeight
        behavior.maxHeight = dialogHeight
        behavior.state = 3
    }
}
