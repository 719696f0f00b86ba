/*
 * Shows film entries in a RecyclerView as drama rows, each with a title and a cover image. The
 * base adapter hands each row's data to onBindViewHolder as Any?. That method casts it to
 * FilmEntity and passes it to bindItem. Each holder inflates its binding once when it is created,
 * and bindItem writes the entry's name and image into that binding.
 */
package film.home.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dorvofen.xytx.film.DrawableRes
import com.dorvofen.xytx.film.bean.FilmEntity
import com.dorvofen.xytx.film.databinding.HomeDramaLayoutItemBinding
import adapter.AdapterUpdater
import image.ImageLoader

class HomeDramaAdapter(private val appContext: Context) : AdapterUpdater<Any, RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): HomeDramaViewHolder {
        return HomeDramaViewHolder(parent)
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        data: Any?
    ) {
        // Both casts assume this adapter only ever sees its own holder type and FilmEntity data or
        // null; any other type throws ClassCastException.
        bindItem(holder as HomeDramaViewHolder, position, data as FilmEntity?)
    }

    class HomeDramaViewHolder(
        parent: ViewGroup,
        val binding: HomeDramaLayoutItemBinding = HomeDramaLayoutItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
    ) : RecyclerView.ViewHolder(binding.root)

    fun bindItem(
        holder: HomeDramaViewHolder,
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
