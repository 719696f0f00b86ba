/*
 * Builds the empty-state view and lets the page fill it through EmptyContent. onCreateView runs
 * the first time the holder shows the empty state, and it must run before content or image is
 * used, because both write to views it looks up. Until then the lateinit fields are not set.
 */
package components

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import org.dradanix.ioliya.base.R
import org.dradanix.ioliya.base.widget.state.ViewType

/**
 * The empty state: an image and a line of text, both set by the page.
 */
class DefaultEmptyStateItem : ComponentsHolder.ItemBase(ViewType.EMPTY), EmptyContent {

    private lateinit var contentText: TextView

    private lateinit var emptyImage: ImageView

    override fun onCreateView(inflater: LayoutInflater, group: ViewGroup): View {
        val root = inflater.inflate(R.layout.layout_view_empty, group, false)
        contentText = root.findViewById<TextView>(R.id.tv_content_text)!!
        emptyImage = root.findViewById<ImageView>(R.id.iv_empty_image)!!
        return root
    }

    override var content: String
        get() = contentText.text.toString()
        set(value) {
            contentText.text = value
        }

    /**
     * image keeps the last resource id set, and reads 0 until the page sets one.
     */
    override var image: Int = 0
        set(value) {
            field = value
            emptyImage.setImageResource(value)
        }
}
