/*
 * Shows category films in a RecyclerView. Each row binds the film's name as its title text and
 * passes its imageUrl to ImageLoader for the cover view, together with a shape drawable resource.
 */
package app.ui.category

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dorvofen.xytx.film.R
import com.dorvofen.xytx.film.bean.CategoryFilmEntity
import com.dorvofen.xytx.film.databinding.CategoryMovieLayoutItemBinding
import image.ImageLoader
import adapter.AdapterUpdater

class CategoryMovieAdapter(context: Context) : AdapterUpdater<CategoryFilmEntity, CategoryMovieAdapter.ViewHolder>() {
    override fun onBindViewHolder(holder: ViewHolder, position: Int, item: CategoryFilmEntity?) {
        // A null item returns early without touching the row's views.
        item ?: return
        holder.binding.tvTitle.text = item.name.toString()

        ImageLoader.getInstance().load(context, item.imageUrl, holder.binding.sivFilmCover, R.drawable.shape_e5e5e5_0dp)
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(parent)
    }

    /**
     * The binding is inflated against parent without attaching, so RecyclerView adds the root
     * itself; binding.root becomes the holder's itemView.
     */
    class ViewHolder(parent: ViewGroup, val binding: CategoryMovieLayoutItemBinding = CategoryMovieLayoutItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)) : RecyclerView.ViewHolder(binding.root)
}
