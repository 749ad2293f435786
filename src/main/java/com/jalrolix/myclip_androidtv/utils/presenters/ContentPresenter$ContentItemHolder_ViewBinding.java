/*
 * Connects a ContentItemHolder's fields to the views of the item_content layout by id, and nulls
 * them in unbind so the holder drops its view references. Lookups happen once in the constructor
 * against the given root view, and a binding can be unbound only once.
 */
package com.jalrolix.myclip_androidtv.utils.presenters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beltelix.basetv.widgets.GemTextView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.jalrolix.myclip.tv.R;

public class ContentPresenter$ContentItemHolder_ViewBinding implements Unbinder {
  private ContentPresenter.ContentItemHolder target;

  @UiThread
  public ContentPresenter$ContentItemHolder_ViewBinding(ContentPresenter.ContentItemHolder target,
      View source) {
    this.target = target;

    // rootLayout, viewDot and detailArea are looked up as plain View, so any view class is
    // accepted for them. The other fields must match the class that is named.
    target.rootLayout = Utils.findRequiredView(source, R.id.itemContent, "field 'rootLayout'");
    target.ivContent = Utils.findRequiredViewAsType(source, R.id.iv_icon_content, "field 'ivContent'", SimpleDraweeView.class);
    target.tvContentTitle = Utils.findRequiredViewAsType(source, R.id.tvContentTitle, "field 'tvContentTitle'", GemTextView.class);
    target.tvChannelTitle = Utils.findRequiredViewAsType(source, R.id.tvChannelTitle, "field 'tvChannelTitle'", GemTextView.class);
    target.tvNumberView = Utils.findRequiredViewAsType(source, R.id.tvNumberView, "field 'tvNumberView'", GemTextView.class);
    target.tvHourPost = Utils.findRequiredViewAsType(source, R.id.tvHourPost, "field 'tvHourPost'", GemTextView.class);
    // tvDuration is a plain TextView, while the other text fields must be GemTextView.
    target.tvDuration = Utils.findRequiredViewAsType(source, R.id.tvDuration, "field 'tvDuration'", TextView.class);
    target.viewDot = Utils.findRequiredView(source, R.id.view_dot, "field 'viewDot'");
    target.tvSeeAll = Utils.findRequiredViewAsType(source, R.id.tvSeeAll, "field 'tvSeeAll'", TextView.class);
    target.detailArea = Utils.findRequiredView(source, R.id.detailArea, "field 'detailArea'");
  }

  @CallSuper
  @Override
  public void unbind() {
    ContentPresenter.ContentItemHolder target = this.target;
    // A second call finds target already null and throws, because the reference is cleared before
    // the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rootLayout = null;
    target.ivContent = null;
    target.tvContentTitle = null;
    target.tvChannelTitle = null;
    target.tvNumberView = null;
    target.tvHourPost = null;
    target.tvDuration = null;
    target.viewDot = null;
    target.tvSeeAll = null;
    target.detailArea = null;
  }
}
