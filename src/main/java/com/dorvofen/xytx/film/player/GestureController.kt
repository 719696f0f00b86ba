/*
 * Turns touches on a player surface into taps and into brightness, volume and seek gestures.
 * onTouch passes every event to a GestureDetector for single and double taps. On ACTION_DOWN it
 * also snapshots the brightness, stream volume, position and duration. The first move past
 * touchSlop fixes one mode for the rest of the gesture, and each later move recomputes the value
 * from the total offset since the down point against those snapshots, so the result does not
 * drift. Seeking only updates the preview panel while dragging and calls seekTo once, on release
 * or cancel, which also hides all three panels.
 */
package com.dorvofen.xytx.film.player

import android.app.Activity
import android.content.Context
import android.media.AudioManager
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.core.view.isVisible
import kotlin.math.abs
import kotlin.math.roundToInt
import unnamed.VideoPlayer

/**
 * 手势控制：单击、双击回调监听器，上下滑动调亮度/音量，左右滑动调进度。
 */
class GestureController(
    private val activity: Activity,
    private val playbackController: VideoPlayer,
    private val brightnessPanel: View,
    private val brightnessText: TextView,
    private val volumePanel: View,
    private val volumeText: TextView,
    private val seekPanel: View,
    private val seekDeltaText: TextView,
    private val seekTimeText: TextView
) : View.OnTouchListener {

    private val audioManager: AudioManager =
        activity.getSystemService(Context.AUDIO_SERVICE) as AudioManager
    /**
     * Upper bound used both to scale a vertical swipe into volume steps and to turn the chosen
     * level back into a percentage.
     */
    private val maxVolume: Int = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC)

    private var downX = 0f

    var downY: Float = 0f;

    /**
     * Set on ACTION_DOWN; every move is measured against these snapshots, not against the previous
     * event.
     */
    private var startPosition: Long = 0
    /**
     * Holds the latest move position; the release handler uses lastX to commit the seek.
     */
    private var lastY = 0f
    private var lastX = 0f
    private var startBrightness = 0f
    private var startVolume = 0
    private var gestureMode = GESTURE_NONE
    var listener: GestureListener? = null
    private var duration: Long = 0

    /**
     * A negative screenBrightness means the window follows the system setting, so 0.5 is used as
     * the starting level for the swipe instead.
     */
    fun getStartBrightness(): Float {
        val lp = activity.window.attributes
        return if (lp.screenBrightness < 0) 0.5f else lp.screenBrightness
    }

    private val gestureDetector = GestureDetector(activity,
        object : GestureDetector.SimpleOnGestureListener() {
            // Returning true on down lets the detector go on to recognise single and double taps.
            override fun onDown(e: MotionEvent): Boolean {
                return true
            }

            // The detector reports a single tap only after ruling out a double tap, so one double
            // tap does not also trigger onSingleTap.
            override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
                listener?.onSingleTap()
                return true
            }

            override fun onDoubleTap(e: MotionEvent): Boolean {
                listener?.onDoubleTap()
                return true
            }
        })

    interface GestureListener {
        fun onDoubleTap()
        fun onSingleTap()
    }


    /**
     * Decides the mode once per gesture from the total offset. A larger horizontal than vertical
     * offset means seek; otherwise the half of the view where the finger went down picks
     * brightness (left) or volume (right). Equal offsets count as vertical.
     */
    private fun checkGestureMode(e: MotionEvent, view: View) {
        val deltaX: Float = Math.abs(e.x - downX)
        val deltaY: Float = Math.abs(e.y - downY)

        gestureActive = true

        if (deltaX > deltaY) {
            gestureMode = GESTURE_MODE_SEEK
        } else {
            val halfWidth = view.width / 2f
            gestureMode = if (downX < halfWidth) {
                GESTURE_MODE_BRIGHTNESS
            } else {
                GESTURE_MODE_VOLUME
            }
        }

    }

    private var gestureActive = false


    override fun onTouch(v: View, event: MotionEvent): Boolean {
        gestureDetector.onTouchEvent(event)

        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                downX = event.x
                downY = event.y
                lastX = downX
                lastY = downY
                startBrightness = getStartBrightness()
                startVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC)
                startPosition = playbackController.currentPosition
                // Negative durations are clamped to 0, which later disables both the seek preview
                // and the seek on release.
                duration = playbackController.duration.coerceAtLeast(0)
                gestureMode = GESTURE_NONE
                gestureActive = false
                return true
            }

            MotionEvent.ACTION_MOVE -> {
                val deltaY = event.y - downY
                val deltaX = event.x - downX

                // The mode is locked on the first move that passes 20 px on either axis; smaller
                // jitter is ignored so taps are not taken as swipes.
                if (!gestureActive && (abs(deltaX) > touchSlop || abs(deltaY) > touchSlop)) {
                    checkGestureMode(event, v)
                }

                if (!gestureActive) return true

                when (gestureMode) {
                    GESTURE_MODE_SEEK -> adjustSeek(deltaX, v.width)
                    GESTURE_MODE_BRIGHTNESS -> adjustBrightness(deltaY, v.height)
                    GESTURE_MODE_VOLUME -> adjustVolume(deltaY, v.height)
                }
                lastX = event.x
                lastY = event.y
                return true
            }

            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                // Recomputes the target from lastX with the same formula as adjustSeek, so the
                // committed position matches the last preview.
                if (gestureMode == GESTURE_MODE_SEEK && duration > 0) {
                    val deltaX = lastX - downX
                    val newPosition = (startPosition + (deltaX / v.width * duration * SEEK_SENSITIVITY).toLong())
                        .coerceIn(0, duration)
                    playbackController.seekTo(newPosition)
                }
                brightnessPanel.isVisible = false
                volumePanel.isVisible = false
                seekPanel.isVisible = false
                gestureActive = false
                gestureMode = GESTURE_NONE
                return true
            }

            else -> return true
        }

    }


    /**
     * Upward swipes give a negative deltaY, so the sign is flipped. From 0.5, a 300 px upward drag
     * on a 1000 px view gives 0.5 + 0.3 = 0.8 and shows 80%. The 0.01 floor keeps the value
     * positive.
     */
    private fun adjustBrightness(deltaY: Float, viewHeight: Int) {
        val delta = -deltaY / viewHeight
        val newBrightness = (startBrightness + delta * BRIGHTNESS_SENSITIVITY)
            .coerceIn(0.01f, 1f)
        val lp = activity.window.attributes
        lp.screenBrightness = newBrightness
        activity.window.attributes = lp
        brightnessText.text = "${(newBrightness * 100).roundToInt()}%"
        brightnessPanel.isVisible = true
    }

    /**
     * Example: maxVolume 15 and startVolume 5; a 500 px upward drag on a 1000 px view adds 7.5,
     * 12.5 rounds to 13, and the panel shows 87%.
     */
    private fun adjustVolume(deltaY: Float, viewHeight: Int) {
        val delta = -deltaY / viewHeight
        val newVolume = (
                startVolume + delta * maxVolume * VOLUME_SENSITIVITY
                ).roundToInt().coerceIn(0, maxVolume)
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, newVolume, 0)
        val percent = (newVolume * 100f / maxVolume).roundToInt()
        volumeText.text = "$percent%"
        volumePanel.isVisible = true
    }

    /**
     * A full-width drag moves half the duration. A 200 px drag on a 1000 px view of a 600000 ms
     * video gives +60000 ms, shown as +60s and clamped to 0..duration.
     */
    private fun adjustSeek(deltaX: Float, viewWidth: Int) {
        if (duration <= 0) return
        val seekDelta = (deltaX / viewWidth * duration * SEEK_SENSITIVITY).toLong()
        val newPosition = (startPosition + seekDelta).coerceIn(0, duration)
        val deltaSeconds = (newPosition - startPosition) / 1000
        val sign = if (deltaSeconds >= 0) "+" else "-"
        seekDeltaText.text = "$sign${abs(deltaSeconds)}s"
        seekTimeText.text = "${formatTime(newPosition)} / ${formatTime(duration)}"
        seekPanel.isVisible = true
    }

    /**
     * Hours appear only when non-zero: 3725000 ms gives 1:02:05, 65000 ms gives 01:05, and zero or
     * negative input gives 00:00.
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

    companion object {
        private const val GESTURE_NONE = 0
        private const val GESTURE_MODE_SEEK = 3
        private const val GESTURE_MODE_BRIGHTNESS = 1
        private const val GESTURE_MODE_VOLUME = 2
        private const val BRIGHTNESS_SENSITIVITY = 1f
        private const val VOLUME_SENSITIVITY = 1f
        private const val SEEK_SENSITIVITY = 0.5f
    }

    private val touchSlop = 20 // 触摸滑动最小阈值
}
