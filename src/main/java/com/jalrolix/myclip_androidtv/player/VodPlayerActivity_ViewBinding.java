/*
 * Binds the views of a VodPlayerActivity to its fields by resource id through Butterknife, and
 * wires five buttons to the activity's click handlers. The constructor must run after the
 * activity's layout is in place, since every lookup is required and throws on a missing or wrongly
 * typed view. unbind reverses this once: it nulls the activity's fields, removes the five
 * listeners and drops its own references, so the activity no longer points at its views.
 */
package com.jalrolix.myclip_androidtv.player;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beltelix.basetv.widgets.CustomConstraintLayout;
import com.facebook.drawee.view.SimpleDraweeView;
import com.github.ybq.android.spinkit.SpinKitView;
import com.jalrolix.myclip.tv.R;
import com.jalrolix.myclip_androidtv.widgets.CountdownView;

public class VodPlayerActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null means the bindings were already cleared.
   */
  private VodPlayerActivity target;

  /**
   * The five clickable views are kept only so unbind can take their listeners off again.
   */
  private View viewSkipNext;

  private View viewSkipPrevious;

  private View viewLike;

  private View viewDislike;

  private View viewSubscribe;

  @UiThread
  public VodPlayerActivity_ViewBinding(VodPlayerActivity target) {
    // With no source view given, lookups search the whole window through its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VodPlayerActivity_ViewBinding(final VodPlayerActivity target, View source) {
    this.target = target;

    View view;
    // The description string names the field in the error thrown when the id is missing or the
    // view has another type.
    target.parentView = Utils.findRequiredViewAsType(source, R.id.parentView, "field 'parentView'", CustomConstraintLayout.class);
    target.infoContainer = Utils.findRequiredViewAsType(source, R.id.clInfo, "field 'infoContainer'", ConstraintLayout.class);
    // Untyped lookup, so this field accepts any view found under the id.
    target.playbackControlContainer = Utils.findRequiredView(source, R.id.playback_control_container, "field 'playbackControlContainer'");
    target.ivChannel = Utils.findRequiredViewAsType(source, R.id.ivChannel, "field 'ivChannel'", SimpleDraweeView.class);
    target.tvChannelTitle = Utils.findRequiredViewAsType(source, R.id.tvChannelTitle, "field 'tvChannelTitle'", TextView.class);
    target.tvVodTitle = Utils.findRequiredViewAsType(source, R.id.tvVodTitle, "field 'tvVodTitle'", TextView.class);
    target.tvPublishedTime = Utils.findRequiredViewAsType(source, R.id.tvPublishedTime, "field 'tvPublishedTime'", TextView.class);
    target.tvViewCount = Utils.findRequiredViewAsType(source, R.id.tvViewCount, "field 'tvViewCount'", TextView.class);
    target.ivReplay = Utils.findRequiredViewAsType(source, R.id.ivReplay, "field 'ivReplay'", ImageView.class);
    target.pbAutoPlay = Utils.findRequiredViewAsType(source, R.id.pbAutoPlay, "field 'pbAutoPlay'", ProgressBar.class);
    target.clAutoPlay = Utils.findRequiredView(source, R.id.clAutoPlay, "field 'clAutoPlay'");
    target.ivBackground = Utils.findRequiredViewAsType(source, R.id.ivBackground, "field 'ivBackground'", SimpleDraweeView.class);
    target.spinKitView = Utils.findRequiredViewAsType(source, R.id.spinKit, "field 'spinKitView'", SpinKitView.class);
    target.countdownView = Utils.findRequiredViewAsType(source, R.id.countdownView, "field 'countdownView'", CountdownView.class);
    target.clMainController = Utils.findRequiredView(source, R.id.clMainController, "field 'clMainController'");
    target.clSubController = Utils.findRequiredView(source, R.id.clSubController, "field 'clSubController'");
    target.btnMoreOptions = Utils.findRequiredViewAsType(source, R.id.btnMoreOptions, "field 'btnMoreOptions'", TextView.class);
    // One lookup serves both the field and the click handler, and its description names both so an
    // error points at each.
    view = Utils.findRequiredView(source, R.id.btn_skip_next, "field 'btnSkipNext' and method 'onSkipNext'");
    target.btnSkipNext = Utils.castView(view, R.id.btn_skip_next, "field 'btnSkipNext'", ImageView.class);
    viewSkipNext = view;
    // DebouncingOnClickListener drops rapid repeated clicks until it re-enables itself, so a quick
    // double press calls onSkipNext once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSkipNext();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_skip_previous, "field 'btnSkipPrevious' and method 'onSkipPrev'");
    target.btnSkipPrevious = Utils.castView(view, R.id.btn_skip_previous, "field 'btnSkipPrevious'", ImageView.class);
    viewSkipPrevious = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSkipPrev();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_like, "field 'btnLike' and method 'onClickLike'");
    target.btnLike = Utils.castView(view, R.id.btn_like, "field 'btnLike'", ImageView.class);
    viewLike = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickLike();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_dislike, "field 'btnDislike' and method 'onClickDislike'");
    target.btnDislike = Utils.castView(view, R.id.btn_dislike, "field 'btnDislike'", ImageView.class);
    viewDislike = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickDislike();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_subscribe, "field 'btnSubscribe' and method 'onClickSubscribe'");
    target.btnSubscribe = Utils.castView(view, R.id.btn_subscribe, "field 'btnSubscribe'", ImageView.class);
    viewSubscribe = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSubscribe();
      }
    });
    // The related area, its title container and the title texts are looked up the same way but get
    // no listeners.
    target.relatedArea = Utils.findRequiredView(source, R.id.relatedArea, "field 'relatedArea'");
    target.relatedTitles = Utils.findRequiredView(source, R.id.relatedTitles, "field 'relatedTitles'");
    target.ivPlaylist = Utils.findRequiredViewAsType(source, R.id.ivPlaylist, "field 'ivPlaylist'", ImageView.class);
    target.tvRelatedTopTitle = Utils.findRequiredViewAsType(source, R.id.tvRelatedTopTitle, "field 'tvRelatedTopTitle'", TextView.class);
    target.tvRelatedBottomTitle1 = Utils.findRequiredViewAsType(source, R.id.tvRelatedBottomTitle1, "field 'tvRelatedBottomTitle1'", TextView.class);
    target.tvRelatedBottomTitle2 = Utils.findRequiredViewAsType(source, R.id.tvRelatedBottomTitle2, "field 'tvRelatedBottomTitle2'", TextView.class);
    target.tvRelatedBottomTitle3 = Utils.findRequiredViewAsType(source, R.id.tvRelatedBottomTitle3, "field 'tvRelatedBottomTitle3'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VodPlayerActivity target = this.target;
    // A second call throws here, before anything is touched, because the first call set target to
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so a failure later in this method still leaves the bindings marked as
    // cleared.
    this.target = null;

    // Nulling the fields lets the activity outlive its views without holding them.
    target.parentView = null;
    target.infoContainer = null;
    target.playbackControlContainer = null;
    target.ivChannel = null;
    target.tvChannelTitle = null;
    target.tvVodTitle = null;
    target.tvPublishedTime = null;
    target.tvViewCount = null;
    target.ivReplay = null;
    target.pbAutoPlay = null;
    target.clAutoPlay = null;
    target.ivBackground = null;
    target.spinKitView = null;
    target.countdownView = null;
    target.clMainController = null;
    target.clSubController = null;
    target.btnMoreOptions = null;
    target.btnSkipNext = null;
    target.btnSkipPrevious = null;
    target.btnLike = null;
    target.btnDislike = null;
    target.btnSubscribe = null;
    target.relatedArea = null;
    target.relatedTitles = null;
    target.ivPlaylist = null;
    target.tvRelatedTopTitle = null;
    target.tvRelatedBottomTitle1 = null;
    target.tvRelatedBottomTitle2 = null;
    target.tvRelatedBottomTitle3 = null;

    // These five are not null here, since the constructor throws instead of binding a missing
    // view; each listener is removed before the reference is dropped.
    viewSkipNext.setOnClickListener(null);
    viewSkipNext = null;
    viewSkipPrevious.setOnClickListener(null);
    viewSkipPrevious = null;
    viewLike.setOnClickListener(null);
    viewLike = null;
    viewDislike.setOnClickListener(null);
    viewDislike = null;
    viewSubscribe.setOnClickListener(null);
    viewSubscribe = null;
  }
}
