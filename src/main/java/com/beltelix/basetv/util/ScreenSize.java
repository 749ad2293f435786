/*
 * A stateless singleton whose getters read the system display metrics on each call.
 */
package com.beltelix.basetv.util;

import android.content.res.Resources;
import android.util.DisplayMetrics;

/**
 * The screen's size in pixels.
 */
public class ScreenSize {
    private static ScreenSize instance;

    public static synchronized ScreenSize getInstance() {
        if (instance == null) {
            instance = new ScreenSize();
        }
        return instance;
    }

    private DisplayMetrics metrics() {
        // The metrics are read fresh each time, so a size change such as a rotation shows up on
        // the next call.
        return Resources.getSystem().getDisplayMetrics();
    }

    public int getWidth() {
        return metrics().widthPixels;
    }

    public int getHeight() {
        return metrics().heightPixels;
    }
}
