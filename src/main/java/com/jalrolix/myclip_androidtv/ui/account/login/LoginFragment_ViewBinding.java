/*
 * Connects LoginFragment's view fields and click handlers to views in a given root view, and
 * clears them in unbind. The constructor looks up each view by id, failing if it is missing or of
 * the wrong type, and stores it on the fragment. The three clickable views are also kept here so
 * unbind can remove their listeners. unbind may run only once for each binding.
 */
package com.jalrolix.myclip_androidtv.ui.account.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beltelix.basetv.widgets.GemEditText;
import com.beltelix.basetv.widgets.GemTextView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.jalrolix.myclip.tv.R;

public class LoginFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private LoginFragment target;

  private View view2131427407;

  private View view2131427418;

  private View view2131427408;

  @UiThread
  public LoginFragment_ViewBinding(final LoginFragment target, View source) {
    this.target = target;

    View view;
    target.etPhoneNumber = Utils.findRequiredViewAsType(source, R.id.et_login_phonenumber, "field 'etPhoneNumber'", GemEditText.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_login_code_password, "field 'etPassword'", GemEditText.class);
    // findRequiredView throws if the id is absent; the description string goes into that error
    // message.
    view = Utils.findRequiredView(source, R.id.bt_login_account, "field 'btnLogin' and method 'onClickLogin'");
    target.btnLogin = Utils.castView(view, R.id.bt_login_account, "field 'btnLogin'", GemTextView.class);
    view2131427407 = view;
    // DebouncingOnClickListener ignores further clicks until the first has been handled, so one
    // press cannot start two logins.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickLogin();
      }
    });
    target.etCaptcha = Utils.findRequiredViewAsType(source, R.id.etCaptcha, "field 'etCaptcha'", GemEditText.class);
    target.ivCaptcha = Utils.findRequiredViewAsType(source, R.id.ivCatpcha, "field 'ivCaptcha'", SimpleDraweeView.class);
    view = Utils.findRequiredView(source, R.id.btnRefresh, "field 'btnRefreshCaptcha' and method 'onClickRefresh'");
    target.btnRefreshCaptcha = Utils.castView(view, R.id.btnRefresh, "field 'btnRefreshCaptcha'", ImageView.class);
    view2131427418 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickRefresh();
      }
    });
    target.tvGetPassword = Utils.findRequiredViewAsType(source, R.id.tvGetPassword, "field 'tvGetPassword'", TextView.class);
    // This button has no field on the fragment, only its click handler.
    view = Utils.findRequiredView(source, R.id.bt_login_get_code, "method 'onClickGetCode'");
    view2131427408 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickGetCode();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginFragment target = this.target;
    // Calling unbind twice throws here instead of failing later on a null view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields keeps the fragment from holding views after they are torn down.
    target.etPhoneNumber = null;
    target.etPassword = null;
    target.btnLogin = null;
    target.etCaptcha = null;
    target.ivCaptcha = null;
    target.btnRefreshCaptcha = null;
    target.tvGetPassword = null;

    // Listeners are removed so the views no longer call back into the fragment.
    view2131427407.setOnClickListener(null);
    view2131427407 = null;
    view2131427418.setOnClickListener(null);
    view2131427418 = null;
    view2131427408.setOnClickListener(null);
    view2131427408 = null;
  }
}
