/*
 * Sets per-item offsets in a grid RecyclerView so columns share the horizontal spacing; it needs a
 * GridLayoutManager and reads the span count from it on each call. Only the first row gets top
 * spacing, and every item gets bottom spacing. Without includeEdge the side spacings are split
 * between neighbours and the outer edges get none; with it the outer edges get spacing too.
 */
package com.beltelix.basetv.util;

import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {
    private static final int DEFAULT_SPACING = 10;
    private int leftSpacing, topSpacing, rightSpacing, bottomSpacing;
    private boolean includeEdge;

    public GridSpacingItemDecoration() {
        this(DEFAULT_SPACING, DEFAULT_SPACING, DEFAULT_SPACING, DEFAULT_SPACING);
        this.includeEdge = false;
    }

    public GridSpacingItemDecoration(int leftSpacing, int topSpacing, int rightSpacing, int bottomSpacing) {
        this.leftSpacing = leftSpacing;
        this.topSpacing = topSpacing;
        this.rightSpacing = rightSpacing;
        this.bottomSpacing = bottomSpacing;
    }

    public GridSpacingItemDecoration(int vSpace, int hSpace, boolean includeEdge) {
        // hSpace and vSpace are passed in (hSpace, vSpace, hSpace, vSpace) order, so hSpace
        // becomes the left and right spacing and vSpace the top and bottom.
        this(hSpace, vSpace, hSpace, vSpace);
        this.includeEdge = includeEdge;
    }


    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int column;

        outRect.top = 0;
        outRect.bottom = bottomSpacing;

        int position = parent.getChildLayoutPosition(view); // item position
        int itemCountPerRow = ((GridLayoutManager) parent.getLayoutManager()).getSpanCount();
        if (position < itemCountPerRow)
            outRect.top = topSpacing;

        column = position % itemCountPerRow; // item column
        if (!includeEdge) {
            // With 3 columns and spacing 10, column 0 gets left 0 and right 7, and column 2 gets
            // left 7 and right 0.
            outRect.left = leftSpacing - leftSpacing * (itemCountPerRow - column) / itemCountPerRow;
            outRect.right = rightSpacing - rightSpacing * (column + 1) / itemCountPerRow;
        } else {
            // With 3 columns and spacing 10, column 0 gets left 10 and right 3, and column 2 gets
            // left 3 and right 10.
            outRect.left = leftSpacing * (itemCountPerRow - column) / itemCountPerRow;
            outRect.right = rightSpacing * (column + 1) / itemCountPerRow;
        }
    }
}
