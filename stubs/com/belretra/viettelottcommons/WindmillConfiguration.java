package com.belretra.viettelottcommons;

import android.content.Context;
import android.provider.Settings;

/**
 * Stand-in for the player library's configuration: it keeps the device id its players send.
 */
public class WindmillConfiguration {
    public static String deviceId;

    public static void init(Context context, boolean debug) {
        deviceId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
