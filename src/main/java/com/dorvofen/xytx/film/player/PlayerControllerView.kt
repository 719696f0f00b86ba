/*
 * A player control overlay that inflates its layout into itself, forwards button clicks and
 * time-bar scrubbing to one Callback, and redraws the state the host pushes in through its
 * setters. Scrub positions are reported as per-mille progress (0..1000), computed from the
 * duration stored by updateProgress, so progress stays 0 until a positive duration has arrived.
 * While the user drags, the scrubbing flag stops updateProgress from moving the bar under the
 * finger. setFullscreen switches between the portrait buttons and the landscape controller row and
 * adjusts padding and margins to match.
 */
package com.dorvofen.xytx.film.player

import android.content.Context
import android.content.res.Resources
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.view.isVisible
import androidx.media3.common.util.UnstableApi
import androidx.media3.ui.TimeBar
import com.dorvofen.xytx.film.DrawableRes
import com.dorvofen.xytx.film.databinding.LayoutPlayerControllerBinding
import app.network3.Logger

@UnstableApi
class PlayerControllerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    interface Callback {
        fun onEpisode()
        fun onPlayPause()
        fun onNext()
        fun onSeekComplete(progressPerMille: Int, canceled: Boolean)
        fun onSeeking(progress: Int)
        fun onScrubStart()
        fun onBack()
        fun onFullscreen()
        fun onQuality()
        fun onMore()
        fun onSpeed()
    }

    /**
     * Inflated with attachToParent true, so the layout becomes this view's child during
     * construction.
     */
    private val binding = LayoutPlayerControllerBinding.inflate(
        LayoutInflater.from(context),
        this,
        true
    )

    var callback: Callback? = null

    private var duration = 0L
    /**
     * True from scrub start to scrub stop; updateProgress reads it to leave the bar position
     * alone.
     */
    private var scrubbing = false

    init {
        binding.btnBack.setOnClickListener { callback?.onBack() }
        binding.btnMore.setOnClickListener { callback?.onMore() }
        binding.btnPlayPause.setOnClickListener { callback?.onPlayPause() }
        binding.btnNextLandscape.setOnClickListener { callback?.onNext() }
        binding.btnSpeed.setOnClickListener { callback?.onSpeed() }
        binding.btnQuality.setOnClickListener { callback?.onQuality() }
        binding.btnFullscreen.setOnClickListener { Logger.logError("initController", "btnFullscreen")
        callback?.onFullscreen() }
        binding.btnPlayPauseLandscape.setOnClickListener { callback?.onPlayPause() }
        binding.btnNextLandscape.setOnClickListener { callback?.onNext() }
        binding.btnEpisode.setOnClickListener { callback?.onEpisode() }
        binding.timeBar.addListener(object : TimeBar.OnScrubListener {
            override fun onScrubStart(timeBar: TimeBar, position: Long) {
                scrubbing = true
                callback?.onScrubStart()
            }

            override fun onScrubMove(timeBar: TimeBar, position: Long) {
                callback?.onSeeking(toProgress(position))
            }

            // A cancelled scrub reports -1 with canceled true. Otherwise the bar is pinned to the
            // release point before the per-mille value is sent.
            override fun onScrubStop(timeBar: TimeBar, position: Long, canceled: Boolean) {
                scrubbing = false
                if (canceled) {
                    callback?.onSeekComplete(-1, true)
                } else {
                    binding.timeBar.setPosition(position)
                    callback?.onSeekComplete(toProgress(position), false)
                }
            }
        })
    }

    fun setTitle(title: String) {
        binding.titleTxt.text = title
    }

    fun setQualityText(text: String) {
        binding.btnQuality.text = text
    }

    fun setSpeedText(text: String) {
        binding.btnSpeed.text = text
    }

    /**
     * Fullscreen widens the progress row's side padding from 10 dp to 50 dp, converted with the
     * system display metrics rather than this view's resources.
     */
    fun setFullscreen(fullscreen: Boolean) {
        binding.btnFullscreen.setImageResource(
            if (fullscreen) DrawableRes.ic_fullscreen_exit else DrawableRes.ic_fullscreen
        )
        val paddingDp = if (fullscreen) 50f else 10f
        val paddingPx = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            paddingDp,
            Resources.getSystem().displayMetrics
        ).toInt()
        binding.llProgress.setPadding(
            paddingPx,
            binding.llProgress.paddingTop,
            paddingPx,
            binding.llProgress.paddingBottom
        )
        // In fullscreen the portrait play/pause, fullscreen and more buttons are hidden in favour
        // of the landscape row, and the top bar gets 20 dp top and left margins. Leaving
        // fullscreen zeroes those margins and restores the portrait buttons.
        if(fullscreen){
            binding.btnPlayPause.isVisible = false
            binding.btnFullscreen.isVisible = false
            binding.llLandscapeController.isVisible = true
            binding.btnMore.isVisible = false
            val params = binding.topBar.layoutParams as FrameLayout.LayoutParams
            params.topMargin = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20f,
                Resources.getSystem().displayMetrics
            ).toInt()
            params.leftMargin = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20f,
                Resources.getSystem().displayMetrics
            ).toInt()
            binding.topBar.layoutParams = params
        }else{
            val params = binding.topBar.layoutParams as FrameLayout.LayoutParams
            params.topMargin = 0
            params.leftMargin = 0
            binding.topBar.layoutParams = params
            binding.btnMore.isVisible = true
            binding.btnPlayPause.isVisible = true
            binding.btnFullscreen.isVisible = true
            binding.llLandscapeController.isVisible = false
        }
    }

    /**
     * Both play/pause buttons get the same icon, so whichever row is visible stays current.
     */
    fun setPlaying(playing: Boolean) {
        val icon = if (playing) DrawableRes.ic_pause else DrawableRes.ic_play
        binding.btnPlayPause.setImageResource(icon)
        binding.btnPlayPauseLandscape.setImageResource(icon)
    }

    /**
     * A non-positive duration leaves the stored duration and the bar unchanged, but both labels
     * are still written, and the total shows 00:00.
     */
    fun updateProgress(position: Long, duration: Long) {
        if (duration > 0) {
            this.duration = duration
            binding.timeBar.setDuration(duration)
            if (!scrubbing) {
                binding.timeBar.setPosition(position)
            }
        }
        binding.tvCurrent.text = formatTime(position)
        binding.tvTotal.text = formatTime(duration)
    }

    /**
     * Converts per-mille back to time: progress 250 of a 200000 ms duration gives 50000 ms, shown
     * as 00:50.
     */
    fun updateCurrentTime(progress: Int, duration: Long) {
        val seekPosition = progress * duration / 1000
        binding.tvCurrent.text = formatTime(seekPosition)
    }

    /**
     * The buffered position is applied only after updateProgress has stored a positive duration.
     */
    fun updateBuffered(buffered: Long) {
        if (buffered > 0 && duration > 0) {
            binding.timeBar.setBufferedPosition(buffered)
        }
    }

    fun show() {
        isVisible = true
    }

    fun hideController() {
        isVisible = false
    }

    fun isShowing(): Boolean = isVisible

    /**
     * Example: position 50000 ms of 200000 ms gives 250; the result is clamped to 0..1000.
     */
    private fun toProgress(position: Long): Int {
        if (duration <= 0) return 0
        return ((position * 1000) / duration).toInt().coerceIn(0, 1000)
    }

    /**
     * Hours appear only when non-zero, and zero or negative input shows 00:00.
     */
    private fun formatTime(ms: Long): String {
        if (ms <= 0) return "00:00"
        val totalSeconds = ms / 1000
        val h = totalSeconds / 3600
        val m = (totalSeconds % 3600) / 60
        val s = totalSeconds % 60
        return if (h > 0) {
            String.format("%d:%02d:%02d", h, m, s)
        } else {
            String.format("%02d:%02d", m, s)
        }
    }
}
