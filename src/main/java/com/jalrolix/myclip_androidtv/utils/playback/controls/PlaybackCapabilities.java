/*
 * Declares player state queries (prepared, paused, completed, muted, fullscreen) and a seekTo by
 * percent that returns a boolean.
 */
package com.jalrolix.myclip_androidtv.utils.playback.controls;

public abstract interface PlaybackCapabilities {
    public abstract boolean isPrepared();

    public abstract boolean seekTo(float percent);

    public abstract boolean isPaused();

    public abstract boolean isCompleted();

    public abstract boolean isMuted();

    public abstract boolean isFullscreen();
}
