/*
 * Looks up the two text views of the app info layout into the fragment's fields and clears them
 * again on unbind, so the fragment holds no view references afterwards.
 */
package com.jalrolix.myclip_androidtv.ui.setting.appInfo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrolix.myclip.tv.R;

public class AppInfoFragment_ViewBinding implements Unbinder {
  private AppInfoFragment target;

  @UiThread
  public AppInfoFragment_ViewBinding(AppInfoFragment target, View source) {
    this.target = target;

    target.tvAppVersion = Utils.findRequiredViewAsType(source, R.id.tvAppVersion, "field 'tvAppVersion'", TextView.class);
    target.tvDevice = Utils.findRequiredViewAsType(source, R.id.tvDevice, "field 'tvDevice'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AppInfoFragment target = this.target;
    // Nulling target first makes a second unbind call fail with IllegalStateException instead of
    // silently repeating the clearing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAppVersion = null;
    target.tvDevice = null;
  }
}
