/*
 * Shows web site sources as selectable labels, where a checked site gets the checked background
 * and text color and others the item background and unchecked color. The checked flag lives on
 * each WebSiteEntity, and selectedPosition mirrors it, set either when a checked item is bound or
 * by setSelectedPosition. setSelectedPosition flips the flags and sends payload notifications,
 * which arrive in the payload bind to restyle just the affected rows.
 */
package app.search.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.dorvofen.xytx.film.ColorRes
import com.dorvofen.xytx.film.DrawableRes
import com.dorvofen.xytx.film.bean.WebSiteEntity
import com.dorvofen.xytx.film.databinding.SearchSiteSourceItemBinding
import adapter.AdapterUpdater

class SiteSourceAdapter(context: Context) :
    AdapterUpdater<WebSiteEntity, SiteSourceAdapter.SiteSourceViewHolder>() {
    val checkedTextColor = ContextCompat.getColor(context, ColorRes.white)
    private val uncheckedTextColor = ContextCompat.getColor(context, ColorRes.color_868686)
    /**
     * NO_POSITION until a checked site is bound or setSelectedPosition runs.
     */
    private var selectedPosition = RecyclerView.NO_POSITION

    override fun onCreateViewHolder(
        context: Context, parent: ViewGroup, viewType: Int
    ) = SiteSourceViewHolder(parent)

    override fun onBindViewHolder(
        holder: SiteSourceViewHolder, position: Int, entity: WebSiteEntity?
    ) {
        entity ?: return
        holder.binding.tvSite.text = entity.title.toString()
        // A full bind of a checked row records its layout position, so whichever checked item
        // binds last wins; the entity flags should mark at most one site for selectedPosition to
        // stay consistent.
        if (entity.checked) {
            selectedPosition = holder.layoutPosition
            holder.binding.tvSite.setBackgroundResource(DrawableRes.bg_shape_episode_checked)
            holder.binding.tvSite.setTextColor(checkedTextColor)
        } else {
            holder.binding.tvSite.setBackgroundResource(DrawableRes.bg_shape_episode_item)
            holder.binding.tvSite.setTextColor(uncheckedTextColor)
        }
    }

    fun getSelectedPosition(): Int = selectedPosition

    override fun onBindViewHolder(
        holder: SiteSourceViewHolder,
        position: Int,
        entity: WebSiteEntity?,
        payloads: List<Any>
    ) {
        // The payload value is never read, only its presence, so the same restyle serves both the
        // uncheck and the check notification.
        if (payloads.isNotEmpty()) {
            entity ?: return
            // 局部刷新：仅更新该站点的选中状态
            if (entity.checked) {
                selectedPosition = holder.layoutPosition
                holder.binding.tvSite.setBackgroundResource(DrawableRes.bg_shape_episode_checked)
                holder.binding.tvSite.setTextColor(checkedTextColor)
            } else {
                holder.binding.tvSite.setBackgroundResource(DrawableRes.bg_shape_episode_item)
                holder.binding.tvSite.setTextColor(uncheckedTextColor)
            }
        }
        // Runs after the payload restyle as well as for empty payloads, passing the call on to the
        // base class either way.
        super.onBindViewHolder(holder, position, entity, payloads)
    }

    class SiteSourceViewHolder(
        parent: ViewGroup, val binding: SearchSiteSourceItemBinding = SearchSiteSourceItemBinding.inflate(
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
         * Example: with site 1 selected, calling with 3 clears item 1, sets item 3 and notifies
         * both with payload 2; calling again with 3 changes nothing. newPosition must index into
         * items.
         */
        if (oldPosition != newPosition && oldPosition != RecyclerView.NO_POSITION) {
            items[oldPosition].checked = false
            notifyItemChanged(oldPosition, 2) // 使用payload标记取消选中
            selectedPosition = newPosition
            items[selectedPosition].checked = true
            notifyItemChanged(selectedPosition, 2) // 使用payload标记选中
        } else if (oldPosition == RecyclerView.NO_POSITION) {
            selectedPosition = newPosition
            items[selectedPosition].checked = true
            notifyItemChanged(newPosition, 2)
        }
    }
}
