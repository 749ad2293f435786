/*
 * Binds the avatar, phone number and logout button fields of a LogoutFragment to views found by
 * id, and routes button clicks to clickLogout. unbind clears the fields and the listener, and it
 * can succeed only once.
 */
package com.jalrolix.myclip_androidtv.ui.account.logout;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beltelix.basetv.widgets.GemTextView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.jalrolix.myclip.tv.R;

public class LogoutFragment_ViewBinding implements Unbinder {
  private LogoutFragment target;

  private View viewBtnLogout;

  @UiThread
  public LogoutFragment_ViewBinding(final LogoutFragment target, View source) {
    this.target = target;

    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.ivAvatar, "field 'ivAvatar'", SimpleDraweeView.class);
    target.tvPhoneNumber = Utils.findRequiredViewAsType(source, R.id.tvPhoneNumber, "field 'tvPhoneNumber'", GemTextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btnLogout, "field 'btnLogout' and method 'clickLogout'");
    target.btnLogout = Utils.castView(view, R.id.btnLogout, "field 'btnLogout'", GemTextView.class);
    // Kept so unbind can still reach the button and detach its listener after the target's fields
    // are nulled.
    viewBtnLogout = view;
    // The debouncing listener ignores further clicks until the current one is handled, so a quick
    // double press opens a single confirmation dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickLogout();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LogoutFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivAvatar = null;
    target.tvPhoneNumber = null;
    target.btnLogout = null;

    // Detaching the listener stops a later click from reaching a fragment whose fields are now
    // null.
    viewBtnLogout.setOnClickListener(null);
    viewBtnLogout = null;
  }
}
