/*
 * Connects ChangePasswordFragment to its layout: each bound field is looked up by id and cast, and
 * the four buttons get debounced click listeners that call the matching fragment handlers. The
 * button views are kept in fields because unbind must detach those listeners, while the fragment's
 * own fields are only nulled. Construction and unbind are marked for the UI thread, and unbind
 * succeeds only once per instance.
 */
package com.jalrolix.myclip_androidtv.ui.setting.changePassword;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jalrolix.myclip.tv.R;

public class ChangePasswordFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the binding as already released.
   */
  private ChangePasswordFragment target;

  /**
   * Held only so unbind can remove the click listener from the Next button, as the three fields
   * below do for Submit, Back and Refresh.
   */
  private View viewBtnNext;

  private View viewBtnSubmit;

  private View viewBtnBack;

  private View viewBtnRefresh;

  /**
   * The target parameter is final because the anonymous listeners capture it; they call the
   * fragment directly, not through this.target.
   */
  @UiThread
  public ChangePasswordFragment_ViewBinding(final ChangePasswordFragment target, View source) {
    this.target = target;

    View view;
    target.etOldPassword = Utils.findRequiredViewAsType(source, R.id.etOldPassword, "field 'etOldPassword'", EditText.class);
    // Next is both a field and a click target. It is found as a plain View first, then cast for
    // the field, while the listener goes on the uncast view.
    view = Utils.findRequiredView(source, R.id.btnNext, "field 'btnNext' and method 'onClickNext'");
    target.btnNext = Utils.castView(view, R.id.btnNext, "field 'btnNext'", TextView.class);
    viewBtnNext = view;
    // The debouncing listener ignores repeat clicks that arrive before it re-enables itself, so
    // rapid repeated presses do not call onClickNext twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickNext();
      }
    });
    target.etNewPassword = Utils.findRequiredViewAsType(source, R.id.etNewPassword, "field 'etNewPassword'", EditText.class);
    target.etConfirmNewPassword = Utils.findRequiredViewAsType(source, R.id.etConfirmNewPassword, "field 'etConfirmNewPassword'", EditText.class);
    target.llStep1 = Utils.findRequiredViewAsType(source, R.id.llStep1, "field 'llStep1'", LinearLayout.class);
    target.llStep2 = Utils.findRequiredViewAsType(source, R.id.llStep2, "field 'llStep2'", LinearLayout.class);
    target.etCaptcha = Utils.findRequiredViewAsType(source, R.id.etCaptcha, "field 'etCaptcha'", EditText.class);
    target.ivCaptcha = Utils.findRequiredViewAsType(source, R.id.ivCaptcha, "field 'ivCaptcha'", SimpleDraweeView.class);
    target.llCaptcha = Utils.findRequiredViewAsType(source, R.id.llCaptcha, "field 'llCaptcha'", LinearLayout.class);
    target.tvForgotPassReminder = Utils.findRequiredViewAsType(source, R.id.tvForgotPassReminder, "field 'tvForgotPassReminder'", TextView.class);
    // Submit, Back and Refresh have no fragment fields; only the views holding their listeners are
    // kept.
    view = Utils.findRequiredView(source, R.id.btnSubmit, "method 'onClickSubmit'");
    viewBtnSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSubmit();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnBack, "method 'onClickBack'");
    viewBtnBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnRefresh, "method 'onClickRefresh'");
    viewBtnRefresh = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickRefresh();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangePasswordFragment target = this.target;
    // A second unbind throws here before touching any field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etOldPassword = null;
    target.btnNext = null;
    target.etNewPassword = null;
    target.etConfirmNewPassword = null;
    target.llStep1 = null;
    target.llStep2 = null;
    target.etCaptcha = null;
    target.ivCaptcha = null;
    target.llCaptcha = null;
    target.tvForgotPassReminder = null;

    // Removing the listeners lets the button views drop the fragment, which the listeners
    // captured.
    viewBtnNext.setOnClickListener(null);
    viewBtnNext = null;
    viewBtnSubmit.setOnClickListener(null);
    viewBtnSubmit = null;
    viewBtnBack.setOnClickListener(null);
    viewBtnBack = null;
    viewBtnRefresh.setOnClickListener(null);
    viewBtnRefresh = null;
  }
}
