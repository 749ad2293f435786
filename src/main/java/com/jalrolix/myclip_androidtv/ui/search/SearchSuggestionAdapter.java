/*
 * RecyclerView adapter over watch-history entries, showing each entry's video id as suggestion
 * text. It keeps the RecyclerView it is attached to so lookup methods can turn adapter positions
 * into on-screen row views. Each row view is tagged with its position for isLastItem, and row
 * clicks go to a single listener. Lookups return null for rows that are not laid out.
 */
package com.jalrolix.myclip_androidtv.ui.search;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.beltelix.basetv.app.ui.ItemListAdapter;
import com.beltelix.basetv.app.ui.ItemViewHolder;
import com.beltelix.basetv.widgets.GemTextView;
import com.jalrolix.myclip.tv.R;
import com.jalrolix.myclip_androidtv.entity.WatchHistory;

import java.util.List;

public class SearchSuggestionAdapter extends ItemListAdapter {
    /**
     * Set in onAttachedToRecyclerView; the lookup and focus methods need the adapter attached
     * first.
     */
    private RecyclerView recyclerView;

    public SearchSuggestionAdapter(Context context) {
        super(context);
    }

    /**
     * Returns the first row whose video id equals the query exactly, case included, and whose
     * holder is laid out. An off-screen match is skipped and the search goes on; null when nothing
     * qualifies. Precondition: items holds only WatchHistory.
     */
    public View findViewForQuery(String query) {
        for (int i = 0; i < getItemCount(); i++) {
            if (((WatchHistory) items.get(i)).getVideoId().equals(query)) {
                RecyclerView.ViewHolder holder = recyclerView
                        .findViewHolderForAdapterPosition(i);
                if (holder != null)
                    return holder.itemView;
            }
        }
        return null;
    }

    @NonNull
    public ItemHolder createItemHolder(@NonNull ViewGroup parent, int viewType) {
        return new ItemHolder(LayoutInflater.from(getContext())
                .inflate(R.layout.item_search_suggestion, parent, false));
    }

    public void bindItemHolder(@NonNull ItemHolder holder, int position) {
        // The position passed here becomes the row's tag, which isLastItem reads.
        holder.bind((WatchHistory) getItem(position), position);
    }

    /**
     * A single listener; while it is null, row clicks do nothing.
     */
    private OnItemClickListener itemClickListener;

    /**
     * Starts true, so with this value every bound row shows the history icon.
     */
    private boolean showHistoryIcon = true;

    public void setItemClickListener(OnItemClickListener clickListener) {
        itemClickListener = clickListener;
    }

    /**
     * Precondition: view is a row bound by ItemHolder, whose tag is its position; with four items,
     * the row tagged 3 is last.
     */
    public boolean isLastItem(View view) {
        return (int) view.getTag() == getItemCount() - 1;
    }

    // Shows at most 10 suggestions
    public void setSuggestions(List<WatchHistory> histories) {
        // subList takes the first ten in list order, e.g. 15 histories show entries 0 to 9.
        super.replaceItems(histories.size() > 10 ?
                histories.subList(0, 10) : histories);
    }

    public void focusFirstItem() {
        // Posted to the list's queue so the lookup runs later, after work already queued there.
        recyclerView.post(() -> {
            // Nothing to focus while the list is empty or its first item is not laid out.
            if (recyclerView.findViewHolderForAdapterPosition(0) == null) return;
            View view =
                    recyclerView.findViewHolderForAdapterPosition(0).itemView;
            view.requestFocus();
        });
    }

    /**
     * Null when the last row is not laid out, e.g. scrolled out of view.
     */
    public View findLastItemView() {
        RecyclerView.ViewHolder holder = recyclerView
                .findViewHolderForAdapterPosition(getItemCount() - 1);
        if (holder != null)
            return holder.itemView;

        return null;
    }

    /**
     * Null when the first row is not laid out.
     */
    public View findFirstItemView() {
        RecyclerView.ViewHolder holder = recyclerView
                .findViewHolderForAdapterPosition(0);
        if (holder != null)
            return holder.itemView;

        return null;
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

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createItemHolder(parent, viewType);
    }

    public class ItemHolder extends ItemViewHolder<WatchHistory> {

        @BindView(R.id.itemSearchSuggestion)
        LinearLayout rootLayout;
        @BindView(R.id.tvSuggestion)
        GemTextView tvSuggestion;
        @BindView(R.id.ivHistory)
        ImageView ivHistory;

        public ItemHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void bind(WatchHistory history, int position) {
            // Long suggestions are cut to 23 characters plus an ellipsis
            if (history.getVideoId().length() > 26) {
                String newTitle = history.getVideoId().substring(0, 23) + "...";
                tvSuggestion.setText(newTitle);
            } else
                tvSuggestion.setText(history.getVideoId());
            ivHistory.setVisibility(showHistoryIcon ? View.VISIBLE : View.GONE);

            // Set on every bind, so a recycled row reports the entry now bound to it rather than
            // the old one.
            rootLayout.setOnClickListener(view -> {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(history, itemView);
                }
            });

            // Tagged after binding; isLastItem reads this tag.
            itemView.setTag(position);
        }
    }

    /**
     * Receives the clicked entry together with its row view.
     */
    public interface OnItemClickListener {
        void onItemClick(WatchHistory history, View view);
    }
}
