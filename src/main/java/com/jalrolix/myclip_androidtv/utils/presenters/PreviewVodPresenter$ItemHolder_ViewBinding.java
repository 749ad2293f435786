/*
 * Binds an ItemHolder's rootLayout and ivPreview to views of item_vod_preview by id and clears
 * them in unbind, which throws if it is called a second time.
 */
package com.jalrolix.myclip_androidtv.utils.presenters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrolix.myclip.tv.R;

public class PreviewVodPresenter$ItemHolder_ViewBinding implements Unbinder {
  private PreviewVodPresenter.ItemHolder target;

  @UiThread
  public PreviewVodPresenter$ItemHolder_ViewBinding(PreviewVodPresenter.ItemHolder target,
      View source) {
    this.target = target;

    // rootLayout accepts any View, but ivPreview must be an ImageView or the lookup fails.
    target.rootLayout = Utils.findRequiredView(source, R.id.itemVodPreview, "field 'rootLayout'");
    target.ivPreview = Utils.findRequiredViewAsType(source, R.id.ivPreview, "field 'ivPreview'", ImageView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    PreviewVodPresenter.ItemHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rootLayout = null;
    target.ivPreview = null;
  }
}
