/*
 * Collects grid settings through setters and applies them when leanback initializes the grid view
 * holder. It keeps a reference to that grid view for getGridView. The focus zoom is always off,
 * while the dimmer flag and column count come from the constructor.
 */
package com.beltelix.basetv.widgets;

import android.content.Context;
import android.support.v17.leanback.widget.FocusHighlight;
import android.support.v17.leanback.widget.VerticalGridPresenter;
import android.support.v17.leanback.widget.VerticalGridView;
import android.view.Gravity;
import android.view.ViewGroup;

/**
 * A leanback VerticalGridPresenter whose grid takes the columns, spacing, padding and alignment
 * the screen sets, and keeps the grid view it made.
 */
public class GemVerticalGridPresenter extends VerticalGridPresenter {
    private int horizontalSpacing;
    private int verticalSpacing;
    private int horizontalPadding;
    private int verticalPadding;
    private boolean centered;
    private boolean matchParent;
    private int windowAlignment;
    /**
     * Null until initializeGridViewHolder runs; after that it holds the grid that was initialized
     * most recently.
     */
    private VerticalGridView gridView;

    public GemVerticalGridPresenter(Context context, int numberOfColumns, boolean useFocusDimmer) {
        super(FocusHighlight.ZOOM_FACTOR_NONE, useFocusDimmer);
        setNumberOfColumns(numberOfColumns);
    }

    public void setHorizontalSpacing(int spacing) {
        horizontalSpacing = spacing;
    }

    public void setVerticalSpacing(int spacing) {
        verticalSpacing = spacing;
    }

    public void setHorizontalPadding(int padding) {
        horizontalPadding = padding;
    }

    public void setVerticalPadding(int padding) {
        verticalPadding = padding;
    }

    /**
     * The flag set here makes initializeGridViewHolder center the grid's items horizontally.
     */
    public void setCustomGridView(boolean centered) {
        this.centered = centered;
    }

    public void setMatchParent(boolean matchParent) {
        this.matchParent = matchParent;
    }

    public void setWindowAlignment(int windowAlignment) {
        this.windowAlignment = windowAlignment;
    }

    public VerticalGridView getGridView() {
        return gridView;
    }

    @Override
    protected void initializeGridViewHolder(ViewHolder holder) {
        // The parent sets up the holder first, so the values below override whatever it applied.
        super.initializeGridViewHolder(holder);
        gridView = holder.getGridView();
        gridView.setHorizontalSpacing(horizontalSpacing);
        gridView.setVerticalSpacing(verticalSpacing);
        // Padding is symmetric: horizontalPadding 40 and verticalPadding 20 give 40 on the left
        // and right and 20 on the top and bottom.
        gridView.setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);
        gridView.setWindowAlignment(windowAlignment);
        if (centered) {
            gridView.setGravity(Gravity.CENTER_HORIZONTAL);
        }
        if (matchParent) {
            // Only the width is changed; the grid keeps its height setting.
            gridView.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
        }
    }
}
