/*
 * Shows episode numbers as tiles whose background and text color mark the checked episode. The
 * white and color_868686 colors are resolved once, when the adapter is built. Full binds go
 * through bindEpisode, which also replaces the last tile with an ellipsis on long lists. Payload
 * binds go through updateWithPayloads, which restyles only the checked state. No method here
 * changes the checked flags, and checkedPosition is written only when a bound entity is checked.
 */
package film.player.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import adapter.AdapterUpdater
import com.dorvofen.xytx.film.ColorRes
import com.dorvofen.xytx.film.DrawableRes
import com.dorvofen.xytx.film.bean.VideoEpisodeEntity
import com.dorvofen.xytx.film.databinding.PlayerSelectEpisodeItemBinding

class PlayerSelectEpisodeAdapter(context: Context) : AdapterUpdater<Any, RecyclerView.ViewHolder>() {
    val checkedTextColor = ContextCompat.getColor(context, ColorRes.white)
    val uncheckedTextColor = ContextCompat.getColor(context, ColorRes.color_868686)
    /**
     * Stays -1 until a checked entity is bound, and this class never resets it when that entity is
     * later unchecked.
     */
    var checkedPosition = -1

    class PlayerSelectEpisodeViewHolder(
        group: ViewGroup, val binding: PlayerSelectEpisodeItemBinding =
            PlayerSelectEpisodeItemBinding.inflate(LayoutInflater.from(group.context), group, false)
    ) : RecyclerView.ViewHolder(binding.root)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, item: Any?) {
        bindEpisode(holder as PlayerSelectEpisodeViewHolder, position, item as VideoEpisodeEntity?)
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        item: Any?,
        payloads: List<Any>
    ) {
        updateWithPayloads(
            holder as PlayerSelectEpisodeViewHolder,
            position,
            item as VideoEpisodeEntity?,
            payloads
        )
    }

    fun updateWithPayloads(
        holder: PlayerSelectEpisodeViewHolder,
        position: Int,
        entity: VideoEpisodeEntity?,
        payloads: List<Any>
    ) {
        // Any payload restyles the tile from entity.checked, and a null entity returns before the
        // base call.
        if (!payloads.isNullOrEmpty()) {//局部刷新
            entity ?: return
            if (entity.checked) {
                checkedPosition = holder.layoutPosition
                // 设置选中状态的背景和文本颜色
                holder.binding.tvEpisode.setBackgroundResource(DrawableRes.bg_shape_episode_checked)
                holder.binding.tvEpisode.setTextColor(checkedTextColor)
            } else {
                // 设置未选中状态的背景和文本颜色
                holder.binding.tvEpisode.setBackgroundResource(DrawableRes.bg_shape_episode_item)
                holder.binding.tvEpisode.setTextColor(uncheckedTextColor)
            }
        }
        // Runs with or without payloads, so a payload bind restyles the tile above and then also
        // goes through the base class's handling.
        super.onBindViewHolder(holder, position, entity, payloads)
    }

    fun bindEpisode(
        holder: PlayerSelectEpisodeViewHolder,
        position: Int,
        entity: VideoEpisodeEntity?
    ) {
        entity ?: return
        // 如果数量大于10则，需要设置最后一个选项卡
        if (items.size > 10 && holder.layoutPosition == itemCount - 1) {
            // 设置最后一个选项卡的文本为 "···"
            holder.binding.tvEpisode.text = "···"
            holder.binding.tvEpisode.textSize = 18f
        } else {
            holder.binding.tvEpisode.text = entity.episode.toString()
            holder.binding.tvEpisode.textSize = 14f
        }
        // Background and color are set in both branches for the same reason, so a recycled tile
        // never keeps its old checked look.
        if (entity.checked) {
            checkedPosition = holder.layoutPosition
            // 设置选中状态的背景和文本颜色
            holder.binding.tvEpisode.setBackgroundResource(DrawableRes.bg_shape_episode_checked)
            holder.binding.tvEpisode.setTextColor(checkedTextColor)
        } else {
            // 设置未选中状态的背景和文本颜色
            holder.binding.tvEpisode.setBackgroundResource(DrawableRes.bg_shape_episode_item)
            holder.binding.tvEpisode.setTextColor(uncheckedTextColor)
        }
    }


    override fun onCreateViewHolder(
        context: Context,
        group: ViewGroup,
        viewType: Int
    ): PlayerSelectEpisodeViewHolder {
        return PlayerSelectEpisodeViewHolder(group)
    }
}
