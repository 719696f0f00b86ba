/*
 * Binds FilmEntity items to movie rows made of a title and a cover image. The generic holder and
 * data from the base adapter are cast in onBindViewHolder. bindItem then sets the text directly on
 * the holder's binding. It passes the cover URL, the target image view and a drawable resource to
 * ImageLoader.
 */
package film.home.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dorvofen.xytx.film.DrawableRes
import com.dorvofen.xytx.film.bean.FilmEntity
import com.dorvofen.xytx.film.databinding.HomeMovieLayoutItemBinding
import adapter.AdapterUpdater
import image.ImageLoader

class HomeMovieAdapter(private val appContext: Context) : AdapterUpdater<Any, RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): HomeMovieViewHolder {
        return HomeMovieViewHolder(parent)
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        data: Any?
    ) {
        // This relies on every holder coming from onCreateViewHolder and every data item being a
        // FilmEntity or null; otherwise the cast throws.
        bindItem(holder as HomeMovieViewHolder, position, data as FilmEntity?)
    }

    class HomeMovieViewHolder(
        parent: ViewGroup,
        val binding: HomeMovieLayoutItemBinding = HomeMovieLayoutItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
    ) : RecyclerView.ViewHolder(binding.root)

    fun bindItem(
        holder: HomeMovieViewHolder,
        position: Int,
        item: FilmEntity?
    ) {
        if (item != null) {
            holder.binding.tvTitle.text = item.name.toString()
            // The load uses the context given to the adapter's constructor, not the holder's view
            // context.
            ImageLoader.instance().load(
                appContext, item.imageUrl, holder.binding.sivFilmCover,
                DrawableRes.shape_e5e5e5_0dp
            )
        }
    }
}
