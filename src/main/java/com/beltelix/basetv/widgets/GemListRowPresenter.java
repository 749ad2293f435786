/*
 * Stores spacing, alignment and leading-space settings through setters and applies them to each
 * row's HorizontalGridView when the row holder is created. Settings must be set before rows are
 * built; later changes only reach rows created afterwards.
 */
package com.beltelix.basetv.widgets;

import android.content.Context;
import android.support.v17.leanback.widget.BaseGridView;
import android.support.v17.leanback.widget.HorizontalGridView;
import android.support.v17.leanback.widget.ListRowPresenter;
import android.support.v17.leanback.widget.RowPresenter;
import android.view.ViewGroup;

/**
 * A leanback ListRowPresenter whose rows take the spacing and alignment the screen sets.
 */
public class GemListRowPresenter extends ListRowPresenter {
    private int horizontalSpacing;
    private int verticalSpacing;
    private boolean windowAlignmentEnabled;
    private float windowAlignmentOffsetPercent;
    /**
     * On by default, so rows keep the grid view's left padding unless this is turned off.
     */
    private boolean leadingSpaceEnabled = true;

    public GemListRowPresenter(Context context, int focusZoomFactor) {
        super(focusZoomFactor);
    }

    public void setHorizontalSpacing(int spacing) {
        horizontalSpacing = spacing;
    }

    public void setVerticalSpacing(int spacing) {
        verticalSpacing = spacing;
    }

    public void setWindowAlignmentEnabled(boolean enabled) {
        windowAlignmentEnabled = enabled;
    }

    public void setWindowAlignmentOffsetPercent(float percent) {
        windowAlignmentOffsetPercent = percent;
    }

    public void setLeadingSpaceEnabled(boolean enabled) {
        leadingSpaceEnabled = enabled;
    }

    @Override
    protected RowPresenter.ViewHolder createRowViewHolder(ViewGroup parent) {
        RowPresenter.ViewHolder holder = super.createRowViewHolder(parent);
        // The holder made by ListRowPresenter is its own ViewHolder type, so the cast gives access
        // to the row's grid view.
        HorizontalGridView gridView = ((ViewHolder) holder).getGridView();
        gridView.setHorizontalSpacing(horizontalSpacing);
        gridView.setVerticalSpacing(verticalSpacing);
        if (windowAlignmentEnabled) {
            // When enabled, the focused item is aligned from the row's low edge, offset by the
            // given percent of the window.
            gridView.setWindowAlignment(BaseGridView.WINDOW_ALIGN_LOW_EDGE);
            gridView.setWindowAlignmentOffsetPercent(windowAlignmentOffsetPercent);
        }
        if (!leadingSpaceEnabled) {
            // Only the left padding is cleared; top, right and bottom keep their values, so the
            // first item starts at the row's edge.
            gridView.setPadding(0, gridView.getPaddingTop(), gridView.getPaddingRight(), gridView.getPaddingBottom());
        }
        return holder;
    }
}
