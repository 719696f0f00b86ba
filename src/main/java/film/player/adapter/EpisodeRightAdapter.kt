/*
 * Lists episodes as "第N集" labels and keeps one of them marked selected. selectEpisode moves the
 * checked flag between VideoEpisodeEntity items and posts a refresh for each changed row with
 * payload 2. That refresh reaches updateWithPayloads, which only toggles the selected state and
 * leaves the text alone. checkedPosition is shared state, written both by selectEpisode and by any
 * full bind that meets a checked entity.
 */
package film.player.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import adapter.AdapterUpdater
import com.dorvofen.xytx.film.bean.VideoEpisodeEntity
import com.dorvofen.xytx.film.databinding.ItemEpisodeRightBinding

class EpisodeRightAdapter : AdapterUpdater<Any, RecyclerView.ViewHolder>() {
    /**
     * -1 means no checked row is known yet, so selectEpisode has nothing to clear.
     */
    var checkedPosition = -1

    class EpisodeRightViewHolder(
        group: ViewGroup, val binding: ItemEpisodeRightBinding =
            ItemEpisodeRightBinding.inflate(LayoutInflater.from(group.context), group, false)
    ) : RecyclerView.ViewHolder(binding.root)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, item: Any?) {
        bindEpisode(holder as EpisodeRightViewHolder, position, item as VideoEpisodeEntity?)
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        item: Any?,
        payloads: List<Any>
    ) {
        updateWithPayloads(
            holder as EpisodeRightViewHolder,
            position,
            item as VideoEpisodeEntity?,
            payloads
        )
    }

    fun updateWithPayloads(
        holder: EpisodeRightViewHolder,
        position: Int,
        entity: VideoEpisodeEntity?,
        payloads: List<Any>
    ) {
        // Any payload, such as the 2 sent by selectEpisode, is treated as a selection-only change.
        // An empty list goes to the base class's handling.
        if (!payloads.isNullOrEmpty()) {//局部刷新
            entity ?: return
            // 设置选中状态
            holder.binding.tvEpisode.isSelected = entity.checked
            return
        }
        super.onBindViewHolder(holder, position, entity, payloads)
    }

    fun bindEpisode(
        holder: EpisodeRightViewHolder,
        position: Int,
        entity: VideoEpisodeEntity?
    ) {
        entity ?: return
        holder.binding.tvEpisode.text = "第${entity.episode}集"
        // 设置选中状态
        holder.binding.tvEpisode.isSelected = entity.checked
        if (entity.checked) {
            // Records the holder's layout position rather than the position argument, and
            // selectEpisode later reads this index back.
            checkedPosition = holder.layoutPosition
        }
    }

    override fun onCreateViewHolder(
        context: Context,
        group: ViewGroup,
        viewType: Int
    ): EpisodeRightViewHolder {
        return EpisodeRightViewHolder(group)
    }

    /**
     * 设置选中项
     */
    fun selectEpisode(position: Int) {
        // Out-of-range indexes are ignored, and so is reselecting the current row, so neither
        // posts a refresh.
        if (position < 0 || position >= items.size) {
            return
        }
        if (checkedPosition == position) {
            return
        }
        // Example: with checkedPosition 3 and position 5, item 3 is unchecked and refreshed, then
        // item 5 is checked and refreshed, leaving checkedPosition at 5.
        if (checkedPosition >= 0 && checkedPosition < items.size) {
            (items[checkedPosition] as VideoEpisodeEntity).checked = false
            notifyItemChanged(checkedPosition, 2)//局部刷新
        }
        checkedPosition = position
        (items[checkedPosition] as VideoEpisodeEntity).checked = true
        notifyItemChanged(checkedPosition, 2)
    }
}
