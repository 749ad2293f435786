package com.belretra.viettelottcommons.util;

import android.util.Log;

/**
 * Stand-in for the player library's logger.
 */
public class Logger {
    public static void d(String tag, String message) {
        Log.d(tag, message);
    }
}
