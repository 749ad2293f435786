/*
 * Connects an ItemHolder's six view fields to views of item_related_vod by id, and nulls them in
 * unbind so the holder no longer holds the views. The constructor does every lookup at once on the
 * given root. unbind clears target first, so a repeated call throws IllegalStateException.
 */
package com.jalrolix.myclip_androidtv.utils.presenters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jalrolix.myclip.tv.R;

public class RelatedVodPresenter$ItemHolder_ViewBinding implements Unbinder {
  private RelatedVodPresenter.ItemHolder target;

  @UiThread
  public RelatedVodPresenter$ItemHolder_ViewBinding(RelatedVodPresenter.ItemHolder target,
      View source) {
    this.target = target;

    target.ivChannel = Utils.findRequiredViewAsType(source, R.id.ivChannel, "field 'ivChannel'", SimpleDraweeView.class);
    // clVod is looked up as a plain View. The image fields must be SimpleDraweeView and the
    // playing icon must be an ImageView.
    target.clVod = Utils.findRequiredView(source, R.id.clVod, "field 'clVod'");
    target.ivContent = Utils.findRequiredViewAsType(source, R.id.ivContent, "field 'ivContent'", SimpleDraweeView.class);
    target.tvDuration = Utils.findRequiredViewAsType(source, R.id.tvDuration, "field 'tvDuration'", TextView.class);
    target.ivPlaying = Utils.findRequiredViewAsType(source, R.id.ivPlaying, "field 'ivPlaying'", ImageView.class);
    target.tvPlaying = Utils.findRequiredViewAsType(source, R.id.tvPlaying, "field 'tvPlaying'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    RelatedVodPresenter.ItemHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivChannel = null;
    target.clVod = null;
    target.ivContent = null;
    target.tvDuration = null;
    target.ivPlaying = null;
    target.tvPlaying = null;
  }
}
