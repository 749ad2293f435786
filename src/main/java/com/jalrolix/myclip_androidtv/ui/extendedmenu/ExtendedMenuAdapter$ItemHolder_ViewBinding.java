/*
 * Binds an ExtendedMenuAdapter.ItemHolder's rootLayout and tvCategory fields to the FrameLayout
 * and GemTextView with those ids in the item view, and fails if either view is missing or of
 * another type. unbind nulls both fields and drops the holder reference, so a second call throws
 * IllegalStateException.
 */
package com.jalrolix.myclip_androidtv.ui.extendedmenu;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beltelix.basetv.widgets.GemTextView;
import com.jalrolix.myclip.tv.R;

public class ExtendedMenuAdapter$ItemHolder_ViewBinding implements Unbinder {
  private ExtendedMenuAdapter.ItemHolder itemHolder;

  @UiThread
  public ExtendedMenuAdapter$ItemHolder_ViewBinding(ExtendedMenuAdapter.ItemHolder itemHolder,
      View source) {
    this.itemHolder = itemHolder;

    itemHolder.rootLayout = Utils.findRequiredViewAsType(source, R.id.rootLayout, "field 'rootLayout'", FrameLayout.class);
    itemHolder.tvCategory = Utils.findRequiredViewAsType(source, R.id.tvCategory, "field 'tvCategory'", GemTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExtendedMenuAdapter.ItemHolder itemHolder = this.itemHolder;
    if (itemHolder == null) throw new IllegalStateException("Bindings already cleared.");
    this.itemHolder = null;

    itemHolder.rootLayout = null;
    itemHolder.tvCategory = null;
  }
}
