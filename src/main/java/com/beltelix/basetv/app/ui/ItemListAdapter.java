/*
 * Base RecyclerView adapter that owns a list of items and typed view holders; subclasses create
 * and bind the holders, while this class reports the count and sends change notifications.
 */
package com.beltelix.basetv.app.ui;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public abstract class ItemListAdapter<E, V extends ItemViewHolder<E>> extends RecyclerView.Adapter<V> {
    public List<E> items;
    private Context context;

    public ItemListAdapter(Context context) {
        this.context = context;
        this.items = new ArrayList<>();
    }

    public E getItem(int pos) {
        return items.get(pos);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void clearItems() {
        this.items.clear();
        notifyDataSetChanged();
    }

    /**
     * Items are appended after the current end, so with 5 items, adding 3 notifies an insert of 3
     * at position 5 instead of a full refresh.
     */
    public void addItems(List<E> newItems) {
        int positionStart = items.size();
        this.items.addAll(newItems);
        notifyItemRangeInserted(positionStart, newItems.size());
    }

    public List<E> getItems() {
        return items;
    }

    /**
     * The contents are copied into the existing list, so a list taken earlier from getItems stays
     * the adapter's list; the whole set is then redrawn.
     */
    public void replaceItems(List<E> items) {
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    protected Context getContext() {
        return context;
    }
}
