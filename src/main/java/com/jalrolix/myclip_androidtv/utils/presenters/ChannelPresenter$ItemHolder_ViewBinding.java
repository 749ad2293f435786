/*
 * Wires an ItemHolder's view fields to views found by id in the item_channel layout, and clears
 * them again in unbind. The constructor does every lookup at once, so it must receive the row's
 * root view. unbind may run only once per binding.
 */
package com.jalrolix.myclip_androidtv.utils.presenters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jalrolix.myclip.tv.R;

public class ChannelPresenter$ItemHolder_ViewBinding implements Unbinder {
  private ChannelPresenter.ItemHolder target;

  @UiThread
  public ChannelPresenter$ItemHolder_ViewBinding(ChannelPresenter.ItemHolder target, View source) {
    this.target = target;

    // Each lookup fails with an exception if the id is missing or the view is not of the given
    // class.
    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.item_channel, "field 'rootLayout'", LinearLayout.class);
    target.ivChannel = Utils.findRequiredViewAsType(source, R.id.ivChannel, "field 'ivChannel'", SimpleDraweeView.class);
    target.tvChannel = Utils.findRequiredViewAsType(source, R.id.tvChannel, "field 'tvChannel'", TextView.class);
    target.tvSubscribeCount = Utils.findRequiredViewAsType(source, R.id.tvSubscribeCount, "field 'tvSubscribeCount'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    ChannelPresenter.ItemHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Because target is cleared before the fields, a second unbind hits the check above and
    // throws.
    this.target = null;

    target.rootLayout = null;
    target.ivChannel = null;
    target.tvChannel = null;
    target.tvSubscribeCount = null;
  }
}
