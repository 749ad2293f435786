/*
 * Binds the fragment's btnRemove field to the view with id btnRemove when constructed. unbind
 * clears the field again so the fragment stops holding the view.
 */
package com.jalrolix.myclip_androidtv.ui.setting.clearWatchHistory;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beltelix.basetv.widgets.GemTextView;
import com.jalrolix.myclip.tv.R;

public class ClearWatchHistoryFragment_ViewBinding implements Unbinder {
  private ClearWatchHistoryFragment target;

  @UiThread
  public ClearWatchHistoryFragment_ViewBinding(ClearWatchHistoryFragment target, View source) {
    this.target = target;

    // Throws, naming the field, if the layout lacks a view with this id or that view is not a
    // GemTextView.
    target.btnRemove = Utils.findRequiredViewAsType(source, R.id.btnRemove, "field 'btnRemove'", GemTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClearWatchHistoryFragment target = this.target;
    // Unbinding twice is an error: target is nulled before the field is cleared, so a second call
    // fails this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnRemove = null;
  }
}
