package com.github.ybq.android.spinkit;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * Stand-in for SpinKit's animated loading view, which is not served: a plain spinning progress bar.
 */
public class SpinKitView extends ProgressBar {
    /**
     * Reads none of SpinKit's style or colour attributes, so it shows the platform's default
     * spinner instead of the chosen animation.
     */
    public SpinKitView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
