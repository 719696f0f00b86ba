/*
 * Shows watch history entries as rows with a title, a cover image, two subtitle lines and a play
 * time. For each row the base adapter first calls onCreateViewHolder, which inflates a
 * HistoryItemVideoBinding into a holder. It then calls onBindViewHolder, whose casts pass the
 * holder and item to bindItem, where every text and the image are filled from the
 * WatchHistoryEntity.
 */
package evsafen

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.dorvofen.xytx.film.DrawableRes
import com.dorvofen.xytx.film.bean.WatchHistoryEntity
import com.dorvofen.xytx.film.databinding.HistoryItemVideoBinding

import image.ImageLoader

import adapter.AdapterUpdater

class HistoryVideoAdapter(context: Context) : AdapterUpdater<Any, RecyclerView.ViewHolder>(){

    /**
     * The layout is inflated with attachToParent false, because RecyclerView adds the item view
     * itself.
     */
    class HistoryVideoViewHolder(
        group : ViewGroup,
        val binding : HistoryItemVideoBinding = HistoryItemVideoBinding.inflate(LayoutInflater.from(group.context),group,false)
    ) : RecyclerView.ViewHolder(binding.root)

    override fun onBindViewHolder(
        holder: androidx.recyclerview.widget.RecyclerView.ViewHolder,
        position: Int,
        item: Any?
    ) {
        /**
         * A holder or item of any other type makes these casts throw, while a null item passes.
         */
        bindItem(holder as HistoryVideoViewHolder,position,item as WatchHistoryEntity?)
    }

    override fun onCreateViewHolder(
        context: Context,
        group: ViewGroup,
        viewType: Int,
    ): androidx.recyclerview.widget.RecyclerView.ViewHolder {
        return HistoryVideoViewHolder(group)
    }

    fun bindItem(
        holder : HistoryVideoViewHolder,
        position : Int,
        entity : WatchHistoryEntity?
    ){
        // A null entity skips binding entirely; position is not read.
        entity?:return
        holder.binding.tvVideoTitle.text = entity.videoTitle.toString()
        ImageLoader.instance().loadImage(context,entity.imgUrl,holder.binding.ivCoverImage,DrawableRes.shape_e5e5e5_0dp)
        holder.binding.tvVideoSubTitle.text = entity.aggregate.toString()
        holder.binding.tvVideoSub2Title.text = entity.actors.toString()
        holder.binding.tvTime.text = entity.playTime.toString()
    }

}
