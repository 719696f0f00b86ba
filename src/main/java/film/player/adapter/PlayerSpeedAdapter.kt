/*
 * Shows playback speed options as a single-choice list, with the checked speed in orange and the
 * others in white. The checked flag on each PlayerSpeedEntity holds the selection, and
 * checkedPosition caches its index. Both bindItem and the payload path in bindPayload update that
 * cache when they draw a checked row. selectSpeed flips the flags and posts payload updates, so
 * only the text colours are redrawn, not the whole row.
 */
package film.player.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.dorvofen.xytx.film.ColorRes
import com.dorvofen.xytx.film.bean.PlayerSpeedEntity
import com.dorvofen.xytx.film.databinding.PlayerLandSpeedAdapterBinding

import adapter.AdapterUpdater

class PlayerSpeedAdapter(context: Context) : AdapterUpdater<Any, RecyclerView.ViewHolder>(){

    /**
     * -1 means no checked row has been bound or selected. Unlike the cloud source list,
     * selectSpeed never scans items to fill it.
     */
    var checkedPosition = -1

    class PlayerSpeedViewHolder(
        parent: ViewGroup,
        val binding : PlayerLandSpeedAdapterBinding = PlayerLandSpeedAdapterBinding.inflate(LayoutInflater.from(parent.context),parent,false)
    ) : RecyclerView.ViewHolder(binding.root)


    override fun onBindViewHolder(
        holder: androidx.recyclerview.widget.RecyclerView.ViewHolder,
        position: Int,
        item: Any?
    ) {
        bindItem(holder as PlayerSpeedViewHolder,position,item as PlayerSpeedEntity?)
    }

    /**
     * This override handles binds that carry payloads, such as the ones selectSpeed posts.
     */
    override fun onBindViewHolder(
        holder: androidx.recyclerview.widget.RecyclerView.ViewHolder,
        position: Int,
        item: Any?,
        payloads: List<Any>
    ) {
        bindPayload(holder as PlayerSpeedViewHolder,position,item as PlayerSpeedEntity?,payloads)
    }

    fun bindPayload(holder : PlayerSpeedViewHolder, position : Int, entity : PlayerSpeedEntity?, payloads : List<Any>){
        // A non-empty payload only recolours the text; the speed label is left as it was bound.
        if (payloads.isNotEmpty()){
            entity?.let {
                if (it.checked){
                   // The cache is refreshed here too, so it follows rows redrawn by payload.
                   checkedPosition = holder.layoutPosition
                    holder.binding.tvSpeedText.setTextColor(ContextCompat.getColor(context,ColorRes.orange))
                }else{
                    holder.binding.tvSpeedText.setTextColor(ContextCompat.getColor(context,ColorRes.white))
                }
            }
        }else {
            // With no payloads the base implementation performs the full bind.
            super.onBindViewHolder(holder, position, entity, payloads)
        }
    }

    override fun onCreateViewHolder(
        context: Context,
        group: ViewGroup,
        viewType: Int,
    ): androidx.recyclerview.widget.RecyclerView.ViewHolder {
        return PlayerSpeedViewHolder(group)
    }

    fun bindItem(holder : PlayerSpeedViewHolder,position : Int,entity : PlayerSpeedEntity?){
        entity?:return
        holder.binding.tvSpeedText.text = entity.speedText.toString()
        if (entity.checked){
            // Binding a checked row is one of the two ways checkedPosition leaves -1.
            checkedPosition = holder.layoutPosition
            holder.binding.tvSpeedText.setTextColor(ContextCompat.getColor(context,ColorRes.orange))
        }else{
            holder.binding.tvSpeedText.setTextColor(ContextCompat.getColor(context,ColorRes.white))
        }
    }

    /**
     * pos is not range checked, so it must be a valid index into items.
     */
    fun selectSpeed(pos : Int){
        val payload = 2
        // Example: checkedPosition 1 and pos 3 turns item 1 white and item 3 orange; pos 1 matches
        // and does nothing.
        if (checkedPosition != pos && checkedPosition != -1){  // 非首次进入选中  值不为 -1
            (items[checkedPosition] as PlayerSpeedEntity).checked = false
            notifyItemChanged(checkedPosition,payload)
            checkedPosition = pos
            (items[checkedPosition] as PlayerSpeedEntity).checked = true
            notifyItemChanged(checkedPosition,payload)
        }else if (checkedPosition == -1){  // 首次进入
            checkedPosition = pos
            (items[checkedPosition] as PlayerSpeedEntity).checked = true
            notifyItemChanged(checkedPosition,payload)
        }
    }
}
