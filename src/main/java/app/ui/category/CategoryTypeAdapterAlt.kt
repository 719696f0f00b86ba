/*
 * Renders film types as text rows with a single movable highlight. The checked state is stored on
 * each FilmTypeEntity. selectPosition clears the old row's flag, sets the new one's and notifies
 * both with payload 2. The payload overload of onBindViewHolder then restyles only background and
 * text color. selectedPosition remembers the checked index and is also refreshed when a checked
 * row is bound.
 */
package app.ui.category

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.dorvofen.xytx.film.R
import com.dorvofen.xytx.film.bean.FilmTypeEntity
import com.dorvofen.xytx.film.databinding.CategorySelectTypeItemBinding
import adapter.AdapterUpdater

class CategoryTypeAdapterAlt(context: Context) : AdapterUpdater<FilmTypeEntity, CategoryTypeAdapterAlt.ViewHolder>() {
    /**
     * -1 stands for not yet known; selectPosition then recovers it from the checked flags.
     */
    private var selectedPosition = -1

    private val checkedColor = ContextCompat.getColor(context, R.color.color_3399ff)
    private val uncheckedColor = ContextCompat.getColor(context, R.color.gray_171725)


    override fun onBindViewHolder(holder: ViewHolder, position: Int, item: FilmTypeEntity?) {
        item ?: return


        holder.binding.tvTypeText.text = item.name.toString()
        if (item.checked) {
            // The cache is overwritten with the position of the checked row bound most recently.
            selectedPosition = holder.layoutPosition
            holder.binding.tvTypeText.setBackgroundResource(R.drawable.bg_shape_type)
            holder.binding.tvTypeText.setTextColor(checkedColor)
        } else {
            // Passing resource id 0 strips the background, undoing the checked shape on a reused
            // holder.
            holder.binding.tvTypeText.setBackgroundResource(0)
            holder.binding.tvTypeText.setTextColor(uncheckedColor)
        }
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(parent)
    }

    // Moves the check mark; payload 2 makes the rows rebind only their checked state
    fun selectPosition(position: Int) {
        // Example: with row 0 checked and the cache at -1, selectPosition(2) resolves the cache to
        // 0, unchecks row 0, checks row 2 and notifies both. A second selectPosition(2) does
        // nothing.
        if (selectedPosition == -1) selectedPosition = items.indexOfFirst { it.checked }
        if (selectedPosition != -1 && selectedPosition != position) {
            items[selectedPosition].checked = false
            notifyItemChanged(selectedPosition, 2)
            selectedPosition = position
            items[position].checked = true
            notifyItemChanged(position, 2)
        } else if (selectedPosition == -1) {
            selectedPosition = position
            items[selectedPosition].checked = true
            notifyItemChanged(position, 2)
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int, item: FilmTypeEntity?, payloads: List<Any>) {
        // Every non-empty payload list goes down this partial path, whatever its values; the row's
        // text stays untouched.
        if (payloads.isNotEmpty()) {
            item ?: return
            if (item.checked) {
                selectedPosition = holder.layoutPosition
                holder.binding.tvTypeText.setBackgroundResource(R.drawable.bg_shape_type)
                holder.binding.tvTypeText.setTextColor(checkedColor)
            } else {
                holder.binding.tvTypeText.setBackgroundResource(0)
                holder.binding.tvTypeText.setTextColor(uncheckedColor)
            }
        } else {
            super.onBindViewHolder(holder, position, item, payloads)
        }
    }


    class ViewHolder(parent: ViewGroup, val binding: CategorySelectTypeItemBinding = CategorySelectTypeItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)) : RecyclerView.ViewHolder(binding.root)
}
