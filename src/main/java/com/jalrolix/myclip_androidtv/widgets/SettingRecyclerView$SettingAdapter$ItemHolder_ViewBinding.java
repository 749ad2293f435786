/*
 * Binds the single text field of a setting row holder. The constructor finds R.id.tvSetting inside
 * the row view and stores it in the holder; unbind clears the field and the target, and throws
 * IllegalStateException if it is called twice.
 */
package com.jalrolix.myclip_androidtv.widgets;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beltelix.basetv.widgets.GemTextView;
import com.jalrolix.myclip.tv.R;

public class SettingRecyclerView$SettingAdapter$ItemHolder_ViewBinding implements Unbinder {
    private SettingRecyclerView.SettingAdapter.ItemHolder target;

    @UiThread
    public SettingRecyclerView$SettingAdapter$ItemHolder_ViewBinding(SettingRecyclerView.SettingAdapter.ItemHolder target, View source) {
        this.target = target;

        // The lookup is required, so a row layout without this id fails when the holder is
        // constructed.
        target.tvSetting = Utils.findRequiredViewAsType(source, R.id.tvSetting, "field 'tvSetting'", GemTextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SettingRecyclerView.SettingAdapter.ItemHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvSetting = null;
    }
}
