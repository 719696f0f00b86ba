/*
 * Contract for objects that build an Animator for a given View.
 */
package app.ui.animation

import android.animation.Animator
import android.view.View

interface AnimatorFactory {

    fun createAnimator(target: View): Animator
}
