/*
 * Binds the views of FollowedChannelFragment's layout to its fields and routes clicks on the "see
 * channel" button to onClickSeeChannel. The constructor must run on the inflated view. unbind then
 * nulls those fields and detaches the click listener, and it may be called only once.
 */
package com.jalrolix.myclip_androidtv.ui.followedChannel;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beltelix.basetv.widgets.CustomConstraintLayout;
import com.facebook.drawee.view.SimpleDraweeView;
import com.jalrolix.myclip.tv.R;

public class FollowedChannelFragment_ViewBinding implements Unbinder {
  private FollowedChannelFragment target;

  private View seeChannelView;

  @UiThread
  public FollowedChannelFragment_ViewBinding(final FollowedChannelFragment target, View source) {
    this.target = target;

    // Each lookup fails at bind time if the id is missing from the layout or has the wrong view
    // type.
    target.parentView = Utils.findRequiredViewAsType(source, R.id.parentView, "field 'parentView'", CustomConstraintLayout.class);
    target.ivChannel = Utils.findRequiredViewAsType(source, R.id.ivChannel, "field 'ivChannel'", SimpleDraweeView.class);
    target.tvChannel = Utils.findRequiredViewAsType(source, R.id.tvChannel, "field 'tvChannel'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btnSeeChannel, "field 'btnSeeChannel' and method 'onClickSeeChannel'");
    target.btnSeeChannel = Utils.castView(view, R.id.btnSeeChannel, "field 'btnSeeChannel'", TextView.class);
    // The button view is kept so unbind can remove its listener.
    seeChannelView = view;
    // The debouncing listener drops repeated clicks that arrive before the first one is handled,
    // so only one detail activity starts.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSeeChannel();
      }
    });
    target.llChannel = Utils.findRequiredView(source, R.id.rlChannel, "field 'llChannel'");
  }

  @Override
  @CallSuper
  public void unbind() {
    FollowedChannelFragment target = this.target;
    // A second unbind throws, because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.parentView = null;
    target.ivChannel = null;
    target.tvChannel = null;
    target.btnSeeChannel = null;
    target.llChannel = null;

    // Clearing the listener stops the button from keeping a reference to the fragment.
    seeChannelView.setOnClickListener(null);
    seeChannelView = null;
  }
}
