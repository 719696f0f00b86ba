/*
 * Shows watch history entries in a compact row with only a thumbnail and a title. The base adapter
 * calls onCreateViewHolder to inflate a SampleHistoryItemBinding into a holder, then calls
 * onBindViewHolder, which casts the holder and item for bindItem. Unlike the fuller history row,
 * only imgUrl and videoTitle are read from each WatchHistoryEntity.
 */
package evsafen

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.dorvofen.xytx.film.DrawableRes
import com.dorvofen.xytx.film.bean.WatchHistoryEntity
import com.dorvofen.xytx.film.databinding.SampleHistoryItemBinding

import image.ImageLoader

import adapter.AdapterUpdater

class SampleHistoryAdapter(context: Context) : AdapterUpdater<Any, RecyclerView.ViewHolder>(){

    class SampleHistoryViewHolder(
        group : ViewGroup,
        val binding : SampleHistoryItemBinding = SampleHistoryItemBinding.inflate(LayoutInflater.from(group.context),group,false)
    ) : RecyclerView.ViewHolder(binding.root)

    override fun onBindViewHolder(
        holder: androidx.recyclerview.widget.RecyclerView.ViewHolder,
        position: Int,
        item: Any?
    ) {
        /**
         * The item must be a WatchHistoryEntity or null, or the cast throws.
         */
        bindItem(holder as SampleHistoryViewHolder,position,item as WatchHistoryEntity?)
    }

    override fun onCreateViewHolder(
        context: Context,
        group: ViewGroup,
        viewType: Int,
    ): androidx.recyclerview.widget.RecyclerView.ViewHolder {
        return SampleHistoryViewHolder(group)
    }

    fun bindItem(holder : SampleHistoryViewHolder,position : Int,entity : WatchHistoryEntity?){
        entity?:return
        ImageLoader.instance().loadImage(context,entity.imgUrl,holder.binding.ivCurrentVideo,DrawableRes.shape_e5e5e5_0dp)
        // videoTitle is assigned as it is, without the toString() used by the other rows.
        holder.binding.tvVideoTitle.text = entity.videoTitle
    }

}
