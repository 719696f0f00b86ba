package holder

import android.view.View

/**
 * A row holder whose content view can be replaced.
 */
interface ContentSetter {
    fun setContent(content: View?, constraintLayout: Boolean)
}
