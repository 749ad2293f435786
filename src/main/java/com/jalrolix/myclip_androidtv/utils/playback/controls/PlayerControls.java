package com.jalrolix.myclip_androidtv.utils.playback.controls;

/**
 * Commands sent to a player; this seekTo takes an int position, not a percentage.
 */
public interface PlayerControls {

    void play();

    void seekTo(int pos);

    void showProgress(int pos, int duration);

    void pause();

    void setVolume(int value);

    void setSize(int lastScreenWidth, int lastScreenHeight);

    void stop();

    void setSpeed(int value);

    void release();
}
