/*
 * Connects VideoSettingFragment's rvQuality field to the inflated layout and clears it again on
 * unbind.
 */
package com.jalrolix.myclip_androidtv.ui.setting.videoSetting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrolix.myclip.tv.R;
import com.jalrolix.myclip_androidtv.widgets.SettingRecyclerView;

public class VideoSettingFragment_ViewBinding implements Unbinder {
  private VideoSettingFragment target;

  @UiThread
  public VideoSettingFragment_ViewBinding(VideoSettingFragment target, View source) {
    this.target = target;

    // Throws if the layout has no view with this id or the view is not a SettingRecyclerView, so
    // the layout and the field type must match.
    target.rvQuality = Utils.findRequiredViewAsType(source, R.id.rvQuality, "field 'rvQuality'", SettingRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoSettingFragment target = this.target;
    // Because target is nulled on the first unbind, a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvQuality = null;
  }
}
