/*
 * Sends any Throwable to Log.e under a single tag.
 */
package com.beltelix.basetv.util;

import android.util.Log;

/**
 * Writes caught errors to the log, with their stack trace.
 */
public class ErrorLogger {
    private static final String TAG = "ErrorLogger";

    public static void log(Throwable throwable) {
        // String.valueOf turns a null message into the text null.
        Log.e(TAG, String.valueOf(throwable.getMessage()), throwable);
    }
}
