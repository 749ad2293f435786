/*
 * Leanback presenter view holder that binds ButterKnife fields to its view on construction and
 * keeps the Unbinder so they can be released through unbind.
 */
package com.beltelix.basetv.app.ui;

import android.support.v17.leanback.widget.Presenter;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.Unbinder;

public class BoundViewHolder extends Presenter.ViewHolder {
    private Unbinder unbinder;

    public BoundViewHolder(View view) {
        super(view);
        this.unbinder = ButterKnife.bind(this, view);
    }

    public void unbind() {
        if (unbinder != null) {
            unbinder.unbind();
        }
    }
}
