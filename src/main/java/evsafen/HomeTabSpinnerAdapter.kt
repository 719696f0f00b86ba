package evsafen

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.dorvofen.xytx.film.bean.HomeTabInfoEntity
import com.dorvofen.xytx.film.databinding.LookFilmCategoryItemBinding
import com.skydoves.powerspinner.OnSpinnerItemSelectedListener
import com.skydoves.powerspinner.PowerSpinnerInterface
import com.skydoves.powerspinner.PowerSpinnerView

/**
 * Dropdown of film categories for a PowerSpinnerView. A row tap selects that category in the
 * spinner, which then calls the item-selected listener with the old and new entries.
 */
class HomeTabSpinnerAdapter(
    override val spinnerView: PowerSpinnerView
) : RecyclerView.Adapter<HomeTabSpinnerAdapter.HomeTabViewHolder>(),
    PowerSpinnerInterface<HomeTabInfoEntity> {

    private val items = mutableListOf<HomeTabInfoEntity>()

    override var index: Int = spinnerView.selectedIndex

    override var onSpinnerItemSelectedListener: OnSpinnerItemSelectedListener<HomeTabInfoEntity>? = null

    class HomeTabViewHolder(
        val binding: LookFilmCategoryItemBinding
    ) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HomeTabViewHolder {
        val holder = HomeTabViewHolder(
            LookFilmCategoryItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )
        holder.binding.root.setOnClickListener {
            // A holder no longer bound to a row reports NO_POSITION; such taps are dropped.
            val position = holder.bindingAdapterPosition
            if (position != RecyclerView.NO_POSITION) {
                notifyItemSelected(position)
            }
        }
        return holder
    }

    override fun onBindViewHolder(holder: HomeTabViewHolder, position: Int) {
        holder.binding.tvSpinnerItem.text = items[position].title
    }

    override fun getItemCount(): Int = items.size

    @SuppressLint("NotifyDataSetChanged")
    override fun setItems(itemList: List<HomeTabInfoEntity>) {
        items.clear()
        items.addAll(itemList)
        // New items clear the selection, so the next selection reports no old item.
        index = -1
        notifyDataSetChanged()
    }

    override fun notifyItemSelected(index: Int) {
        if (index == RecyclerView.NO_POSITION) return
        val oldIndex = this.index
        this.index = index
        spinnerView.notifyItemSelected(index, items[index].title)
        onSpinnerItemSelectedListener?.onItemSelected(
            oldIndex, items.getOrNull(oldIndex), index, items[index]
        )
    }
}
