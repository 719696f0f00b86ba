/*
 * Shows cloud source names as a single-choice list, drawing the checked one with its own
 * background. The checked flag on each CloudSourceNameEntity holds the selection, and
 * checkedPosition caches its index. bindItem updates the cache whenever it binds a checked row.
 * selectPosition moves the flag between entities and redraws the old and new rows through
 * notifyItemChanged.
 */
package film.player.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.dorvofen.xytx.film.DrawableRes
import com.dorvofen.xytx.film.bean.CloudSourceNameEntity
import com.dorvofen.xytx.film.databinding.PlayerCloudSourceItemBinding

import adapter.AdapterUpdater

class CloudSourceAdapter(context: Context) : AdapterUpdater<Any, RecyclerView.ViewHolder>() {

    /**
     * -1 means no checked index is known yet.
     */
    var checkedPosition  = -1

    class CloudSourceViewHolder(
        group : ViewGroup,
        val binding : PlayerCloudSourceItemBinding = PlayerCloudSourceItemBinding.inflate(LayoutInflater.from(group.context),group,false)
    ) : RecyclerView.ViewHolder(binding.root)


    override fun onBindViewHolder(
        holder: androidx.recyclerview.widget.RecyclerView.ViewHolder,
        position: Int,
        item: Any?
    ) {
        bindItem(holder as CloudSourceViewHolder,position,item as CloudSourceNameEntity?)
    }

    override fun onCreateViewHolder(
        context: Context,
        group: ViewGroup,
        viewType: Int,
    ): androidx.recyclerview.widget.RecyclerView.ViewHolder {
        return CloudSourceViewHolder(group)
    }

    fun bindItem(holder : CloudSourceViewHolder,position : Int,entity : CloudSourceNameEntity?){
        entity?:return
        holder.binding.tvSource.text = entity.name.toString()
        if (entity.checked){
            // layoutPosition is the row's index in the latest layout, so merely binding a checked
            // row updates the cache.
            checkedPosition = holder.layoutPosition
            holder.binding.tvSource.setBackgroundResource(DrawableRes.bg_shape_cloud_source_checked)
        }else{
            holder.binding.tvSource.setBackgroundResource(DrawableRes.bg_shape_cloud_source_item)
        }
    }


    fun selectPosition(pos : Int){
        val payload = 2
        // Example: with no checked row bound yet and item 3 flagged checked, the scan sets 3; with
        // nothing flagged, indexOfFirst returns -1.
        if (checkedPosition == -1) checkedPosition = items.indexOfFirst { (it as? CloudSourceNameEntity)?.checked == true }
        // Example: checkedPosition 3 and pos 5 unchecks item 3, checks item 5 and redraws both;
        // pos equal to checkedPosition changes nothing.
        if (checkedPosition != pos && checkedPosition != -1){  // 非首次进入选中  值不为 -1
            (items[checkedPosition] as CloudSourceNameEntity).checked = false
            notifyItemChanged(checkedPosition,payload)
            checkedPosition = pos
            (items[checkedPosition] as CloudSourceNameEntity).checked = true
            notifyItemChanged(checkedPosition,payload)
        }else if (checkedPosition == -1){  // 首次进入
            checkedPosition = pos
            (items[checkedPosition] as CloudSourceNameEntity).checked = true
            notifyItemChanged(checkedPosition,payload)
        }
    }

}
