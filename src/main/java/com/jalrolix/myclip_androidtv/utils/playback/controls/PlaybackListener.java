/*
 * Declares a playback-start callback and a query for whether playback is currently running.
 */
package com.jalrolix.myclip_androidtv.utils.playback.controls;

public interface PlaybackListener {
    void onPlaybackStart();

    boolean isPlaying();
}
