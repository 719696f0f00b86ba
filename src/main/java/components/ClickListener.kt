package components

import android.view.View

/**
 * Receives taps on a page-state view (for example the error view's retry). Does nothing unless
 * overridden.
 */
interface ClickListener {
    fun onClick(v: View?) {}
}
