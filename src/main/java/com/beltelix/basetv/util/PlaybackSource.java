/*
 * A lazily created singleton that holds one context for the whole process.
 */
package com.beltelix.basetv.util;

import android.content.Context;

/**
 * Holds the application context for the playback helpers; set once at start.
 */
public class PlaybackSource {
    private static PlaybackSource instance;
    private Context context;

    public static synchronized PlaybackSource getInstance() {
        if (instance == null) {
            instance = new PlaybackSource();
        }
        return instance;
    }

    public void init(Context context) {
        // Storing the application context avoids keeping an activity alive. A null argument throws
        // here.
        this.context = context.getApplicationContext();
    }
}
