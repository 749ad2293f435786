/*
 * Binds the fragment's tvActivateCode field to its view by id and clears it again on unbind.
 */
package com.jalrolix.myclip_androidtv.ui.account.loginActivateCode;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrolix.myclip.tv.R;

public class LoginCodeFragment_ViewBinding implements Unbinder {
  private LoginCodeFragment target;

  @UiThread
  public LoginCodeFragment_ViewBinding(LoginCodeFragment target, View source) {
    this.target = target;

    // Throws if the layout has no TextView with this id, and names the field in the message.
    target.tvActivateCode = Utils.findRequiredViewAsType(source, R.id.tvActivateCode, "field 'tvActivateCode'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginCodeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a second unbind throw instead of repeating the work.
    this.target = null;

    target.tvActivateCode = null;
  }
}
