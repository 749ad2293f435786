/*
 * Lets a screen take over D-pad navigation inside one layout. focusSearch asks the focus-search
 * listener first and falls back to the normal search when it returns null. requestChildFocus and
 * onRequestFocusInDescendants report to the child-focus listener, which may also claim the initial
 * focus.
 */
package com.beltelix.basetv.widgets;

import android.content.Context;
import android.graphics.Rect;
import android.support.constraint.ConstraintLayout;
import android.util.AttributeSet;
import android.view.View;

/**
 * A ConstraintLayout whose screen can steer D-pad focus: the focus-search listener may name the next
 * view (null keeps the default search), and the child-focus listener hears each focus change.
 */
public class CustomConstraintLayout extends ConstraintLayout {
    public interface OnFocusSearchListener {
        View onFocusSearch(View focused, int direction);
    }

    private OnChildFocusListener onChildFocusListener;
    private OnFocusSearchListener onFocusSearchListener;

    /**
     * The two-argument constructor is the one used when the layout is inflated from XML.
     */
    public CustomConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnChildFocusListener(OnChildFocusListener listener) {
        onChildFocusListener = listener;
    }

    public void setOnFocusSearchListener(OnFocusSearchListener listener) {
        onFocusSearchListener = listener;
    }

    @Override
    public View focusSearch(View focused, int direction) {
        if (onFocusSearchListener != null) {
            View next = onFocusSearchListener.onFocusSearch(focused, direction);
            if (next != null) {
                return next;
            }
        }
        return super.focusSearch(focused, direction);
    }

    @Override
    public void requestChildFocus(View child, View focused) {
        // The parent call runs first, so the listener sees focus already moved to the child.
        super.requestChildFocus(child, focused);
        if (onChildFocusListener != null) {
            onChildFocusListener.onChildFocused(child, focused);
        }
    }

    @Override
    protected boolean onRequestFocusInDescendants(int direction, Rect previouslyFocusedRect) {
        // A true return means the listener placed focus itself, and the default search is skipped.
        // With no listener, or a false return, the normal search runs.
        if (onChildFocusListener != null && onChildFocusListener.onFocusInDescendants(direction, previouslyFocusedRect)) {
            return true;
        }
        return super.onRequestFocusInDescendants(direction, previouslyFocusedRect);
    }
}
