/*
 * Connects the fragment's title and message views and its login button to a root view. Button
 * clicks go through a debouncing listener to onClickLogin. unbind clears those fields and the
 * listener, and may run only once per binding.
 */
package com.jalrolix.myclip_androidtv.ui.requirelogin;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrolix.myclip.tv.R;

public class RequireLoginFragment_ViewBinding implements Unbinder {
  private RequireLoginFragment target;

  /**
   * Kept so unbind can detach the click listener from the same button.
   */
  private View btnLoginView;

  @UiThread
  public RequireLoginFragment_ViewBinding(final RequireLoginFragment target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvMessage = Utils.findRequiredViewAsType(source, R.id.tvMessage, "field 'tvMessage'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnLogin, "method 'onClickLogin'");
    btnLoginView = view;
    // A quick burst of clicks results in one call to onClickLogin, which opens a single login
    // screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickLogin();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RequireLoginFragment target = this.target;
    // A second unbind finds target already null and throws rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the fragment from holding views after they are unbound.
    target.tvTitle = null;
    target.tvMessage = null;

    btnLoginView.setOnClickListener(null);
    btnLoginView = null;
  }
}
