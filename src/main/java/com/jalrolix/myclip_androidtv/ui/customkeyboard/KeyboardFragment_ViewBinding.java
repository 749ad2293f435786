/*
 * Binds the fragment's llKeyboard field to the LinearLayout with that id inside the source view,
 * and unbind sets it back to null. The fragment reference is dropped on the first unbind, so a
 * second call throws IllegalStateException.
 */
package com.jalrolix.myclip_androidtv.ui.customkeyboard;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrolix.myclip.tv.R;

public class KeyboardFragment_ViewBinding implements Unbinder {
  private KeyboardFragment fragment;

  @UiThread
  public KeyboardFragment_ViewBinding(KeyboardFragment fragment, View source) {
    this.fragment = fragment;

    fragment.llKeyboard = Utils.findRequiredViewAsType(source, R.id.llKeyboard, "field 'llKeyboard'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    KeyboardFragment fragment = this.fragment;
    if (fragment == null) throw new IllegalStateException("Bindings already cleared.");
    this.fragment = null;

    fragment.llKeyboard = null;
  }
}
