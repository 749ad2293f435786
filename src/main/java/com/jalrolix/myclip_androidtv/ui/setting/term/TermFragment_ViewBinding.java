/*
 * Binds the fragment's svTerm and tvContent fields to the matching views when constructed. unbind
 * sets both fields back to null so the fragment stops holding the views.
 */
package com.jalrolix.myclip_androidtv.ui.setting.term;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrolix.myclip.tv.R;

public class TermFragment_ViewBinding implements Unbinder {
  private TermFragment target;

  @UiThread
  public TermFragment_ViewBinding(TermFragment target, View source) {
    this.target = target;

    target.svTerm = Utils.findRequiredViewAsType(source, R.id.svTerm, "field 'svTerm'", ScrollView.class);
    // Each lookup throws, naming the field, if the view is missing or has the wrong type.
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'tvContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TermFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is nulled before the fields are cleared, so a second unbind fails the check above.
    this.target = null;

    target.svTerm = null;
    target.tvContent = null;
  }
}
