/*
 * Renders FilmEntity items as rows for the hot section, each carrying a title text and a cover
 * image. Each holder keeps the binding it inflated when it was built. Whenever the base adapter
 * supplies data for a position, onBindViewHolder casts it and bindItem refreshes that binding's
 * views.
 */
package film.home.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dorvofen.xytx.film.DrawableRes
import com.dorvofen.xytx.film.bean.FilmEntity
import com.dorvofen.xytx.film.databinding.HomeHotLayoutItemBinding
import adapter.AdapterUpdater
import image.ImageLoader

class HomeHotAdapter(private val appContext: Context) : AdapterUpdater<Any, RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): HomeHotViewHolder {
        return HomeHotViewHolder(parent)
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        data: Any?
    ) {
        bindItem(holder as HomeHotViewHolder, position, data as FilmEntity?)
    }

    class HomeHotViewHolder(
        parent: ViewGroup,
        val binding: HomeHotLayoutItemBinding = HomeHotLayoutItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
    ) : RecyclerView.ViewHolder(binding.root)

    fun bindItem(
        holder: HomeHotViewHolder,
        position: Int,
        item: FilmEntity?
    ) {
        if (item != null) {
            holder.binding.tvTitle.text = item.name.toString()
            ImageLoader.instance().load(
                appContext, item.imageUrl, holder.binding.sivFilmCover,
                DrawableRes.shape_e5e5e5_0dp
            )
        }
    }
}
