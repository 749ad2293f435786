/*
 * Turns a stream address into a playback request for a VideoPlayback view. Each play path appends
 * AdaptiveType=HLS and the device ID as caller, and optionally a request ID, then calls play with
 * the stored start offset. open must come before playDefault, since it stores the url those paths
 * reuse, and it pauses current playback first. The other methods pass control calls through to the
 * view, several of them tolerating a null player.
 */
package com.jalrolix.myclip_androidtv.utils.playback;

import android.app.Dialog;
import android.content.Context;
import android.net.Uri;

import com.belretra.viettelottcommons.WindmillConfiguration;
import com.jalrolix.myclip_androidtv.utils.playback.controls.PlayerControls;

public class PlaybackLauncher {
    /**
     * 3 × 60 × 1000 = 180000 ms.
     */
    public static final int TIMEOUT_MS = 3 * 60 * 1000; // 3 minutes

    private static final String KEY_ADAPTIVE_TYPE = "AdaptiveType";
    private static final String ADAPTIVE_TYPE_HLS = "HLS";
    private static final String KEY_CALLER = "caller";
    private static final String KEY_REQUEST_ID = "VOD_RequestID";

    public interface ReadyCallback {
        void onReady();
    }

    private VideoPlayback player;
    private ReadyCallback callback;
    private PlayerControls listener;
    private Dialog dialog;
    private String url;
    private String requestId;
    private int startOffset;
    private int retries;

    public PlaybackLauncher(Context context, VideoPlayback player, PlayerControls listener) {
        this.player = player;
        this.listener = listener;
    }

    private void playUrl(String url) {
        if (url == null) return;
        // The listener is set again on each play, because stop clears it on the view.
        player.setListener(listener);
        Uri uri = Uri.parse(url).buildUpon()
            .appendQueryParameter(KEY_ADAPTIVE_TYPE, ADAPTIVE_TYPE_HLS)
            .appendQueryParameter(KEY_CALLER, WindmillConfiguration.deviceId)
            .build();
        player.play(uri, startOffset);
    }

    /**
     * Uses the url and requestId fields; url must already have been stored by open.
     */
    private void playWithRequestId() {
        Uri uri = Uri.parse(url).buildUpon()
            .appendQueryParameter(KEY_ADAPTIVE_TYPE, ADAPTIVE_TYPE_HLS)
            .appendQueryParameter(KEY_CALLER, WindmillConfiguration.deviceId)
            .appendQueryParameter(KEY_REQUEST_ID, requestId)
            .build();
        player.play(uri, startOffset);
    }

    private void pauseBeforeOpen() {
        if (player != null && player.isPlaying()) {
            player.pause();
        }
    }

    public void playDefault() {
        // Restarts the stored url from offset 0, dropping the offset given to open.
        this.startOffset = 0;
        Uri uri = Uri.parse(url).buildUpon()
            .appendQueryParameter(KEY_ADAPTIVE_TYPE, ADAPTIVE_TYPE_HLS)
            .appendQueryParameter(KEY_CALLER, WindmillConfiguration.deviceId)
            .build();
        player.play(uri, this.startOffset);
    }

    public void seekTo(int pos) {
        // resume is only queued on the view's handler, while the seek goes to the player directly
        // and is skipped if the view isn't prepared.
        player.resume();
        player.seekTo(pos);
    }

    public void setCallback(ReadyCallback cb) {
        callback = cb;
    }

    public void open(String url, int offset) {
        // Fields are set before playUrl so that later playDefault or playWithRequestId calls reuse
        // them.
        this.startOffset = offset;
        this.url = url;
        pauseBeforeOpen();
        playUrl(url);
    }

    public int getCurrentPosition() {
        if (player == null) return 0;
        return player.getCurrentPosition();
    }

    public int getSeekableDuration() {
        if (player == null) return 0;
        // Leaves out the last 3000 ms: a 60000 ms duration gives 57000. Before preparation the
        // view reports 0, which gives -3000.
        return player.getDuration() - 3000;
    }

    public void start() {
        player.start();
    }

    public void pauseIfPlaying() {
        if (player != null && player.isPlaying()) {
            player.pause();
        }
    }

    public void resume() {
        player.resume();
    }

    public void stop() {
        if (player != null) {
            if (player.isPlaying()) {
                player.pause();
            }
            // The stop is queued on the view, but the listener is cleared right away, so callbacks
            // from the stopping player reach a no-op listener.
            player.stop();
            player.setListener(null);
        }
    }

    public boolean isPlaying() {
        return player.isPlaying();
    }

    public void showDialog() {
        // Does nothing when no dialog is set or it is already showing.
        if (dialog != null && !dialog.isShowing()) {
            dialog.show();
        }
    }
}
