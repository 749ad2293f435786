package com.belretra.viettelottcommons.playback;

/**
 * Stand-in for the player library's playback settings.
 */
public class Config {
    /** How close to the end, in ms, a catch-up stream counts as finished. */
    public static final int CATCHUP_WORKAROUNDTIME = 3000;
}
