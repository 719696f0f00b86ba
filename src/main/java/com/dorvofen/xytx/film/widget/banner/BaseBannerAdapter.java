/*
 * Base RecyclerView adapter for banner pages that holds the data list and lets subclasses supply
 * the layout, holder and binding. onCreateViewHolder inflates the subclass's layout, builds the
 * holder and wires a click that reports both a data position and a page position. onBindViewHolder
 * goes through bindItem, which maps the page position to a data position with
 * BannerUtils.getRealPosition before calling onBindItem. With infiniteLoop on and more than one
 * item, the page count is a fixed 10000 rather than the data size, so page and data positions
 * differ and every lookup goes through that mapping.
 */
package com.dorvofen.xytx.film.widget.banner;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import banner.BannerUtils;
import viewholder.BaseViewHolder;

public abstract class BaseBannerAdapter<T> extends RecyclerView.Adapter {
    /**
     * Backing data, shared with callers through getItems; setData refills this same list rather
     * than replacing it.
     */
    public List<T> items;
    /**
     * Read by getItemCount; setting it through setInfiniteLoop does not notify the adapter.
     */
    public boolean infiniteLoop;
    public OnItemClickListener onItemClickListener;

    public abstract void onBindItem(BaseViewHolder viewHolder, T item, int realPosition, int dataSize);

    public abstract BaseViewHolder createViewHolder(ViewGroup parent, View itemView, int viewType);

    public abstract int getLayoutId(int viewType);

    public BaseBannerAdapter() {
        this.items = new ArrayList<>();
    }

    public List<T> getItems() {
        return this.items;
    }

    public int getDataSize() {
        return this.items.size();
    }

    /**
     * The default of 0 gives every page the same view type; subclasses override it by data
     * position, because getItemViewType passes the mapped position.
     */
    public int getRealItemType(int realPosition) {
        return 0;
    }

    public final void bindItem(BaseViewHolder holder, int position) {
        int realPosition = BannerUtils.getRealPosition(position, getDataSize());
        onBindItem(holder, this.items.get(realPosition), realPosition, getDataSize());
    }

    public void setInfiniteLoop(boolean infiniteLoop) {
        this.infiniteLoop = infiniteLoop;
    }

    @Override
    public final BaseViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        final View itemView = LayoutInflater.from(parent.getContext()).inflate(getLayoutId(viewType), parent, false);
        final BaseViewHolder holder = createViewHolder(parent, itemView, viewType);
        itemView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Position is read at click time, not creation time, because the holder is
                // recycled across pages; NO_POSITION skips the callback.
                int position = holder.getAbsoluteAdapterPosition();
                if (onItemClickListener != null && position != RecyclerView.NO_POSITION) {
                    int realPosition = BannerUtils.getRealPosition(position, getDataSize());
                    onItemClickListener.onItemClick(v, realPosition, position);
                }
            }
        });
        return holder;
    }

    /**
     * Replaces the data; a null list is ignored.
     */
    public void setData(List<T> newData) {
        if (newData != null) {
            int oldCount = getItemCount();
            this.items.clear();
            // The old pages are removed after clearing, then the new ones inserted after filling.
            notifyItemRangeRemoved(0, oldCount);
            this.items.addAll(newData);
            notifyItemRangeInserted(0, getItemCount());
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    @Override
    public final int getItemCount() {
        // A single item never loops: with one item the count stays 1, and with none it is 0.
        if (infiniteLoop && getDataSize() > 1) {
            return 10000;
        }
        return getDataSize();
    }

    @Override
    public final int getItemViewType(int position) {
        // Map the adapter position to the real data position before asking for the type
        return getRealItemType(BannerUtils.getRealPosition(position, getDataSize()));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((BaseViewHolder) holder, position);
    }


    public interface OnItemClickListener {
        void onItemClick(View view, int position, int pagePosition);
    }
}
