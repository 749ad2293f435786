/*
 * A TextView with no added behavior, inflatable from XML through its two-argument constructor.
 */
package com.beltelix.basetv.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * The app's text view, declared in layouts.
 */
public class GemTextView extends TextView {
    public GemTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
