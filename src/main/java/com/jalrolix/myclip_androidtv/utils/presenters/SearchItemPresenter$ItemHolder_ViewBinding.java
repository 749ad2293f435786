/*
 * Binds the search card's child views into a SearchItemPresenter.ItemHolder and later clears them.
 * The constructor looks up each view by id in the inflated card and assigns it to the matching
 * holder field. unbind nulls those same fields and drops the held reference, so it may be called
 * once per binding.
 */
package com.jalrolix.myclip_androidtv.utils.presenters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beltelix.basetv.widgets.GemTextView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.jalrolix.myclip.tv.R;

public class SearchItemPresenter$ItemHolder_ViewBinding implements Unbinder {
  private SearchItemPresenter.ItemHolder holder;

  /**
   * Each lookup is required: Utils throws if the id is missing from the view or, for the typed
   * lookups, if the view is not of the given class. The quoted field name goes into that error
   * message.
   */
  @UiThread
  public SearchItemPresenter$ItemHolder_ViewBinding(SearchItemPresenter.ItemHolder holder,
      View view) {
    this.holder = holder;

    holder.itemVod = Utils.findRequiredView(view, R.id.itemContent, "field 'itemVod'");
    holder.ivContent = Utils.findRequiredViewAsType(view, R.id.iv_icon_content, "field 'ivContent'", SimpleDraweeView.class);
    holder.tvContentTitle = Utils.findRequiredViewAsType(view, R.id.tvContentTitle, "field 'tvContentTitle'", GemTextView.class);
    holder.tvChannelTitle = Utils.findRequiredViewAsType(view, R.id.tvChannelTitle, "field 'tvChannelTitle'", GemTextView.class);
    holder.tvNumberView = Utils.findRequiredViewAsType(view, R.id.tvNumberView, "field 'tvNumberView'", GemTextView.class);
    holder.tvHourPost = Utils.findRequiredViewAsType(view, R.id.tvHourPost, "field 'tvHourPost'", GemTextView.class);
    holder.tvDuration = Utils.findRequiredViewAsType(view, R.id.tvDuration, "field 'tvDuration'", TextView.class);
    holder.itemChannel = Utils.findRequiredViewAsType(view, R.id.item_channel, "field 'itemChannel'", LinearLayout.class);
    holder.ivChannel = Utils.findRequiredViewAsType(view, R.id.ivChannel, "field 'ivChannel'", SimpleDraweeView.class);
    holder.tvChannel = Utils.findRequiredViewAsType(view, R.id.tvChannel, "field 'tvChannel'", TextView.class);
    holder.tvSubscribeCount = Utils.findRequiredViewAsType(view, R.id.tvSubscribeCount, "field 'tvSubscribeCount'", TextView.class);
    holder.viewDot = Utils.findRequiredView(view, R.id.view_dot, "field 'viewDot'");
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchItemPresenter.ItemHolder holder = this.holder;
    // A second unbind finds holder already null and throws rather than passing silently.
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Cleared before the fields, so this binding counts as unbound even though the holder is still
    // reachable through the local.
    this.holder = null;

    holder.itemVod = null;
    holder.ivContent = null;
    holder.tvContentTitle = null;
    holder.tvChannelTitle = null;
    holder.tvNumberView = null;
    holder.tvHourPost = null;
    holder.tvDuration = null;
    holder.itemChannel = null;
    holder.ivChannel = null;
    holder.tvChannel = null;
    holder.tvSubscribeCount = null;
    holder.viewDot = null;
  }
}
