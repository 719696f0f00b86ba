/*
 * Presents FilmEntity items as variety rows with a title and a cover image. The base adapter
 * creates holders through onCreateViewHolder and feeds row data to onBindViewHolder as Any?.
 * onBindViewHolder casts that data and delegates to bindItem, which updates the views held in the
 * holder's inflated binding.
 */
package film.home.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dorvofen.xytx.film.DrawableRes
import com.dorvofen.xytx.film.bean.FilmEntity
import com.dorvofen.xytx.film.databinding.HomeVarietyLayoutItemBinding
import adapter.AdapterUpdater
import image.ImageLoader

class HomeVarietyAdapter(private val appContext: Context) : AdapterUpdater<Any, RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): HomeVarietyViewHolder {
        return HomeVarietyViewHolder(parent)
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        data: Any?
    ) {
        bindItem(holder as HomeVarietyViewHolder, position, data as FilmEntity?)
    }

    /**
     * The binding is a constructor parameter with a default value, so it is inflated from the
     * parent's context as the holder is built. Its root becomes the holder's itemView.
     */
    class HomeVarietyViewHolder(
        parent: ViewGroup,
        val binding: HomeVarietyLayoutItemBinding = HomeVarietyLayoutItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
    ) : RecyclerView.ViewHolder(binding.root)

    fun bindItem(
        holder: HomeVarietyViewHolder,
        position: Int,
        item: FilmEntity?
    ) {
        if (item != null) {
            // The title shows whatever toString returns for name.
            holder.binding.tvTitle.text = item.name.toString()
            ImageLoader.instance().load(
                appContext, item.imageUrl, holder.binding.sivFilmCover,
                DrawableRes.shape_e5e5e5_0dp
            )
        }
    }
}
