/*
 * Shows the episode numbers of a video as a list with one selected episode. The checked flag on
 * each VideoEpisodeEntity is the source of truth, and selectedPosition caches its index. bindItem
 * sets the text and the selected state. selectEpisode moves the flag and calls notifyItemChanged
 * with a payload. That payload routes the redraw through bindPayload, so only isSelected is
 * refreshed.
 */
package film.player.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.dorvofen.xytx.film.bean.VideoEpisodeEntity
import com.dorvofen.xytx.film.databinding.VideoItemEpisodeBinding

import adapter.AdapterUpdater

class EpisodeAdapter : AdapterUpdater<Any, RecyclerView.ViewHolder>() {

    class EpisodeViewHolder(
        group : ViewGroup,
        val binding : VideoItemEpisodeBinding = VideoItemEpisodeBinding.inflate(LayoutInflater.from(group.context),group,false)
    ) : RecyclerView.ViewHolder(binding.root)


    override fun onBindViewHolder(
        holder: androidx.recyclerview.widget.RecyclerView.ViewHolder,
        position: Int,
        item: Any?
    ) {
        bindItem(holder as EpisodeViewHolder,position,item as VideoEpisodeEntity?)
    }

    /**
     * This is the payload-aware bind; the call goes straight to bindPayload.
     */
    override fun onBindViewHolder(
        holder: androidx.recyclerview.widget.RecyclerView.ViewHolder,
        position: Int,
        item: Any?,
        payloads: List<Any>
    ) {
        bindPayload(holder as EpisodeViewHolder,position,item as VideoEpisodeEntity?,payloads)
    }

    /**
     * Holds -1 until a checked episode is bound or selected.
     */
    var selectedPosition = -1
    fun bindPayload(holder : EpisodeViewHolder, position : Int, entity : VideoEpisodeEntity?, payloads : List<Any>){
        if (payloads.isNotEmpty()){
            entity?.let {
                // Only the selected state changes, so the episode text drawn earlier stays.
                holder.binding.tvEpisode.isSelected = it.checked
            }
        }else {
            // An empty payload list is a full rebind, which is passed to the base implementation.
            super.onBindViewHolder(holder, position, entity, payloads)
        }
    }

    override fun onCreateViewHolder(
        context: Context,
        group: ViewGroup,
        viewType: Int,
    ): androidx.recyclerview.widget.RecyclerView.ViewHolder {
        return EpisodeViewHolder(group)
    }

    fun bindItem(holder : EpisodeViewHolder,position : Int,entity : VideoEpisodeEntity?){
        entity?:return
        holder.binding.tvEpisode.text = entity.episode.toString()
        holder.binding.tvEpisode.isSelected = entity.checked
        if (entity.checked){
            // Recording the position here lets selectEpisode later clear an episode that arrived
            // already checked.
            selectedPosition = holder.layoutPosition
        }
    }

    fun selectEpisode(pos : Int){
        // Out-of-range positions are ignored.
        if (pos < 0 || pos >= items.size){
            return
        }
        val payload = 2
        // Choosing the current episode again causes no redraw.
        if (selectedPosition == pos){
            return
        }
        // The check skips the -1 start and any stale index: with selectedPosition 7 and 5 items,
        // nothing is unchecked.
        if (items.size > selectedPosition && selectedPosition >= 0){
            (items[selectedPosition] as VideoEpisodeEntity).checked = false
            notifyItemChanged(selectedPosition,payload)
        }
        // pos always becomes the checked episode, whether or not a previous one was cleared.
        selectedPosition = pos
        (items[selectedPosition] as VideoEpisodeEntity).checked = true
        notifyItemChanged(selectedPosition,payload)
    }

}
