package com.jalrolix.myclip_androidtv.utils.playback.controls;

/**
 * What VideoPlayback tells its listener: onPrepared when the source is prepared, onStarted when
 * playback starts or resumes, onPaused when paused, onProgress with each progress tick's position,
 * onRenderingStarted when the first frame shows, onBufferingUpdate with the buffered percentage,
 * onVideoSizeChanged with the video size, then onError and onCompletion.
 */
public interface PlayerControls {

    void onPrepared();

    void onProgress(int pos);

    void onRenderingStarted(int pos, int duration);

    void onPaused();

    void onBufferingUpdate(int percent);

    void onVideoSizeChanged(int lastScreenWidth, int lastScreenHeight);

    void onStarted();

    void onError(int code);

    void onCompletion();
}
