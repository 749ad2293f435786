/*
 * Shows MenuCategory names in a list and turns focus into selection. When an item gains focus
 * while not selected, the listener hears the category and position, selectedPosition moves to it,
 * and the old and new views swap selected state. The RecyclerView captured in
 * onAttachedToRecyclerView is used by updateItems, getSelectedView, focusFirstItem and the focus
 * handler, so the adapter must be attached before they run. getItem, replaceItems and clearItems
 * are inherited from ItemListAdapter.
 */
package com.jalrolix.myclip_androidtv.ui.extendedmenu;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.beltelix.basetv.app.ui.ItemListAdapter;
import com.beltelix.basetv.app.ui.ItemViewHolder;
import com.beltelix.basetv.widgets.GemTextView;
import com.jalrolix.myclip.tv.R;
import com.jalrolix.myclip_androidtv.model.MenuCategory;

import java.util.List;

/**
 * Adapter for managing list of category items. Each item in the adapter handles category selection
 * by the user.
 */
public class ExtendedMenuAdapter extends ItemListAdapter {

    private RecyclerView recyclerView;
    private OnCategorySelectedListener listener;
    /**
     * Index drawn as selected on bind and moved by the focus handler; previousPosition holds the
     * one to deselect.
     */
    private int selectedPosition;
    private int previousPosition;

    public ExtendedMenuAdapter(Context context) {
        super(context);
    }

    @NonNull
    public ItemHolder createItemHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        return new ItemHolder(inflater.inflate(R.layout.item_extended_menu, parent, false));
    }

    public void bindItemHolder(@NonNull ItemHolder holder, int position) {
        MenuCategory category = (MenuCategory) getItem(position);
        holder.bind(category, position);
    }

    public void setOnCategorySelectedListener(OnCategorySelectedListener listener) {
        this.listener = listener;
    }

    /**
     * Unless preSelected, selection goes back to item 0 before the items are replaced. The scroll
     * to the top is posted, so it runs after the new data reaches the list.
     */
    public void updateItems(List<MenuCategory> categories, boolean preSelected) {
        if (!preSelected) {
            previousPosition = selectedPosition = 0;
        }

        super.replaceItems(categories);

        recyclerView.post(() -> recyclerView.scrollToPosition(0));
    }

    /**
     * Retrieves the view of the selected category.
     *
     * @return View of the currently selected category, or null if it is not laid out.
     */
    public View getSelectedView() {
        if (recyclerView.findViewHolderForAdapterPosition(selectedPosition) != null) {
            return recyclerView.findViewHolderForAdapterPosition(selectedPosition).itemView;
        }
        return null;
    }

    /**
     * Requests focus on the first item in the list.
     */
    public void focusFirstItem() {
        // Does nothing when item 0 is not laid out, for example while scrolled away or before the
        // first layout.
        View view = null;
        if ( recyclerView.findViewHolderForAdapterPosition(0) != null) {
            view = recyclerView.findViewHolderForAdapterPosition(0).itemView;
        }
        if (view != null) {
            view.requestFocus();
        }
    }

    public class ItemHolder extends ItemViewHolder<MenuCategory> {

        @BindView(R.id.tvCategory)
        GemTextView tvCategory;

        @BindView(R.id.rootLayout)
        FrameLayout rootLayout;

        public ItemHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void bind(MenuCategory item, int position) {
            // Selection is reapplied on every bind from selectedPosition, so a recycled view does
            // not keep another item's state.
            itemView.setSelected(position == selectedPosition);

            tvCategory.setText(item.getName());

            rootLayout.setOnFocusChangeListener((view, hasFocus) -> {
                // Notify listener and move the selection to this item.
                if (hasFocus && !itemView.isSelected()) {
                    listener.onCategorySelected(item, position);
                    previousPosition = selectedPosition;
                    // Uses the holder's current adapter position rather than the bound position,
                    // which can be stale after the list changes.
                    selectedPosition = getAdapterPosition();

                    // The old item is deselected only when laid out; otherwise its next bind
                    // clears it from selectedPosition.
                    if (recyclerView.findViewHolderForAdapterPosition(previousPosition) != null) {
                        recyclerView.findViewHolderForAdapterPosition(previousPosition).itemView.setSelected(false);
                    }
                    itemView.setSelected(true);
                }
            });

            // The last item points down focus at itself, so D-pad down stops there. Other items
            // reset the id because the holder may earlier have been bound as the last item.
            if (position == getItemCount() - 1) {
                rootLayout.setNextFocusDownId(rootLayout.getId());
            } else {
                rootLayout.setNextFocusDownId(0);
            }
        }
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindItemHolder((ItemHolder) holder, position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createItemHolder(parent, viewType);
    }

    public interface OnCategorySelectedListener {

        void onCategorySelected(MenuCategory category, int position);
    }
}
