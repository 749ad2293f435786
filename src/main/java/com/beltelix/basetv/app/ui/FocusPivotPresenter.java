/*
 * Base for Leanback presenters that moves a card's scale pivot: position 0 pivots on its left
 * edge, any other position on its horizontal centre, and both are centred vertically. Nothing
 * happens unless pivoting was enabled at construction. If the view has no width yet, the same
 * choice is made once in a pre-draw listener after layout.
 */
package com.beltelix.basetv.app.ui;

import android.content.Context;
import android.support.v17.leanback.widget.Presenter;
import android.view.View;
import android.view.ViewTreeObserver;

public abstract class FocusPivotPresenter extends Presenter {
    private Context context;
    private boolean pivotEnabled;

    public FocusPivotPresenter(Context context, boolean pivotEnabled) {
        this.context = context;
        this.pivotEnabled = pivotEnabled;
    }

    protected Context getContext() {
        return context;
    }

    protected void applyPivot(final View target, final int position) {
        if (!pivotEnabled) {
            return;
        }
        if (target.getWidth() != 0) {
            // The pivot changes only when it is on the wrong side, so repeated calls on a reused
            // view do nothing; for example, width 200 at position 3 gives pivot X 100.
            if (position == 0 && target.getPivotX() != 0) {
                target.setPivotX(0);
            } else if (position != 0 && target.getPivotX() == 0) {
                target.setPivotX(target.getWidth() / 2);
            } else {
                return;
            }

            target.setPivotY(target.getHeight() / 2);
        } else {
            // Not laid out yet: set the pivot once the width is known
            target.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    // The listener removes itself first so it runs for one draw only; returning
                    // false cancels that frame, so the next draw uses the new pivot.
                    target.getViewTreeObserver().removeOnPreDrawListener(this);
                    if (position == 0 && target.getPivotX() != 0) {
                        target.setPivotX(0);
                    } else if (position != 0 && target.getPivotX() == 0) {
                        target.setPivotX(target.getWidth() / 2);
                    } else {
                        return false;
                    }

                    target.setPivotY(target.getHeight() / 2);
                    return false;
                }
            });
        }
    }
}
