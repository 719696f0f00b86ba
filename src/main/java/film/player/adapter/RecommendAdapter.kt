/*
 * Shows recommended films as rows with a name and a cover image. The base adapter calls
 * onCreateViewHolder to inflate a PlayerRecommendLayoutItemBinding into a holder. It then calls
 * onBindViewHolder, whose casts send the holder and item to bindItem, which copies the
 * CategoryFilmEntity name and imageUrl into the row.
 */
package film.player.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.dorvofen.xytx.film.DrawableRes
import com.dorvofen.xytx.film.bean.CategoryFilmEntity
import com.dorvofen.xytx.film.databinding.PlayerRecommendLayoutItemBinding

import image.ImageLoader

import adapter.AdapterUpdater

class RecommendAdapter(context: Context) : AdapterUpdater<Any, RecyclerView.ViewHolder>(){


    class RecommendViewHolder(
        parent : ViewGroup,
        val binding : PlayerRecommendLayoutItemBinding = PlayerRecommendLayoutItemBinding.inflate(LayoutInflater.from(parent.context),parent,false)
    ) : RecyclerView.ViewHolder(binding.root)



    override fun onBindViewHolder(
        holder: androidx.recyclerview.widget.RecyclerView.ViewHolder,
        position: Int,
        item: Any?
    ) {
        /**
         * Items must be CategoryFilmEntity or null, or the cast throws.
         */
        bindItem(holder as RecommendAdapter.RecommendViewHolder,position,item as CategoryFilmEntity?)
    }

    override fun onCreateViewHolder(
        context: Context,
        group: ViewGroup,
        viewType: Int,
    ): androidx.recyclerview.widget.RecyclerView.ViewHolder {

        return RecommendViewHolder(group)
    }

    fun bindItem(holder : RecommendViewHolder, position : Int, entity : CategoryFilmEntity?){
        // A null entity leaves the row's views unchanged.
        entity?:return
        holder.binding.tvTitle.text = entity.name.toString()
        // The cover shows shape_e5e5e5_0dp as its placeholder drawable.
        ImageLoader.instance().loadImage(context,entity.imageUrl,holder.binding.sivFilmCover,DrawableRes.shape_e5e5e5_0dp)
    }

}
