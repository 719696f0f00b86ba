/*
 * Builds the empty-state view for a ComponentsHolder list item and forwards debounced taps on its
 * two text views to the item's inherited click listener.
 */
package ads.empty

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.dorvofen.xytx.film.databinding.SearchLayoutViewEmptyBinding
import components.ComponentsHolder
import org.dradanix.ioliya.base.ext.setDebouncedClickListener
import org.dradanix.ioliya.base.widget.state.ViewType

class EmptyStateItem : ComponentsHolder.ItemBase(ViewType.EMPTY) {
    /**
     * Set only in onCreateView, so reading it earlier throws.
     */
    lateinit var binding: SearchLayoutViewEmptyBinding
    override fun onCreateView(
        inflater: LayoutInflater,
        group: ViewGroup,
    ): View {
        binding = SearchLayoutViewEmptyBinding.inflate(inflater).apply {
            // With no clickListener set, taps do nothing.
            tvSwitchSource.setDebouncedClickListener { clickListener?.onClick(it) }
            tvEmptyNeedVideo.setDebouncedClickListener { clickListener?.onClick(it) }
        }
        return binding.root
    }
}
