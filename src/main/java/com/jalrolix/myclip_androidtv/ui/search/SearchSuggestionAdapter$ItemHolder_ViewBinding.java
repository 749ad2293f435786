/*
 * Connects one suggestion row's root layout, text view and history icon to the views inside the
 * row's item view, each lookup failing if missing or mistyped. No click wiring happens here; the
 * holder's bind sets the root layout's listener. unbind nulls the three fields and may run only
 * once.
 */
package com.jalrolix.myclip_androidtv.ui.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beltelix.basetv.widgets.GemTextView;
import com.jalrolix.myclip.tv.R;

public class SearchSuggestionAdapter$ItemHolder_ViewBinding implements Unbinder {
  private SearchSuggestionAdapter.ItemHolder target;

  @UiThread
  public SearchSuggestionAdapter$ItemHolder_ViewBinding(SearchSuggestionAdapter.ItemHolder target,
      View source) {
    this.target = target;

    // The root carries the itemSearchSuggestion id that SearchFragment's focus rules test for.
    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.itemSearchSuggestion, "field 'rootLayout'", LinearLayout.class);
    target.tvSuggestion = Utils.findRequiredViewAsType(source, R.id.tvSuggestion, "field 'tvSuggestion'", GemTextView.class);
    target.ivHistory = Utils.findRequiredViewAsType(source, R.id.ivHistory, "field 'ivHistory'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchSuggestionAdapter.ItemHolder target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rootLayout = null;
    target.tvSuggestion = null;
    target.ivHistory = null;
  }
}
