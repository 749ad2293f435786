/*
 * An EditText with no added behavior, inflatable from XML through its two-argument constructor.
 */
package com.beltelix.basetv.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * The app's text field, declared in layouts.
 */
public class GemEditText extends EditText {
    public GemEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
