/*
 * Turns milliseconds into clock text and drops the fraction of a second.
 */
package com.jalrolix.myclip_androidtv.utils;

import java.util.Locale;

/**
 * Time texts for the player.
 */
public class TimeUtils {

    /**
     * "mm:ss", or "h:mm:ss" from one hour on.
     */
    public static String formatHoursMinutesSeconds(int millis) {
        // Example: 3725000 ms gives 3725 s, that is 1 h, 2 min and 5 s, so "1:02:05"; 65000 ms
        // gives "01:05".
        int totalSeconds = millis / 1000;
        int hours = totalSeconds / 3600;
        int minutes = totalSeconds / 60 % 60;
        int seconds = totalSeconds % 60;
        if (hours > 0) {
            return String.format(Locale.US, "%d:%02d:%02d", hours, minutes, seconds);
        }
        return String.format(Locale.US, "%02d:%02d", minutes, seconds);
    }
}
