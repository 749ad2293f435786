package io.fabric.sdk.android;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for Fabric's start-up, whose service is gone: it notes the kits it is given in the log.
 */
public class Fabric {
    /**
     * Starts none of the kits and returns nothing, where Fabric's own with initializes every kit
     * and returns the Fabric instance.
     */
    public static void with(Context context, Object... kits) {
        for (Object kit : kits) {
            Log.i("Fabric", "kit " + kit.getClass().getSimpleName());
        }
    }
}
