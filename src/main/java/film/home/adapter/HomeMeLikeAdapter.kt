/*
 * Lists FilmEntity items as liked-film rows showing a name and a cover picture. onCreateViewHolder
 * builds a holder around a freshly inflated binding. onBindViewHolder narrows the generic holder
 * and data to their concrete types. bindItem then fills the title and starts the cover load
 * through ImageLoader.
 */
package film.home.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dorvofen.xytx.film.DrawableRes
import com.dorvofen.xytx.film.bean.FilmEntity
import com.dorvofen.xytx.film.databinding.HomeMeLikeLayoutItemBinding
import adapter.AdapterUpdater
import image.ImageLoader

class HomeMeLikeAdapter(private val appContext: Context) : AdapterUpdater<Any, RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): HomeMeLikeViewHolder {
        return HomeMeLikeViewHolder(parent)
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        data: Any?
    ) {
        // A holder of another class, or data that is neither null nor a FilmEntity, makes the cast
        // fail with ClassCastException.
        bindItem(holder as HomeMeLikeViewHolder, position, data as FilmEntity?)
    }

    class HomeMeLikeViewHolder(
        parent: ViewGroup,
        val binding: HomeMeLikeLayoutItemBinding = HomeMeLikeLayoutItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
    ) : RecyclerView.ViewHolder(binding.root)

    fun bindItem(
        holder: HomeMeLikeViewHolder,
        position: Int,
        item: FilmEntity?
    ) {
        /**
         * A null item writes nothing, so a recycled holder keeps the title and cover it showed for
         * its earlier position.
         */
        if (item != null) {
            holder.binding.tvTitle.text = item.name.toString()
            ImageLoader.instance().load(
                appContext, item.imageUrl, holder.binding.sivFilmCover,
                DrawableRes.shape_e5e5e5_0dp
            )
        }
    }
}
