package com.jalrolix.myclip_androidtv.utils.playback.controls;

/**
 * What VideoPlayback tells its listener: play when the source is prepared, onStarted when playback
 * starts or resumes, pause when paused, seekTo with each progress tick's position, showProgress
 * when the first frame shows, setVolume with the buffered percentage, setSize with the video size,
 * then onError and onCompletion.
 */
public interface PlayerControls {

    void play();

    void seekTo(int pos);

    void showProgress(int pos, int duration);

    void pause();

    void setVolume(int value);

    void setSize(int lastScreenWidth, int lastScreenHeight);

    void onStarted();

    void onError(int code);

    void onCompletion();
}
