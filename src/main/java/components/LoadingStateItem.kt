package components

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import org.dradanix.ioliya.base.R
import org.dradanix.ioliya.base.widget.state.ViewType

/**
 * The loading state: a progress spinner, pushed down by the offset the page gives.
 */
class LoadingStateItem : ComponentsHolder.ItemBase(ViewType.LOADING), OffsetListener {

    override fun onCreateView(inflater: LayoutInflater, group: ViewGroup): View {
        return inflater.inflate(R.layout.layout_view_loading, group, false)
    }

    override fun onOffset(offset: Int) {
        view?.setPadding(0, offset, 0, 0)
    }
}
