/*
 * A SurfaceView that plays one stream at a time through AltiPlayerController. play wraps the
 * address in an hlsvod URI and opens it on a worker thread; once the open succeeds, the size,
 * surface and prepared flag are set on the view's thread. start, resume, pause and stop are queued
 * to PlayerHandler, view changes to ViewHandler and progress ticks to ProgressHandler, all created
 * on the thread that builds the view. The prepared flag gates commands and reads: it is set after
 * a successful open that finds a surface, and cleared by a new play, by stop and by completion.
 * Events reach the PlayerControls listener, which is never null.
 */
package com.jalrolix.myclip_androidtv.utils.playback;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import com.belretra.media.AltiPlayer;
import com.belretra.media.AltiPlayerListener;
import com.belretra.viettelottcommons.playback.Config;
import com.belretra.viettelottcommons.util.Logger;
import com.beltelix.basetv.util.ScreenSize;
import com.jalrolix.myclip_androidtv.utils.playback.controls.PlayerControls;

/**
 * Default video playback controller.
 */
public class VideoPlayback extends SurfaceView implements MediaPlayer.OnErrorListener, MediaPlayer.OnPreparedListener,
                                                          MediaPlayer.OnCompletionListener, AltiPlayerListener,
                                                          MediaPlayer.OnVideoSizeChangedListener, MediaPlayer.OnBufferingUpdateListener,
                                                          SurfaceHolder.Callback {


    private static final String TAG = VideoPlayback.class.getSimpleName();

    /**
     * No-op listener used whenever none is set, so callbacks can call listener without null
     * checks.
     */
    private static class NullPlaybackListener implements PlayerControls {

        @Override public void onPrepared() {
        }

        @Override public void onProgress(int p) {
        }

        @Override public void onRenderingStarted(int pos, int maxPos) {
        }

        @Override public void onPaused() {
        }

        @Override public void onBufferingUpdate(int vol) {
        }

        @Override public void onVideoSizeChanged(int h, int m) {
        }

        @Override public void onStarted() {
        }

        @Override public void onError(int err) {
        }

        @Override public void onCompletion() {
        }

    }

    /**
     * Each message carries the view in obj, set by scheduleProgress; handling it runs one progress
     * tick, which schedules the next.
     */
    private static class ProgressHandler extends Handler {
        @Override public void handleMessage(Message msg) {
            super.handleMessage(msg);
            ((VideoPlayback) msg.obj).updateProgress();
        }
    }


    public enum ScaleMode {
        SCALE_WITH_CROPPING, SCALE_TO_FIT
    }

    /**
     * Hold the view's own size recorded at the first size change, not the video's; -1 means not
     * yet recorded.
     */
    private int videoWidth = -1;
    private int videoHeight = -1;

    private Uri uri;
    /**
     * Passed to startPlayback and checked by updateProgress, where mode 1 enables the
     * end-of-stream cutoff.
     */
    private int playMode;

    /**
     * Set by surfaceCreated and cleared by surfaceDestroyed; an open that finds it null stops
     * playback.
     */
    private Surface surface;

    private PlaybackThread thread;
    private AltiPlayerController player;
    /**
     * Sent as the srcdata_timeout parameter of every play URI.
     */
    private String srcDataTimeout = String.valueOf(54);


    /** To check whether playback is started (including paused) or not. */
    private boolean prepared = false;

    /** To check whether playback is paused or not. */
    private boolean paused = false;

    private ViewHandler viewHandler = null;

    private PlayerHandler playerHandler = null;

    /**
     * Runs on the looper of the thread that built the view. Cases that break reach
     * setKeepScreenOn(true) after the switch; those that return leave it unchanged or turn it off
     * themselves.
     */
    public class PlayerHandler extends Handler {

        public static final int MSG_PREPARE = 0;
        public static final int MSG_START = 1;
        public static final int MSG_RESUME = 2;
        public static final int MSG_PAUSE = 3;
        public static final int MSG_STOP = 4;
        public static final int MSG_PAUSE_SILENT = 5;

        @Override public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_PREPARE : {
                    prepareAndPlay(msg);
                    return;
                }
                case MSG_START:{
                    // Ignored until an open has prepared playback, so an early start is dropped,
                    // not deferred.
                    if(!prepared)
                        return;

                    paused = false;
                    player.startPlayback(playMode);
                    listener.onStarted();
                    // The first tick comes one second from now; later ticks align themselves to
                    // whole seconds.
                    scheduleProgress(1000L);
                    ((AudioManager)getContext().getSystemService(Context.AUDIO_SERVICE))
                        .requestAudioFocus(audioFocusListener, AudioManager.STREAM_MUSIC,
                                           AudioManager.AUDIOFOCUS_GAIN);
                }
                    break;
                case MSG_RESUME: {
                    if(!prepared)
                        return;

                    paused = false;
                    player.resume();
                    listener.onStarted();
                    scheduleProgress(1000L);
                    ((AudioManager)getContext().getSystemService(Context.AUDIO_SERVICE))
                        .requestAudioFocus(audioFocusListener, AudioManager.STREAM_MUSIC,
                                           AudioManager.AUDIOFOCUS_GAIN);
                }
                    break;
                case MSG_PAUSE: {
                    if (!prepared)
                        return;

                    // A second pause is a no-op, so onPaused is reported once per pause.
                    if (!paused) {
                        paused = true;
                        player.pause();
                        listener.onPaused();
                        stopProgress();
                        ((AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE))
                                .abandonAudioFocus(audioFocusListener);
                        setKeepScreenOn(false);
                    }
                }
                    return;
                // Stop runs whether or not playback was prepared. Clearing prepared first makes
                // position and duration read 0 from here on. The audio focus and screen-on that
                // start took are given back.
                case MSG_STOP:{
                    setPrepared(false);
                    player.release();
                    viewHandler.sendEmptyMessage(ViewHandler.MSG_BG_BLACK);
                    player.setListener(null);
                    stopProgress();
                    ((AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE))
                            .abandonAudioFocus(audioFocusListener);
                    setKeepScreenOn(false);
                }
                    return;
                case MSG_PAUSE_SILENT:{
                    if (!prepared)
                        return;

                    // Pauses without onPaused and without stopping progress ticks; unlike
                    // MSG_PAUSE it breaks, so the screen is kept on.
                    if (!paused) {
                        paused = true;
                        player.pause();
                        ((AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE))
                                .abandonAudioFocus(audioFocusListener);
                        break;
                    }
                }
                    return;
                default :
                    return;
            }

            // Reached only by a start, a resume or a silent pause that took effect.
            setKeepScreenOn(true);
        }
    } // end: inner class PlayerHandler

    /**
     * The callback listener for event processing.
     */
    private PlayerControls listener = new NullPlaybackListener();

    /**
     * Applies view changes on the thread that built the view, which lets the worker thread running
     * openSource change the background.
     */
    protected class ViewHandler extends Handler {
        // Message commands
        public static final int MSG_KEEP_SCREEN_ON = 0;
        public static final int MSG_KEEP_SCREEN_OFF = 1;
        public static final int MSG_BG_TRANSPARENT = 2;
        public static final int MSG_BG_BLACK = 3;
        public static final int MSG_SHOW = 4;
        public static final int MSG_HIDE = 5;
        public static final int MSG_SET_FIXED_SIZE = 6;

        @Override public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {
                case MSG_KEEP_SCREEN_ON:
                    setKeepScreenOn(true);
                    return;

                case MSG_KEEP_SCREEN_OFF:
                    setKeepScreenOn(false);
                    return;

                case MSG_BG_BLACK:
                    setBackgroundColor(getContext().getResources().getColor(android.R.color.black));
                    return;
                case MSG_BG_TRANSPARENT:
                    setBackgroundColor(getContext().getResources().getColor(android.R.color.transparent));
                    return;
                case MSG_SHOW:
                    setVisibility(View.VISIBLE);
                    return;
                case MSG_HIDE:
                    setVisibility(View.INVISIBLE);
                    return;
                case MSG_SET_FIXED_SIZE:
                    // arg1 and arg2 are the video width and height sent by onVideoSizeChanged.
                    getHolder().setFixedSize(msg.arg1, msg.arg2);
                    return;
                default :
                    return;
            }

        }
    } // end: inner class ViewHandler

    private ProgressHandler progressHandler = new ProgressHandler();

    /**
     * The current playback progress is checked periodically using a handler.
     */
    private void scheduleProgress(long millisDelay) {
        // Message.obtain leaves what at 0, the code that stopProgress removes.
        Message msg = Message.obtain();
        msg.obj = this;
        progressHandler.sendMessageDelayed(msg, millisDelay);
    }

    private void stopProgress() {
        progressHandler.removeMessages(0);
    }

    private void updateProgress() {

        int pos = (playMode == 1)? getCurrentPosition() : getCurrentPosition();

        if (playMode == 1) {
            // In mode 1, ticks stop for good within Config.CATCHUP_WORKAROUNDTIME of the end,
            // without a final onProgress.
            if (getCurrentPosition() >= getDuration() - Config.CATCHUP_WORKAROUNDTIME) {
                return;
            }
        }
        // The next tick lands on the next whole second: at pos 12340 the delay is 1000 - 340 = 660
        // ms. Scheduling comes before the listener call.
        scheduleProgress(1000 - (pos % 1000));
        listener.onProgress(pos);

    }

    /**
     * Opens the source on a worker thread.
     */
    public class PlaybackThread extends Thread {
        boolean autoPlay;

        PlaybackThread(boolean autoPlay) {
            this.autoPlay = autoPlay;
        }

        @Override public void run() {
            openSource(autoPlay);
        }
    }

    private void startOpenThread() {
        // The current prepared value is handed over before being cleared; the thread runs
        // concurrently, and prepared is set again only when the open posts onPrepared.
        thread = new PlaybackThread(prepared);
        thread.start();
        setPrepared(false);
    }
    /**
     * Handles MSG_PREPARE, whose obj must be a Boolean. When it is true, the current source is
     * released first and the background turned black. After a successful open, the size and
     * surface are applied on the view's thread, playback is marked prepared and then started.
     */
    private void prepareAndPlay(Message msg){
        boolean autPlay = (boolean) msg.obj;
        if(autPlay) {
            setBackgroundColor(
                    getContext().getResources().getColor(android.R.color.black));
            player.release();
        }

        player.setListener(VideoPlayback.this);
        // When nothing was released above, a controller that still holds a source returns -2,
        // which goes to onError.
        int result = player.openSource(uri.toString());

        if (result < 0) {
            listener.onError(result);
            return;
        }

        post(() -> {
            VideoPlayback.this.onVideoSizeChanged(player.getVideoWidth(), player.getVideoHeight());

            if (surface == null) {
                stop();
                return;
            }

            player.setSurface(surface);

            onPrepared(null);
            start();
        });
    }

    /**
     * Opens the source and prepares the playback. Synchronized, so that the threads of two quick
     * plays open one after the other, the later source last.
     */
    private synchronized void openSource(boolean autoPlay) {
        // Black background, requested from the worker thread through ViewHandler;
        // onVideoRenderingStarted later makes it transparent.
        viewHandler.sendEmptyMessage(ViewHandler.MSG_BG_BLACK);


        // Releasing first returns the controller to INITIALIZED, which its openSource requires;
        // otherwise a second play would get -2.
        player.release();

        player.setListener(VideoPlayback.this);

        int result = player.openSource(uri.toString());

        if (result < 0) {
            listener.onError(result);
            return;
        }

        // Read on the worker thread, then used on the view's thread in the post below.
        final int pVideoWidth = player.getVideoWidth();
        final int pVideoHeight = player.getVideoHeight();

        post(() -> {
            VideoPlayback.this.onVideoSizeChanged(pVideoWidth, pVideoHeight);

            // With no surface, for example after surfaceDestroyed, the just-opened source is
            // stopped and prepared stays false.
            if (surface == null) {
                stop();
                return;
            }

            player.setSurface(surface);

            // Marks playback prepared and notifies the listener; unlike prepareAndPlay, playback
            // isn't started here, so a start must follow.
            onPrepared(null);

        });
    }

    /**
     * Constructor.
     */
    public VideoPlayback(Context context) {
        super(context);
        initialize();
    }

    public VideoPlayback(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize();
    }

    public VideoPlayback(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initialize();
    }

    /**
     * Initialization.
     */
    private void initialize() {
        Logger.d(TAG, "called initialize()");

        viewHandler = new ViewHandler();
        getHolder().addCallback(this);

        // The first controller made in the process also initializes the player library.
        player = new AltiPlayerController(getContext().getApplicationContext());
        // Created here, so it handles messages on the thread running the constructor.
        playerHandler = new PlayerHandler();
    }

    public VideoPlayback play(Uri uri, int startTimeSec) {
        // The given URI, query included, becomes the encoded authority of an hlsvod URI with fixed
        // parameters; startTimeSec becomes start_file_offset.
        this.uri = new Uri.Builder().scheme("hlsvod")
                .encodedAuthority(uri.toString())
                .appendQueryParameter("content_id", "0")
                .appendQueryParameter("start_file_offset", String.valueOf(startTimeSec))
                .appendQueryParameter("duration", "100000")
                .appendQueryParameter("settlement_type", "1")
                .appendQueryParameter("ad", "0")
                .appendQueryParameter("user_pin", "0")
                .appendQueryParameter("payment_type", "FREE")
                .appendQueryParameter("hls_max_bw", "8000000")
                .appendQueryParameter("hls_default_bw", "800000")
                .appendQueryParameter("srcdata_timeout", srcDataTimeout)
                .appendQueryParameter("video_start_frame_count", "45")
                .build();
        // The open runs on a new thread, so play returns before the source is open.
        startOpenThread();
        return this;
    }

    public VideoPlayback setListener(PlayerControls l) {
        // null swaps in a no-op listener, so listener is never null.
        listener = (l == null)? new NullPlaybackListener() : l;
        return this;
    }

    ///////////////////////////////////////////////////////////////////////////

    public void stop() {
        // Queued, so it runs after any start, resume or pause already waiting on the handler.
        playerHandler.sendEmptyMessage(PlayerHandler.MSG_STOP);
    }

    public void seekTo(int pos) {
        // Seeks before preparation are dropped.
        if(!prepared) {
            return;
        }

        player.seekTo(pos);
    }

    ///////////////////////////////////////////////////////////////////////////


    public void start() {
        playerHandler.sendEmptyMessage(PlayerHandler.MSG_START);
    }

    public void resume() {
        playerHandler.sendEmptyMessage(PlayerHandler.MSG_RESUME);
    }

    public void pause() {
        playerHandler.sendEmptyMessage(PlayerHandler.MSG_PAUSE);
    }

    public void pauseSilently(){
        playerHandler.sendEmptyMessage(PlayerHandler.MSG_PAUSE_SILENT);
    }

    public void hideView() {
        viewHandler.sendEmptyMessage(ViewHandler.MSG_HIDE);
    }

    public void showView() {
        viewHandler.sendEmptyMessage(ViewHandler.MSG_SHOW);
    }

    public String getAudio() {
        AudioManager audio = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
        int max = audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        int current = audio.getStreamVolume(AudioManager.STREAM_MUSIC);
        // Volume 7 of a maximum 15 gives "7/15".
        return current + "/" + max;
    }

    public int getCurrentPosition() {
        // Returns 0 whenever playback is not prepared, including after stop and completion.
        return (prepared) ? player.getCurrentPosition() : 0;
    }

    public int getDuration() {
        return (prepared)? player.getDuration() : 0;
    }

    public void getInfo() {
        Log.e(TAG, AltiPlayer.getCurrentAsInfo());
    }

    public String getViewPort() {
        return ScreenSize.getInstance().getWidth() + "x" + ScreenSize.getInstance().getHeight();
    }

    public boolean isPrepared() {
        return prepared;
    }

    public boolean isIdle() {
        // False only while any controller is opening a source, since the controller state is
        // shared.
        return player.isIdle();
    }

    public boolean isPlaying() {
        return prepared && player.isPlaying();
    }

    ///////////////////////////////////////////////////////////////////////////

    private void setPrepared(boolean value) {
        prepared = value;
    }

    @Override public void onBufferingUpdate(int percent) {
        listener.onBufferingUpdate(percent);
    }

    @Override public void onBufferingUpdate(MediaPlayer mp, int percent) {
    }

    @Override public void onComplete() {
        // The listener reads the finished position first; from then on, start, resume and pause
        // are ignored until a new open prepares playback, and no more progress ticks come.
        listener.onCompletion();
        setPrepared(false);
        stopProgress();
    }

    @Override public void onCompletion(MediaPlayer mp) {
        onComplete();
    }

    @Override public void onError(int arg1, int arg2) {
        // Only the second code reaches the listener; the first is dropped.
        listener.onError(arg2);
    }

    @Override public boolean onError(MediaPlayer mp, int what, int extra) {
        onError(what, extra);
        // Returning false lets MediaPlayer go on to call onCompletion, as the platform listener
        // contract defines.
        return false;
    }

    @Override public void onPrepare(int prepTime) {
    }

    @Override public void onPrepared(MediaPlayer mp) {
        // Called on the view's thread from the open's posted block.
        setPrepared(true);
        listener.onPrepared();
    }

    @Override public void onVideoRenderingStarted(int startOffset, int veoOffset) {
        listener.onRenderingStarted(startOffset, veoOffset);
        // Clears the black background set when the open began, so the video shows through.
        viewHandler.sendEmptyMessage(ViewHandler.MSG_BG_TRANSPARENT);
    }

    @Override public void onVideoSizeChanged(int width, int height) {
        // The view's size is recorded only once; a width of 0 seen then leaves the resize below
        // off for this view.
        if (videoWidth == -1) {
            videoWidth = getWidth();
            videoHeight = getHeight();
        }

        // With a hardware decoder the holder size is left alone; with software decoding the view
        // is hidden, shown and given the video's fixed size, queued in that order.
        if (!player.isHwDecoderUsed()) {

            if (videoWidth > 0) {
                viewHandler.sendEmptyMessage(ViewHandler.MSG_HIDE);

                viewHandler.sendEmptyMessage(ViewHandler.MSG_SHOW);

                Message msg = viewHandler.obtainMessage();
                msg.what = ViewHandler.MSG_SET_FIXED_SIZE;
                msg.arg1 = width;
                msg.arg2 = height;

                viewHandler.sendMessage(msg);
            }
        }
        listener.onVideoSizeChanged(width, height);
    }

    @Override public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
        onVideoSizeChanged(width, height);
    }

    @Override public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        Logger.d(TAG, "WORK_RUNTIME_SURFACE_RESET_LOG: surfaceChanged: width=" + width + ", height=" + height);
    }

    @Override public void surfaceCreated(SurfaceHolder holder) {
        Logger.d(TAG, "WORK_RUNTIME_SURFACE_RESET_LOG: surfaceCreated start.");

        // Kept even when playback isn't prepared, so the next open can apply it.
        surface = holder.getSurface();

        Logger.d(TAG, "surfaceCreated()-isPrepared() : " + isPrepared());

        // Pushed to the controller only when prepared; before that, the open's posted block hands
        // it over.
        if (isPrepared()) {
            Logger.d(TAG, "WORK_RUNTIME_SURFACE_RESET_LOG: surfaceCreated - [1] mAltiPlayer.setVideoSurface(mSurface).");

            player.setSurface(surface);

            Logger.d(TAG, "WORK_RUNTIME_SURFACE_RESET_LOG: surfaceCreated - [2] mAltiPlayer.setVideoSurface(mSurface).");

        }

        Logger.d(TAG, "WORK_RUNTIME_SURFACE_RESET_LOG: surfaceCreated done.");

    }

    @Override public void surfaceDestroyed(SurfaceHolder holder) {
        Logger.d(TAG, "WORK_RUNTIME_SURFACE_RESET_LOG: surfaceDestroyed start.");

        // The controller keeps its own reference; only later opens see null here, and they stop.
        surface = null;

        Logger.d(TAG, "WORK_RUNTIME_SURFACE_RESET_LOG: surfaceDestroyed done.");
    }

    private AudioManager.OnAudioFocusChangeListener audioFocusListener =
            new AudioManager.OnAudioFocusChangeListener() {
                @Override public void onAudioFocusChange(int i) {
                    switch (i) {
                        // On permanent loss the focus is given up and a pause is queued; all other
                        // focus changes are ignored.
                        case AudioManager.AUDIOFOCUS_LOSS :
                            AudioManager mAm =
                                    (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
                            mAm.abandonAudioFocus(this);
                            pause();
                            break;
                        default :
                            break;
                    }
                }
            };

    private ScaleMode scaleMode = ScaleMode.SCALE_TO_FIT;

}
