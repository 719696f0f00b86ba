/*
 * Binds search result entities into inflated rows, showing each result's name, a line naming the
 * providing source, the film info update time and a rounded cover image. One sourceName is shared
 * by every row, so callers assign it before rows are bound.
 */
package app.search.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dorvofen.xytx.film.DrawableRes
import com.dorvofen.xytx.film.bean.SearchResultEntity
import com.dorvofen.xytx.film.databinding.SearchItemVideoBinding
import image.ImageLoader
import adapter.AdapterUpdater

class SearchResultAdapter(context: Context) :
    AdapterUpdater<SearchResultEntity, SearchResultAdapter.SearchResultViewHolder>() {
    /**
     * Read at each bind and empty until assigned, so a change shows only in rows bound after it.
     */
    var sourceName: String = ""
    override fun onCreateViewHolder(
        context: Context, parent: ViewGroup, viewType: Int
    ): SearchResultViewHolder = SearchResultViewHolder(parent)

    override fun onBindViewHolder(
        holder: SearchResultViewHolder, position: Int, entity: SearchResultEntity?
    ) {
        // A null entity skips binding, leaving the row's views as they were.
        entity ?: return
        holder.binding.tvVideoTitle.text = entity.name.toString()
        holder.binding.tvVideoSubTitle.text = "此片由${sourceName}提供"
        holder.binding.tvVideoSub2Title.text = entity.filmInfo.updateTime.toString()
        ImageLoader.newInstance().loadImageRound(
            context, entity.imgUrl, holder.binding.ivCoverImage, DrawableRes.shape_e5e5e5_0dp
        )
    }

    /**
     * Inflates without attaching to the parent, since RecyclerView attaches rows itself.
     */
    class SearchResultViewHolder(
        parent: ViewGroup, val binding: SearchItemVideoBinding = SearchItemVideoBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
    ) : RecyclerView.ViewHolder(binding.root)
}
