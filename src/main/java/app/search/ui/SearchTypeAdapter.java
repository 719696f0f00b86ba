/*
 * Renders search types as RecyclerView rows and also acts as the list behind a PowerSpinnerView.
 * Row taps are only reported, with position and entity, to a SearchTypeListener. The selection
 * itself changes through notifyItemSelected, which stores selectedIndex, updates the spinner text,
 * rebinds all rows and reports the old and new choice to the spinner listener. setItems replaces
 * the rows and resets selectedIndex to -1.
 */
package app.search.ui;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dorvofen.xytx.film.bean.SearchTypeEntity;
import com.dorvofen.xytx.film.databinding.SearchTypeItemBinding;
import com.skydoves.powerspinner.OnSpinnerItemSelectedListener;
import com.skydoves.powerspinner.PowerSpinnerInterface;
import com.skydoves.powerspinner.PowerSpinnerView;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class SearchTypeAdapter extends RecyclerView.Adapter<SearchTypeAdapter.SearchTypeViewHolder> implements PowerSpinnerInterface {

    public final PowerSpinnerView spinnerView;

    public final List<SearchTypeEntity> items = new ArrayList<>();

    public OnSpinnerItemSelectedListener spinnerListener;

    /**
     * Selected row, or -1 after setItems; starts from the spinner's own selected index.
     */
    public int selectedIndex;

    public SearchTypeListener listener;

    public SearchTypeAdapter(@NotNull PowerSpinnerView spinnerView) {
        super();
        this.spinnerView = spinnerView;
        this.selectedIndex = spinnerView.getSelectedIndex();
    }

    @Override
    public void setOnSpinnerItemSelectedListener(@Nullable OnSpinnerItemSelectedListener listener) {
        this.spinnerListener = listener;
    }

    @Nullable
    @Override
    public OnSpinnerItemSelectedListener getOnSpinnerItemSelectedListener() {
        return this.spinnerListener;
    }

    public int getIndex() {
        return this.selectedIndex;
    }

    public void setIndex(int index) {
        this.selectedIndex = index;
    }

    @NotNull
    public PowerSpinnerView getSpinnerView() {
        return this.spinnerView;
    }

    @NotNull
    @Override
    public SearchTypeViewHolder onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
        SearchTypeItemBinding binding =
                SearchTypeItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        SearchTypeViewHolder viewHolder = new SearchTypeViewHolder(binding);
        // The listener is set once per holder and reads the position at tap time, since a recycled
        // holder shows different rows over its life.
        binding.getRoot().setOnClickListener(view -> {
            onClick(viewHolder);
        });
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull SearchTypeViewHolder holder, int position) {
        bindItem(holder, position);
    }

    public void bindItem(SearchTypeViewHolder holder, int position) {
        // Compares against selectedIndex, so after setItems, with index -1, no row counts as
        // selected.
        holder.bind(getSpinnerView(), items.get(position), getIndex() == position);
    }

    private void onClick(SearchTypeViewHolder holder) {
        Integer bindingAdapterPosition = holder.getBindingAdapterPosition();
        // NO_POSITION comes back while a row is being removed or before its layout is done; such
        // taps are dropped.
        Integer adapterPosition = bindingAdapterPosition == RecyclerView.NO_POSITION ? null : bindingAdapterPosition;
        if (adapterPosition != null) {
            int position = adapterPosition;
            // A tap changes neither selectedIndex nor the spinner text, and with no listener set
            // it does nothing.
            if (listener != null) {
                SearchTypeEntity item = items.get(position);
                listener.onTypeSelected(position, item);
            }
        }
    }
    @Override
    public int getItemCount() {
        return items.size();
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void setItems(@NotNull List items) {
        this.items.clear();
        this.items.addAll(items);
        // Reset so no row shows as selected and the next selection reports no previous item.
        setIndex(-1);
        notifyDataSetChanged();
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void notifyItemSelected(int index) {
        // Only -1 is filtered; any other index outside 0 to size-1 makes items.get throw.
        if (index == RecyclerView.NO_POSITION) {
            return;
        }

        // Captured before setIndex so the listener gets both ends: moving from 2 to 4 reports (2,
        // items[2], 4, items[4]), while the first pick after setItems reports (-1, null, index,
        // item).
        int oldIndex = getIndex();
        setIndex(index);
        Object text = items.get(index);
        getSpinnerView().notifyItemSelected(index, ((SearchTypeEntity) text).getName());
        notifyDataSetChanged();
        OnSpinnerItemSelectedListener listener = getOnSpinnerItemSelectedListener();
        if (listener != null) {
            SearchTypeEntity oldItem = null;

            if (oldIndex != -1) {
                oldItem = items.get(oldIndex);
            }

            listener.onItemSelected(oldIndex, oldItem, index, items.get(index));
        }
    }

    public final void setListener(@NotNull SearchTypeListener listener) {
        this.listener = listener;
    }

    public static final class SearchTypeViewHolder extends RecyclerView.ViewHolder {
        public final SearchTypeItemBinding binding;

        public SearchTypeViewHolder(SearchTypeItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public final void bind(PowerSpinnerView spinnerView, SearchTypeEntity type, boolean isSelected) {
            binding.tvSpinnerItem.setText(type.getName());
            // Recycled views may still carry another row's background. The served PowerSpinner
            // (1.2.5) has no selected-item background, so the background is always cleared.
            binding.getRoot().setBackground(null);
        }
    }
}
