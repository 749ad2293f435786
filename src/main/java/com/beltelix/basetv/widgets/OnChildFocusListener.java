/*
 * The callbacks CustomConstraintLayout makes when a child gains focus or when focus enters the
 * layout.
 */
package com.beltelix.basetv.widgets;

import android.graphics.Rect;
import android.view.View;

/**
 * Told by CustomConstraintLayout when focus moves to one of its children or enters it.
 */
public interface OnChildFocusListener {
    void onChildFocused(View child, View focused);

    boolean onFocusInDescendants(int direction, Rect previouslyFocusedRect);
}
