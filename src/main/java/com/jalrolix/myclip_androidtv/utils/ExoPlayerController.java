/*
 * Drives a MediaPlayer whose display follows the view's surface through the SurfaceHolder
 * callbacks, and passes the player's events to one ProgressListener. open resets the player and
 * prepares the URL asynchronously; the prepared callback seeks to the saved start, starts playing
 * and reports that it is ready. While the video plays, a Handler task reports the position every
 * second and keeps startPosition current, so a stop or an error still leaves a last position. The
 * prepared flag guards each call that MediaPlayer allows only after preparation.
 */
package com.jalrolix.myclip_androidtv.utils;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Handler;
import android.view.SurfaceHolder;

import com.beltelix.basetv.util.ErrorLogger;
import com.google.android.exoplayer2.ui.SimpleExoPlayerView;

import java.io.IOException;

/**
 * Plays ordinary videos on the player view's surface with the platform's MediaPlayer, and tells
 * its ProgressListener how playback goes: loading, prepared, position each second, pause, resume,
 * end and errors.
 */
public class ExoPlayerController implements SurfaceHolder.Callback {
    private static final int PROGRESS_INTERVAL_MS = 1000;

    public interface ProgressListener {
        void onPositionChanged(int position, int duration);

        /** The buffered position; the first call of a playback means it is ready. */
        void onBufferProgress(int bufferProgress);

        void onBuffering();

        /** The video is loading. */
        void onShowControls();

        void onPlaybackResumed();

        void onPlaybackPaused();

        void onPlaybackCompleted();

        void onPlaybackError();

        void onSeekCompleted();

        void onTitleChanged(String title);
    }

    private final MediaPlayer player = new MediaPlayer();
    /**
     * Bound to the Looper of the thread that builds the controller, so the progress ticks run
     * there; build it on the main thread.
     */
    private final Handler handler = new Handler();
    /**
     * Must be set before open, because open and the player callbacks call it without a null check,
     * unlike progressTask.
     */
    private ProgressListener listener;
    private String url;
    /** Where playback starts once open, then where it stands, kept when the player stops or fails. */
    private int startPosition;
    private boolean prepared;

    private final Runnable progressTask = new Runnable() {
        @Override
        public void run() {
            if (prepared && listener != null) {
                startPosition = player.getCurrentPosition();
                listener.onPositionChanged(startPosition, player.getDuration());
            }
            handler.postDelayed(this, PROGRESS_INTERVAL_MS);
        }
    };

    public ExoPlayerController(Context context, SimpleExoPlayerView playerView) {
        playerView.getHolder().addCallback(this);
        player.setOnPreparedListener(mp -> {
            prepared = true;
            // The saved start is sought before play so that playback does not begin at zero; a
            // start of 0 skips the seek.
            if (startPosition > 0) {
                player.seekTo(startPosition);
            }
            play();
            listener.onBufferProgress(0);
        });
        player.setOnBufferingUpdateListener((mp, percent) -> {
            // percent is of the whole video, so 40 on a 300000 ms video reports 120000 ms.
            if (prepared) listener.onBufferProgress(player.getDuration() * percent / 100);
        });
        player.setOnInfoListener((mp, what, extra) -> {
            if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START) listener.onBuffering();
            return false;
        });
        player.setOnSeekCompleteListener(mp -> listener.onSeekCompleted());
        player.setOnCompletionListener(mp -> {
            // prepared stays true after completion, so restart() can seek to 0 and play again
            // without a new open.
            handler.removeCallbacks(progressTask);
            listener.onPositionChanged(player.getDuration(), player.getDuration());
            listener.onPlaybackCompleted();
        });
        player.setOnErrorListener((mp, what, extra) -> {
            prepared = false;
            handler.removeCallbacks(progressTask);
            listener.onPlaybackError();
            // Returning true marks the error as handled, so MediaPlayer does not also call the
            // completion listener.
            return true;
        });
    }

    public void setProgressListener(ProgressListener listener) {
        this.listener = listener;
    }

    /**
     * Starts loading the URL; playback begins at the given position once it is ready.
     */
    public void open(String url, int position) {
        this.url = url;
        this.startPosition = position;
        // reset runs after the fields are set and returns the player to the idle state that
        // setDataSource needs; it leaves startPosition as given.
        reset();
        listener.onShowControls();
        try {
            player.setDataSource(url);
            player.prepareAsync();
        } catch (IOException | RuntimeException e) {
            ErrorLogger.log(e);
            listener.onPlaybackError();
        }
    }

    public void play() {
        if (!prepared) return;
        player.start();
        // Removing the task first keeps a second play() from running two ticking chains at double
        // rate.
        handler.removeCallbacks(progressTask);
        handler.post(progressTask);
        listener.onPlaybackResumed();
    }

    public void pause() {
        if (!isPlaying()) return;
        player.pause();
        handler.removeCallbacks(progressTask);
        listener.onPlaybackPaused();
    }

    public void stop() {
        if (prepared) {
            // The position is saved before stopping because the stopped player is no longer
            // prepared, and getCurrentPosition then returns this value.
            startPosition = player.getCurrentPosition();
            player.stop();
        }
        // After a stop, play() and seekTo() do nothing until open() is called again.
        prepared = false;
        handler.removeCallbacks(progressTask);
    }

    public void reset() {
        prepared = false;
        handler.removeCallbacks(progressTask);
        player.reset();
    }

    /**
     * Plays the current video again from its start.
     */
    public void restart() {
        seekTo(0);
        play();
    }

    public void release() {
        prepared = false;
        handler.removeCallbacks(progressTask);
        player.release();
    }

    public void seekTo(int position) {
        if (prepared) player.seekTo(position);
    }

    public boolean isPlaying() {
        return prepared && player.isPlaying();
    }

    public String getUrl() {
        return url;
    }

    /** Where playback stands; a stopped or failed player still tells where it was. */
    public long getCurrentPosition() {
        // After an error, this is the value from the last one-second tick, since the error
        // listener saves no position.
        return prepared ? player.getCurrentPosition() : startPosition;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        player.setDisplay(holder);
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        player.setDisplay(null);
    }
}
