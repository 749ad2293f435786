/*
 * RecyclerView view holder base that binds ButterKnife fields to the item view at construction and
 * leaves filling them from an item to subclasses.
 */
package com.beltelix.basetv.app.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

public abstract class ItemViewHolder<E> extends RecyclerView.ViewHolder {
    public ItemViewHolder(final View view) {
        super(view);
        ButterKnife.bind(this, view);
    }

    public abstract void bind(E item, int position);
}
