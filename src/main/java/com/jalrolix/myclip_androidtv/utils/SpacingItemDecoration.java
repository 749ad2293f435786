/*
 * Converts the dimension to whole pixels once, at construction, and sets only one side of each
 * item's offsets, leaving the others at zero.
 */
package com.jalrolix.myclip_androidtv.utils;

import android.content.Context;
import android.graphics.Rect;
import android.support.annotation.DimenRes;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Puts a dimension resource's space between the items of a list, below each item in a vertical
 * list and after each item in a horizontal one.
 */
public class SpacingItemDecoration extends RecyclerView.ItemDecoration {
    private final int spacing;
    private final int orientation;

    public SpacingItemDecoration(Context context, @DimenRes int spacingRes) {
        // Without an orientation, the list is treated as vertical.
        this(context, spacingRes, LinearLayoutManager.VERTICAL);
    }

    public SpacingItemDecoration(Context context, @DimenRes int spacingRes, int orientation) {
        this.spacing = context.getResources().getDimensionPixelSize(spacingRes);
        this.orientation = orientation;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Any value other than HORIZONTAL counts as vertical; the last item gets the space too,
        // since positions are not checked.
        if (orientation == LinearLayoutManager.HORIZONTAL) {
            outRect.right = spacing;
        } else {
            outRect.bottom = spacing;
        }
    }
}
