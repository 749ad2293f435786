package com.beltelix.basetv.util;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.TypefaceSpan;

public class CustomTypefaceSpan extends TypefaceSpan {
    private final Typeface typeface;

    /**
     * Sets a custom typeface or a default android typeface given the default or custom name.
     * ie Arial, Roboto, etc.
     */
    public CustomTypefaceSpan(String family, Typeface type) {
        // family goes to TypefaceSpan, but measuring and drawing use the given typeface.
        super(family);
        typeface = type;
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        applyTypeface(ds, typeface);
    }

    @Override
    public void updateMeasureState(TextPaint paint) {
        applyTypeface(paint, typeface);
    }

    /**
     * Apply the custom actual typeface or the generic typefaces like bold, italic, etc.
     */
    private static void applyTypeface(Paint paint, Typeface tf) {

        int oldStyle;
        Typeface old = paint.getTypeface();
        // A paint with no typeface counts as normal style.
        if (old == null) {
            oldStyle = 0;
        } else {
            oldStyle = old.getStyle();
        }

        // Styles the paint asked for but tf lacks are simulated. With a bold-italic paint and a
        // plain tf, both fake bold and skew apply.
        int fake = oldStyle & ~tf.getStyle();
        if ((fake & Typeface.BOLD) != 0) {
            paint.setFakeBoldText(true);
        }

        if ((fake & Typeface.ITALIC) != 0) {
            // A negative skew slants the glyphs to the right, like an italic face.
            paint.setTextSkewX(-0.25f);
        }

        paint.setTypeface(tf);
    }
}
