package components

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import org.dradanix.ioliya.base.R
import org.dradanix.ioliya.base.widget.state.ViewType

/**
 * The error state; a tap on it goes to the holder's click listener, e.g. to retry.
 */
class ErrorStateItem : ComponentsHolder.ItemBase(ViewType.ERROR) {

    override fun onCreateView(inflater: LayoutInflater, group: ViewGroup): View {
        val root = inflater.inflate(R.layout.layout_view_error, group, false)
        root.setOnClickListener { clickListener?.onClick(it) }
        return root
    }
}
