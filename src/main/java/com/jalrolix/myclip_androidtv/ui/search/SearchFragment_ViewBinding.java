/*
 * Connects all ten annotated view fields of SearchFragment to the views found under a root view,
 * each lookup failing if the id is missing or of the wrong type. Clicks on the search and space
 * buttons are wired through debouncing listeners to onClickSearch and onClickSpace. The voice
 * button's click is set in SearchFragment itself, not here. unbind nulls every field, detaches
 * both listeners and may run only once per binding.
 */
package com.jalrolix.myclip_androidtv.ui.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beltelix.basetv.widgets.CustomConstraintLayout;
import com.github.ybq.android.spinkit.SpinKitView;
import com.jalrolix.myclip.tv.R;

public class SearchFragment_ViewBinding implements Unbinder {
  private SearchFragment target;

  /**
   * Both button views are kept so unbind can detach their listeners.
   */
  private View btnSearchView;

  private View btnSpaceView;

  @UiThread
  public SearchFragment_ViewBinding(final SearchFragment target, View source) {
    this.target = target;

    View view;
    target.viewContainer = Utils.findRequiredViewAsType(source, R.id.viewContainer, "field 'viewContainer'", CustomConstraintLayout.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.etSearch, "field 'etSearch'", TextView.class);
    target.rvSuggestion = Utils.findRequiredViewAsType(source, R.id.rvSuggestion, "field 'rvSuggestion'", RecyclerView.class);
    target.keyboardContainer = Utils.findRequiredViewAsType(source, R.id.keyboardContainer, "field 'keyboardContainer'", FrameLayout.class);
    target.flSearchResult = Utils.findRequiredViewAsType(source, R.id.flSearchResult, "field 'flSearchResult'", FrameLayout.class);
    target.spinKitView = Utils.findRequiredViewAsType(source, R.id.spinKit, "field 'spinKitView'", SpinKitView.class);
    target.tvNoResult = Utils.findRequiredViewAsType(source, R.id.tvNoResult, "field 'tvNoResult'", TextView.class);
    target.llBack = Utils.findRequiredViewAsType(source, R.id.llBack, "field 'llBack'", LinearLayout.class);
    target.btnVoiceSearch = Utils.findRequiredViewAsType(source, R.id.btnVoiceSearch, "field 'btnVoiceSearch'", ImageButton.class);
    // Bound as a plain View, since the fragment only needs a View for it.
    target.blackView = Utils.findRequiredView(source, R.id.blackView, "field 'blackView'");
    view = Utils.findRequiredView(source, R.id.btnSearch, "method 'onClickSearch'");
    btnSearchView = view;
    // Debounced so a quick burst of clicks sends one search request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSearch();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnSpace, "method 'onClickSpace'");
    btnSpaceView = view;
    // Debounced the same way, so a burst of clicks appends one space.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSpace();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchFragment target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields stops the fragment from holding views after they are unbound.
    target.viewContainer = null;
    target.etSearch = null;
    target.rvSuggestion = null;
    target.keyboardContainer = null;
    target.flSearchResult = null;
    target.spinKitView = null;
    target.tvNoResult = null;
    target.llBack = null;
    target.btnVoiceSearch = null;
    target.blackView = null;

    // Detaching the listeners drops their references to the fragment.
    btnSearchView.setOnClickListener(null);
    btnSearchView = null;
    btnSpaceView.setOnClickListener(null);
    btnSpaceView = null;
  }
}
