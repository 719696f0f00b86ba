/*
 * Builds fade-in animators that take a view's alpha from startAlpha to 1 over duration
 * milliseconds.
 */
package app.ui.animation

import android.animation.Animator
import android.animation.ObjectAnimator
import android.view.View
import android.view.animation.LinearInterpolator

class AlphaAnimatorFactory(val duration: Long = 300, val startAlpha: Float = 0f) : AnimatorFactory {
    /**
     * One interpolator instance is shared by every animator this factory creates, so every fade
     * runs at constant speed.
     */
    private val interpolator = LinearInterpolator()

    companion object {}

    override fun createAnimator(target: View): Animator {
        val animator = ObjectAnimator.ofFloat(target, "alpha", startAlpha, 1f)
        animator.duration = duration
        animator.interpolator = interpolator
        return animator
    }
}
