/*
 * Shows saved collection entries as rows with a title, a cover image and two subtitle lines. For
 * each row the base adapter first calls onCreateViewHolder, which inflates a
 * CollectionItemVideoBinding into a holder. It then calls onBindViewHolder with the item for that
 * position, and the cast arguments are handed to bindItem, which fills the holder's views.
 */
package evsafen

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.dorvofen.xytx.film.DrawableRes
import com.dorvofen.xytx.film.bean.CollectionEntity
import com.dorvofen.xytx.film.databinding.CollectionItemVideoBinding

import image.ImageLoader

import adapter.AdapterUpdater

class CollectionVideoAdapter(context: Context) : AdapterUpdater<Any, RecyclerView.ViewHolder>(){

    /**
     * The row is inflated from the parent's context but not attached, because RecyclerView
     * attaches item views itself; the binding is kept so bindItem can reach the views directly.
     */
    class CollectionVideoViewHolder(
        group : ViewGroup,
        val binding : CollectionItemVideoBinding = CollectionItemVideoBinding.inflate(LayoutInflater.from(group.context),group,false)
    ) : RecyclerView.ViewHolder(binding.root)

    override fun onBindViewHolder(
        holder: androidx.recyclerview.widget.RecyclerView.ViewHolder,
        position: Int,
        item: Any?
    ) {
        /**
         * Either cast throws ClassCastException if the list holds another holder or item type,
         * while a null item passes the nullable cast.
         */
        bindItem(holder as CollectionVideoViewHolder,position,item as CollectionEntity?)
    }

    override fun onCreateViewHolder(
        context: Context,
        group: ViewGroup,
        viewType: Int,
    ): androidx.recyclerview.widget.RecyclerView.ViewHolder {
        return CollectionVideoViewHolder(group)
    }

    fun bindItem(holder : CollectionVideoViewHolder,position : Int,entity:  CollectionEntity?){
        // A null entity returns before any view is set; position is not used.
        entity?:return
        holder.binding.tvVideoTitle.text = entity.targetTitle.toString()
        ImageLoader.instance().loadImage(context,entity.imgUrl,holder.binding.ivCoverImage,DrawableRes.shape_e5e5e5_0dp)
        holder.binding.tvVideoSubTitle.text = entity.aggregate.toString()
        holder.binding.tvVideoSub2Title.text = entity.actors.toString()
    }

}
