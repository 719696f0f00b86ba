package adapter

import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter4.BaseQuickAdapter

/**
 * The list-adapter base of the app's lists: BaseRecyclerViewAdapterHelper's BaseQuickAdapter, plus
 * the untyped list updates RefreshPager makes, which hands it adapters of any item type.
 */
abstract class AdapterUpdater<T : Any, VH : RecyclerView.ViewHolder> : BaseQuickAdapter<T, VH>() {

    /**
     * Replaces the items with a copy of list (null clears them), so addData can append to it
     * whatever list the caller passed. The elements must be of type T.
     */
    @Suppress("UNCHECKED_CAST")
    fun setNewData(list: List<Any?>?) {
        submitList(list?.let { ArrayList(it) as List<T> })
    }

    /**
     * Appends list after the current items. The elements must be of type T.
     */
    @Suppress("UNCHECKED_CAST")
    fun addData(list: List<Any?>) {
        addAll(list as Collection<T>)
    }
}
