/*
 * Renders tab entities as icon-and-label items, each carrying its own checked and unchecked icons
 * and text colors, with one tab tracked as selected. Selection lives in each entity's checked flag
 * and in selectedPosition. setSelectedPosition updates both and sends payload notifications, which
 * the payload bind turns into an icon and color swap without reaching the base class.
 */
package app.tabs

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dorvofen.xytx.film.bean.TabInfoEntity
import com.dorvofen.xytx.film.databinding.AdapterTabItemBinding
import adapter.AdapterUpdater

class TabAdapter : AdapterUpdater<TabInfoEntity, TabAdapter.TabViewHolder>() {
    /**
     * NO_POSITION until a checked tab is bound or setSelectedPosition is called; a full bind of a
     * checked tab overwrites it with that row's layout position.
     */
    private var selectedPosition = RecyclerView.NO_POSITION
    override fun onCreateViewHolder(
        context: Context, parent: ViewGroup, viewType: Int
    ): TabViewHolder = TabViewHolder(parent)

    override fun onBindViewHolder(
        holder: TabViewHolder, position: Int, entity: TabInfoEntity?
    ) {
        // A null entity leaves the row's views as they were.
        entity?.let {
            holder.binding.tvTabName.text = it.tabName
            if (it.checked) {
                selectedPosition = holder.layoutPosition
                holder.binding.ivTab.setImageResource(it.checkedIcon)
                holder.binding.tvTabName.setTextColor(it.checkedTabTextColor)
            } else {
                holder.binding.ivTab.setImageResource(it.unCheckedIcon)
                holder.binding.tvTabName.setTextColor(it.unCheckedTabTextColor)
            }
        }
    }

    override fun onBindViewHolder(
        holder: TabViewHolder, position: Int, entity: TabInfoEntity?,
        payloads: List<Any>
    ) {
        // Any non-empty payload swaps only the icon and text color, leaving the tab name as bound;
        // the early return keeps the call from reaching the base class.
        if (payloads.isNotEmpty()) {
            entity ?: return
            if (entity.checked) {
                selectedPosition = holder.layoutPosition
                holder.binding.ivTab.setImageResource(entity.checkedIcon)
                holder.binding.tvTabName.setTextColor(entity.checkedTabTextColor)
            } else {
                holder.binding.ivTab.setImageResource(entity.unCheckedIcon)
                holder.binding.tvTabName.setTextColor(entity.unCheckedTabTextColor)
            }
            return
        }
        // Only empty payloads reach the base class's bind path.
        super.onBindViewHolder(holder, position, entity, payloads)
    }


    class TabViewHolder(
        parent: ViewGroup, val binding: AdapterTabItemBinding = AdapterTabItemBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
    ) : RecyclerView.ViewHolder(binding.root)

    /**
     * 更新选中状态，自动处理取消旧选中项和选中新项
     * @param newPosition 新选中的位置
     */
    fun setSelectedPosition(newPosition: Int) {
        val oldPosition = selectedPosition
        /**
         * Example: with tab 0 selected, calling with 2 unchecks tab 0 and checks tab 2, each
         * notified with payload 1; repeating the call with 2 does nothing. newPosition must be a
         * valid index into items.
         */
        if (oldPosition != newPosition && oldPosition != RecyclerView.NO_POSITION) {
            items[oldPosition].checked = false
            notifyItemChanged(oldPosition, 1) // 使用payload标记取消选中
            selectedPosition = newPosition
            items[selectedPosition].checked = true
            notifyItemChanged(selectedPosition, 1) // 使用payload标记选中
        } else if (oldPosition == RecyclerView.NO_POSITION) {
            selectedPosition = newPosition
            items[selectedPosition].checked = true
            notifyItemChanged(newPosition, 1)
        }
    }
}
