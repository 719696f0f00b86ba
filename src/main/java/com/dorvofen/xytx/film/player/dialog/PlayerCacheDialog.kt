/*
 * Shows a bottom-anchored dialog with a video name and episode and follows one DownloadTask from
 * start to stop. onCreate sets up the window and views and starts collecting the task's progress
 * in lifecycleScope, then starts the task. onStop stops the task, so dismissing the dialog ends
 * the run. Each progress value goes to showProgress, which updates the status text and, for
 * non-negative values, the bar and the percent label.
 */
package com.dorvofen.xytx.film.player.dialog

import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.view.Window
import androidx.activity.ComponentDialog
import androidx.lifecycle.lifecycleScope
import app.download.DownloadTask
import com.dorvofen.xytx.film.databinding.DialogPlayerCacheBinding
import kotlinx.coroutines.launch

/**
 * 缓存弹窗：影片名与剧集，缓存进度与状态；关闭即停止缓存。
 */
class PlayerCacheDialog(
    activity: Activity,
    private val videoName: String,
    private val episode: String,
    private val task: DownloadTask,
) : ComponentDialog(activity) {

    private lateinit var binding: DialogPlayerCacheBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        binding = DialogPlayerCacheBinding.inflate(layoutInflater)
        setContentView(binding.root)
        window?.let {
            it.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            it.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            it.setGravity(Gravity.BOTTOM)
        }
        binding.tvCacheVideoName.text = videoName
        binding.tvCacheEpisode.text = episode
        binding.ivCacheClose.setOnClickListener {
            dismiss()
        }
        // Collection runs in the dialog's lifecycleScope, so it is cancelled together with the
        // dialog's lifecycle rather than outliving it.
        lifecycleScope.launch {
            task.observeProgress(videoName, episode).collect { showProgress(it as Int) }
        }
        task.start()
    }

    override fun onStop() {
        task.stop()
        super.onStop()
    }

    // -1: the run failed; 100: every byte is cached.
    private fun showProgress(percent: Int) {
        binding.tvCacheStatus.text = when (percent) {
            -1 -> "缓存失败"
            100 -> "缓存完成"
            else -> "缓存中"
        }
        // Example: -1 shows the failure text and returns, leaving the bar and label at their last
        // values. 45 shows the in-progress text, sets the bar to 45 and the label to "45%".
        if (percent < 0) return
        binding.pbCacheProgress.progress = percent
        binding.tvCacheProgress.text = "$percent%"
    }
}
