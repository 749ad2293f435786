/*
 * Binds the fragment's tvTitle, rvExtendedMenu and spinKitView fields to the views with those ids
 * in the source view. tvTitle and rvExtendedMenu must be a GemTextView and a RecyclerView, while
 * spinKitView takes any View. unbind nulls all three fields and drops the fragment reference, so a
 * second call throws IllegalStateException.
 */
package com.jalrolix.myclip_androidtv.ui.extendedmenu;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beltelix.basetv.widgets.GemTextView;
import com.jalrolix.myclip.tv.R;

public class ExtendedMenuFragment_ViewBinding implements Unbinder {
  private ExtendedMenuFragment fragment;

  @UiThread
  public ExtendedMenuFragment_ViewBinding(ExtendedMenuFragment fragment, View source) {
    this.fragment = fragment;

    fragment.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", GemTextView.class);
    fragment.rvExtendedMenu = Utils.findRequiredViewAsType(source, R.id.rvExtendedMenu, "field 'rvExtendedMenu'", RecyclerView.class);
    fragment.spinKitView = Utils.findRequiredView(source, R.id.spinKit, "field 'spinKitView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ExtendedMenuFragment fragment = this.fragment;
    if (fragment == null) throw new IllegalStateException("Bindings already cleared.");
    this.fragment = null;

    fragment.tvTitle = null;
    fragment.rvExtendedMenu = null;
    fragment.spinKitView = null;
  }
}
