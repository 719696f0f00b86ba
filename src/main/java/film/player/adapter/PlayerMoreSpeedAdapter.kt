/*
 * Shows playback-speed choices as text, coloring the checked one orange and the rest gray_1200.
 * selectSpeed moves the checked flag between PlayerSpeedEntity items and posts a refresh with
 * payload 2 for each changed row. The payload path in updateWithPayloads recolors the text without
 * rewriting it. Both the full bind and the payload path record checkedPosition when they meet a
 * checked entity, so the field follows the checked row that was bound most recently.
 */
package film.player.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import adapter.AdapterUpdater
import com.dorvofen.xytx.film.ColorRes
import com.dorvofen.xytx.film.bean.PlayerSpeedEntity
import com.dorvofen.xytx.film.databinding.PlayerMoreSpeedAdapterBinding

class PlayerMoreSpeedAdapter(context: Context) : AdapterUpdater<Any, RecyclerView.ViewHolder>() {
    /**
     * -1 means no checked row is known, and selectSpeed treats that state as the first selection.
     */
    var checkedPosition = -1

    class PlayerSpeedViewHolder(
        group: ViewGroup, val binding: PlayerMoreSpeedAdapterBinding =
            PlayerMoreSpeedAdapterBinding.inflate(LayoutInflater.from(group.context), group, false)
    ) : RecyclerView.ViewHolder(binding.root)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, item: Any?) {
        bindSpeed(holder as PlayerSpeedViewHolder, position, item as PlayerSpeedEntity?)
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        item: Any?,
        payloads: List<Any>
    ) {
        updateWithPayloads(
            holder as PlayerSpeedViewHolder,
            position,
            item as PlayerSpeedEntity?,
            payloads
        )
    }

    fun updateWithPayloads(
        holder: PlayerSpeedViewHolder,
        position: Int,
        entity: PlayerSpeedEntity?,
        payloads: List<Any>
    ) {
        // A non-empty payload list only recolors the text. A null entity ends the call with
        // nothing changed.
        if (!payloads.isNullOrEmpty()) {//局部刷新
            entity ?: return
            if (entity.checked) {
                checkedPosition = holder.layoutPosition
                // 设置选中状态的文本颜色
                holder.binding.tvSpeedText.setTextColor(ContextCompat.getColor(context, ColorRes.orange))
            } else {
                // 设置未选中状态的文本颜色
                holder.binding.tvSpeedText.setTextColor(ContextCompat.getColor(context, ColorRes.gray_1200))
            }
            return
        }
        // Empty payloads go to the base class's handling.
        super.onBindViewHolder(holder, position, entity, payloads)
    }

    fun bindSpeed(
        holder: PlayerSpeedViewHolder,
        position: Int,
        entity: PlayerSpeedEntity?
    ) {
        if (entity == null) {
            return
        }
        holder.binding.tvSpeedText.text = entity.speedText.toString()
        if (entity.checked) {
            checkedPosition = holder.layoutPosition
            // 设置选中状态的文本颜色
            holder.binding.tvSpeedText.setTextColor(ContextCompat.getColor(context, ColorRes.orange))
        } else {
            // 设置未选中状态的文本颜色
            holder.binding.tvSpeedText.setTextColor(ContextCompat.getColor(context, ColorRes.gray_1200))
        }
    }


    override fun onCreateViewHolder(
        context: Context,
        group: ViewGroup,
        viewType: Int
    ): PlayerSpeedViewHolder {
        return PlayerSpeedViewHolder(group)
    }

    /**
     * 设置选中项
     */
    fun selectSpeed(position: Int) {
        // position must be a valid index into items, because it is read without a bounds check.
        // Example: with checkedPosition 0 and position 2, item 0 is unchecked and refreshed, then
        // item 2 is checked and refreshed. Reselecting the current row matches neither branch and
        // does nothing.
        if (checkedPosition != position && checkedPosition != -1) {
            (items[checkedPosition] as PlayerSpeedEntity).checked = false
            notifyItemChanged(checkedPosition, 2)//局部刷新
            checkedPosition = position
            (items[checkedPosition] as PlayerSpeedEntity).checked = true
            notifyItemChanged(checkedPosition, 2)
        } else if (checkedPosition == -1) {
            checkedPosition = position
            (items[checkedPosition] as PlayerSpeedEntity).checked = true
            notifyItemChanged(checkedPosition, 2)
        }
    }
}
