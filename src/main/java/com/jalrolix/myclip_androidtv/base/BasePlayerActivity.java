/*
 * Subclasses supply view ids and control visibility; onCreate looks the views up, adds a
 * preview-thumbnail fragment and wires the focus and preview listeners. play() picks the back end
 * from the media and, when the kind changes, releases the current player and starts the new one
 * 1.5 s later. Both back ends write into shared fields (currentPosition, duration, playerState)
 * and call updateProgressUi, which redraws the seek bar and time labels. Keys move a pending
 * position, which is applied one second after the last press or when a preview thumbnail is
 * clicked. onDestroy releases the players and clears all handler work.
 */
package com.jalrolix.myclip_androidtv.base;

import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v17.leanback.widget.OnItemViewClickedListener;
import android.support.v17.leanback.widget.OnItemViewSelectedListener;
import android.support.v7.widget.AppCompatSeekBar;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.beltelix.basetv.util.NetworkUtil;
import com.google.android.exoplayer2.ui.SimpleExoPlayerView;
import com.jalrolix.myclip.tv.R;
import com.jalrolix.myclip_androidtv.model.VideoDetail;
import com.jalrolix.myclip_androidtv.player.VodPlayerPresenter;
import com.jalrolix.myclip_androidtv.player.VodPreviewFragment;
import com.jalrolix.myclip_androidtv.mvp.base.MvpContract;
import com.jalrolix.myclip_androidtv.utils.ExoPlayerController;
import com.jalrolix.myclip_androidtv.utils.TimeUtils;
import com.jalrolix.myclip_androidtv.utils.playback.PlaybackLauncher;
import com.jalrolix.myclip_androidtv.utils.playback.VideoPlayback;
import com.jalrolix.myclip_androidtv.utils.playback.controls.PlayerControls;

/**
 * Player screen with two back ends. isDrmProtected() media plays through PlaybackLauncher on a
 * VideoPlayback view; all other media plays through ExoPlayerController on a SimpleExoPlayerView.
 * Only the view for the active back end is visible.
 */
public abstract class BasePlayerActivity<P extends MvpContract.MvpPresenter> extends BaseActivity<P
> implements ExoPlayerController.ProgressListener {
    /**
     * Amount added or removed per seek key press. Subclasses can change it by overriding
     * getSeekStep().
     */
    protected static final int DEFAULT_SEEK_STEP_MS = 5000;
    /**
     * Idle time after the last seek press before progressUpdater applies the pending position.
     * Example: three right presses 300 ms apart give one seek, 1000 ms after the third press.
     */
    protected static final int PROGRESS_UPDATE_DELAY_MS = 1000;

    /**
     * Period of heartbeatTask, which only reposts itself.
     */
    protected static final int HEARTBEAT_INTERVAL_MS = 10000;
    /**
     * Gates D-pad left/right seeking while the seek bar container has focus. The media rewind and
     * fast-forward keys ignore it.
     */
    public boolean seekEnabled;
    protected ImageView playPauseButton;


    protected ExoPlayerController exoController;
    protected PlaybackLauncher vodController;
    protected TextView currentTimeView;
    protected TextView durationView;
    /**
     * True while a position chosen with keys or the preview row is waiting to be applied. It is
     * cleared by progressUpdater, commitSeek and resumeAfterSeek.
     */
    protected boolean userSeeking;
    protected View seekBarContainer;
    protected AppCompatSeekBar seekBar;
    /**
     * Shared playback position, written by both back ends' callbacks and by seeking, and read by
     * updateProgressUi and the seek appliers.
     */
    protected int currentPosition;
    /**
     * Media length. It stays 0 until a back end reports it, and while it is 0 showPreview does
     * nothing.
     */
    protected int duration;
    /**
     * Callbacks from the DRM back end (PlaybackLauncher). They update the same shared state as the
     * ExoPlayer callbacks this activity implements directly.
     */
    private PlayerControls playbackListener = new PlayerControls() {
        @Override
        public void onError(int code) {
            // Retry unless offline; the error message is shown once the retry count reaches 3
            runOnUiThread(() -> {
                // An error while offline is dropped without a retry and without being counted.
                if (NetworkUtil.getNetworkState(BasePlayerActivity.this) == NetworkUtil.NetworkState.DISCONNECT) {
                    return;
                }

                // Example: the count reaches 3 after three errors, so the message appears on the
                // fourth error; a retry follows in every case.
                if (retryCount == 3) {
                    showMessage(R.string.player_default_error);
                }

                retryCount++;
                retryPlayback();
            });
        }

        @Override
        public void onCompletion() {
            Log.i("VodPlayer", "OnCompletion");
            // Only onPlaybackCompleted, which touches views, is posted to the UI thread; the field
            // writes and the view pause before it run on the calling thread.
            currentPosition = vodController.getCurrentPosition();
            BasePlayerActivity.this.vodPlayerView.pause();
            playerState = PlayerState.FINISHED;
            runOnUiThread(() -> {
                onPlaybackCompleted();
            });
        }

        @Override
        public void onVideoSizeChanged(int width, int height) {
        }

        @Override
        public void onPrepared() {
            onPlaybackPrepared();
        }

        @Override
        public void onStarted() {
            playPauseButton.setImageResource(R.drawable.btn_pause);
            playerState = PlayerState.PLAYING;
            onPlaybackResumed();
        }

        @Override
        public void onPaused() {
            currentPosition = vodController.getCurrentPosition();
            playerState = PlayerState.PAUSE;
            onPlaybackPaused();
        }

        @Override
        public void onBufferingUpdate(int percent) {
        }

        @Override
        public void onRenderingStarted(int position, int duration) {
        }

        @Override
        public void onProgress(int position) {
            Log.i("ON_PROGRESS", position + "");
            // Any progress tick means playback is moving, so the loading dialog is dismissed
            // before the UI is redrawn.
            BasePlayerActivity.this.hideLoading();
            currentPosition = position;
            updateProgressUi();
        }
    };
    /**
     * Last known state, written by the callbacks and by resetPlayback. It is null until the first
     * of these runs.
     */
    protected PlayerState playerState;
    /**
     * Media last passed to play(); its isDrmProtected() decides which controller each control call
     * goes to. play(), pause() and resumeAfterSeek accept null, but togglePlayPause, restart,
     * isCurrentlyPlaying and the seek appliers need it set.
     */
    protected VideoDetail currentMedia;
    protected VodPreviewFragment previewFragment;
    protected View previewContainer;
    protected TextView previewPositionView;
    /**
     * Created during construction on the main thread, so every delayed task posted here runs on
     * that thread.
     */
    protected Handler handler = new Handler();
    private SimpleExoPlayerView exoPlayerView;
    private VideoPlayback vodPlayerView;
    /**
     * Counts DRM back-end errors that led to a retry.
     */
    private int retryCount;
    /**
     * The ExoPlayer path reads the seek bar and the DRM path reads currentPosition.
     * updateProgressUi runs before this is scheduled, so both hold the same value.
     */
    private Runnable progressUpdater = new Runnable() {
        public void run() {
            userSeeking = false;
            if (exoController != null && !currentMedia.isDrmProtected()) {
                exoController.seekTo(seekBar.getProgress());
            } else if (vodController != null && currentMedia.isDrmProtected()) {
                vodController.seekTo(currentPosition);
            }

        }
    };

    private void retryPlayback() {
        // A retry restarts from position 0 and only when the media has a source. getStreamUrl() is
        // the value handed to open().
        if (!TextUtils.isEmpty(currentMedia.getStreamUrl())) {
            play(currentMedia, 0);
        }
    }

    /**
     * Does nothing except repost itself every HEARTBEAT_INTERVAL_MS; removeCallbacks in
     * releasePlayers and onDestroy stops it.
     */
    private Runnable heartbeatTask = new Runnable() {
        public void run() {
            handler.postDelayed(this, HEARTBEAT_INTERVAL_MS);
        }
    };

    private void initViews() {
        // R.id.previewFrame, previewContainer and tvPreviewPosition are looked up by fixed ids, so
        // each subclass layout must contain them.
        previewFragment = (VodPreviewFragment) new VodPlayerPresenter().getFragment();
        getSupportFragmentManager()
                .beginTransaction()
                .add(R.id.previewFrame, previewFragment)
                .commit();
        previewContainer = findViewById(R.id.previewContainer);
        previewPositionView = findViewById(R.id.tvPreviewPosition);
        exoPlayerView = findViewById(getExoPlayerViewId());
        vodPlayerView = findViewById(getVodPlayerViewId());
        seekBar = findViewById(getSeekBarId());
        seekBarContainer = findViewById(getSeekBarContainerId());
        playPauseButton = findViewById(getPlayPauseButtonId());

        // An id of 0 leaves the label null. updateProgressUi and resetPlayback set text on both
        // labels, so a subclass that uses those paths needs real ids.
        if (getCurrentTimeViewId() != 0) {
            currentTimeView = findViewById(getCurrentTimeViewId());
        }

        if (getDurationViewId() != 0) {
            durationView = findViewById(getDurationViewId());
        }
    }

    private void setupListeners() {
        // The thumb drawable is swapped so the seek bar shows when its container holds D-pad
        // focus.
        seekBarContainer.setOnFocusChangeListener((v, hasFocus) -> {
            if (seekBar != null) {
                seekBar.setThumb(getResources().getDrawable(hasFocus
                        ? R.drawable.ic_progress_thumb
                        : R.drawable.ic_progress_thumb_normal));
            }
        });

        // Moving through the preview thumbnails only moves the pending position, which the
        // fragment derives from the selected bitmap and the current position. Nothing is sought
        // until a thumbnail is clicked.
        previewFragment.setOnItemViewSelectedListener((OnItemViewSelectedListener) (itemViewHolder, item, rowViewHolder, row) -> {
            userSeeking = true;
            currentPosition = previewFragment.getPreviewPosition((Bitmap) item, currentPosition);
            updateProgressUi();
        });

        previewFragment.setOnItemViewClickedListener((OnItemViewClickedListener) (itemViewHolder, item, rowViewHolder, row) -> {
            commitSeek();
        });
    }

    private void updateProgressUi() {
        // The bar's range follows the reported duration and is reset only when that duration
        // changes.
        if (seekBar.getMax() != duration) {
            seekBar.setMax(duration);
        }

        // The animated setProgress(int, boolean) overload exists from API 24; older releases use
        // the plain one.
        if (Build.VERSION.SDK_INT >= 24) {
            seekBar.setProgress(currentPosition, true);
        } else {
            seekBar.setProgress(currentPosition);
        }

        // The main label and the preview label get the same string, so the preview overlay matches
        // the bar.
        String currentTime = TimeUtils.formatHoursMinutesSeconds(currentPosition);
        String totalDuration = TimeUtils.formatHoursMinutesSeconds(duration);

        currentTimeView.setText(currentTime);
        previewPositionView.setText(currentTime);
        durationView.setText(totalDuration);
    }

    private void releasePlayers() {
        // Stops the heartbeat and releases or stops each existing back end, then sets its field to
        // null. play() tests these null fields to detect a change of player type.
        handler.removeCallbacks(heartbeatTask);
        if (exoController != null) {
            exoController.release();
            exoController = null;
        }

        if (vodController != null) {
            vodController.stop();
            vodPlayerView.stop();
            vodController = null;
            vodPlayerView.setListener(null);
        }
    }

    @Override
    public void onPositionChanged(int currentPosition, int duration) {
        this.currentPosition = currentPosition;
        this.duration = duration;
        updateProgressUi();
    }

    @Override
    public void onTitleChanged(String title) {

    }

    protected void play(VideoDetail video, int position) {
        currentMedia = video;

        // Switching to the other player type: release the current one first
        if ((currentMedia.isDrmProtected() && vodController == null && exoController != null) ||
                (!currentMedia.isDrmProtected() && exoController == null && vodController != null)) {
            // Example: with DRM media while only exoController exists, the Exo player is released
            // and the DRM player starts 1500 ms later. With DRM media while vodController already
            // exists, playback starts at once.
            releasePlayers();
            handler.postDelayed(() -> {
                startPlayback(video, position);
            }, 1500);
        } else {
            startPlayback(video, position);
        }
    }

    protected abstract void setControlsVisible(boolean visible);

    @Override
    public void onBufferProgress(int bufferProgress) {
        // A secondary progress of 0 means no buffer report yet, so the first report after a reset
        // or a fresh start is treated as prepared.
        if (seekBar.getSecondaryProgress() == 0) {
            onPlaybackPrepared();
        }
        seekBar.setSecondaryProgress(bufferProgress);
    }

    @Override
    public void onBuffering() {


    }

    public void onPlaybackPrepared() {
        // Only the DRM player is started explicitly here, and its duration is taken from its
        // seekable length.
        if (vodController != null) {
            vodController.start();
            duration = vodController.getSeekableDuration();
        }
        playerState = PlayerState.PLAYING;
        hideLoading();
        onPlaybackResumed();
    }

    @Override
    public void onShowControls() {
        // Called by the ExoPlayer controller; here it only shows the loading dialog.
        showLoading();
    }

    @Override
    public void onPlaybackResumed() {
        hideLoading();
        playPauseButton.setImageResource(R.drawable.btn_pause);
        playerState = PlayerState.PLAYING;

    }

    @Override
    public void onPlaybackPaused() {
        hideLoading();
        playPauseButton.setImageResource(R.drawable.btn_play);
        playerState = PlayerState.PAUSE;
    }

    @Override
    public void onPlaybackCompleted() {
        playPauseButton.setImageResource(R.drawable.btn_play);

        // The Exo player is paused on completion; on the DRM path the view was already paused in
        // onCompletion.
        if (exoController != null) {
            exoController.pause();
        }
        playerState = PlayerState.FINISHED;
    }

    @Override
    public void onPlaybackError() {
        // Reached from the ExoPlayer controller, so it expects exoController to exist. The loading
        // dialog stays up after the message.
        showMessage(R.string.player_default_error);
        exoController.pause();
        showLoading();
    }

    @Override
    public void onSeekCompleted() {
    }

    /**
     * Layout ids of the subclass. initViews looks them up right after BaseActivity.onCreate has
     * set the layout.
     */
    protected abstract int getExoPlayerViewId();

    protected abstract int getVodPlayerViewId();

    protected abstract int getSeekBarId();

    protected abstract int getSeekBarContainerId();

    protected abstract int getCurrentTimeViewId();

    protected abstract int getDurationViewId();

    protected abstract int getPlayPauseButtonId();

    protected void onNextTrack() {
    }

    protected void onOtherKey() {
    }

    protected abstract void onInitPlayer();

    protected void startPlayback(VideoDetail video, int position) {
        // isDrmProtected() chooses the player. Each controller is created once and reused for later
        // media of the same kind.
        if (video.isDrmProtected()) {
            vodPlayerView.setVisibility(View.VISIBLE);
            exoPlayerView.setVisibility(View.INVISIBLE);

            if (vodController == null) {
                vodController = new PlaybackLauncher(this, vodPlayerView, playbackListener);
            }

            vodController.open(video.getStreamUrl(), position);
        } else {
            if (exoController == null) {
                exoController = new ExoPlayerController(this, exoPlayerView);
            }
            // The listener is set on every start, so a reused controller keeps reporting to this
            // activity.
            exoController.setProgressListener(this);
            vodPlayerView.setVisibility(View.INVISIBLE);
            exoPlayerView.setVisibility(View.VISIBLE);

            exoController.open(video.getStreamUrl(), position);
        }
        // The dialog stays up until a prepared, progress or resumed callback hides it.
        showLoading();
        // The seek bar becomes focusable only once a start is requested; resetPlayback turns this
        // off again.
        seekBarContainer.setFocusable(true);
        handler.postDelayed(heartbeatTask, HEARTBEAT_INTERVAL_MS);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // super.onCreate sets the layout, which initViews needs before it can find any view.
        super.onCreate(savedInstanceState);
        initViews();
        setupListeners();
        handler.postDelayed(heartbeatTask, HEARTBEAT_INTERVAL_MS);
    }

    @Override
    protected void onDestroy() {
        releasePlayers();
        handler.removeCallbacks(progressUpdater);
        handler.removeCallbacks(heartbeatTask);
        // Also drops a player start still waiting after a switch of player type.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Every key is handled here and then still passed to super, so the default key handling
        // also runs.
        switch (keyCode) {
            case KeyEvent.KEYCODE_DPAD_LEFT:
                // Left/right steps only when seeking is enabled and the seek bar has focus. When
                // preview thumbnails exist, the key opens the preview row instead of stepping.
                if (seekEnabled && seekBarContainer.isFocused()) {
                    if (previewFragment.isRowEmpty()) {
                        seekBackward();
                    } else {
                        showPreview();
                    }
                }
                break;
            // Media rewind and fast-forward step regardless of focus or seekEnabled.
            case KeyEvent.KEYCODE_MEDIA_REWIND:
                seekBackward();
                break;

            case KeyEvent.KEYCODE_DPAD_RIGHT:
                if (seekEnabled && seekBarContainer.isFocused()) {
                    if (previewFragment.isRowEmpty()) {
                        seekForward();
                    } else {
                        showPreview();
                    }
                }
                break;
            case KeyEvent.KEYCODE_MEDIA_FAST_FORWARD:
                seekForward();
                break;
            case KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE:
                togglePlayPause();
                break;
            case KeyEvent.KEYCODE_MEDIA_PLAY:
                play();
                break;
            case KeyEvent.KEYCODE_MEDIA_PAUSE:
                pause();
                break;
            case KeyEvent.KEYCODE_MEDIA_NEXT:
            case KeyEvent.KEYCODE_MEDIA_SKIP_FORWARD:
                onNextTrack();
                break;
            case KeyEvent.KEYCODE_MEDIA_PREVIOUS:
            case KeyEvent.KEYCODE_MEDIA_SKIP_BACKWARD:
                onOtherKey();
                break;
            // Stop only pauses, so the player and its position are kept.
            case KeyEvent.KEYCODE_MEDIA_STOP:
                pause();
                break;
            default:
                break;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // On return, the current stream is reopened at the player's own last position. A position
        // of 0 is taken as nothing to resume and is skipped.
        if (currentMedia != null) {
            if (currentMedia.isDrmProtected()) {
                if (vodController != null && currentMedia.getStreamUrl() != null && vodController.getCurrentPosition() > 0) {
                    vodController.open(currentMedia.getStreamUrl(), vodController.getCurrentPosition());
                }
            } else {
                if (exoController != null && exoController.getUrl() != null && exoController.getCurrentPosition() > 0) {
                    exoController.open(exoController.getUrl(), (int) exoController.getCurrentPosition());
                }
            }
        }

        // If the user was choosing a position when the screen was left, the preview is hidden and
        // playback resumes.
        if (userSeeking) {
            resumeAfterSeek();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // On stop the Exo player is stopped while the DRM view is only paused; onResume reopens
        // either one at its last position.
        if (exoController != null) {
            exoController.stop();
        }
        if (vodPlayerView != null) {
            vodPlayerView.pause();
        }

    }

    /**
     * Returns to an idle, zeroed state without releasing the controllers, so the next start reuses
     * them.
     */
    protected void resetPlayback() {
        playerState = PlayerState.PAUSE;
        if (exoController != null) {
            exoController.pause();
            exoController.reset();
        }

        if (vodController != null) {
            vodController.pauseIfPlaying();
        }
        duration = 0;
        currentPosition = 0;

        // Zeroing the secondary progress lets the next buffer report count as prepared again.
        seekBar.setProgress(0);
        seekBar.setSecondaryProgress(0);
        durationView.setText("00:00");
        currentTimeView.setText("00:00");
        seekBarContainer.setFocusable(false);
    }

    /**
     * Each control method routes by the current media, so the matching controller must already
     * exist.
     */
    protected void play() {
        if (currentMedia == null) {
            return;
        }

        if (currentMedia.isDrmProtected()) {
            vodController.resume();
        } else {
            exoController.play();
        }
    }

    protected void pause() {
        if (currentMedia == null) {
            return;
        }

        if (currentMedia.isDrmProtected()) {
            vodController.pauseIfPlaying();
        } else {
            exoController.pause();
        }
    }

    protected void togglePlayPause() {
        if (currentMedia.isDrmProtected()) {
            if (vodController.isPlaying()) {
                vodController.pauseIfPlaying();
            } else {
                vodController.resume();
            }
        } else {
            if (exoController.isPlaying()) {
                exoController.pause();
            } else {
                exoController.play();
            }
        }
    }

    /**
     * DRM media restarts by reopening at 0; the Exo controller uses its own restart.
     */
    protected void restart() {
        if (currentMedia.isDrmProtected()) {
            vodController.open(currentMedia.getStreamUrl(), 0);
        } else {
            exoController.restart();
        }
    }

    protected int getSeekStep() {
        return DEFAULT_SEEK_STEP_MS;
    }

    protected void seekForward() {
        userSeeking = true;
        pause();
        // Example: with duration 60000, position 57000 and step 5000, the position becomes 62000
        // and is then clamped to 59000, one second before the end. At or past the end the position
        // is left unchanged.
        if (currentPosition < duration) {
            currentPosition = currentPosition + getSeekStep();
            if (currentPosition >= duration) {
                currentPosition = duration - 1000;
            }
        }
        updateProgressUi();
        scheduleProgressUpdate();
    }

    private void showPreview() {
        // No preview is shown until a duration is known.
        if (duration == 0) {
            return;
        }

        setControlsVisible(true);
        pause();
        previewContainer.setVisibility(View.VISIBLE);
        previewFragment.selectPreviewAt(currentPosition);

    }

    protected void seekBackward() {
        userSeeking = true;
        pause();
        if (currentPosition >= 0) {
            currentPosition = currentPosition - getSeekStep();
        }
        // Example: position 3000 with step 5000 gives -2000, which is clamped to 0.
        if (currentPosition < 0) {
            currentPosition = 0;
        }
        updateProgressUi();

        scheduleProgressUpdate();
    }

    private void scheduleProgressUpdate() {
        // Removing the pending task first makes repeated presses restart the one-second wait, so
        // only the last position is applied.
        handler.removeCallbacks(progressUpdater);
        handler.postDelayed(progressUpdater, PROGRESS_UPDATE_DELAY_MS);
    }

    /**
     * Hides the preview and controls and resumes playback without applying the pending position
     * itself.
     */
    protected void resumeAfterSeek() {
        userSeeking = false;
        setControlsVisible(false);
        previewContainer.setVisibility(View.INVISIBLE);
        if (currentMedia != null) {
            play();
        }
    }

    private void commitSeek() {
        userSeeking = false;
        // Uses the same routing as progressUpdater, but runs at once when a thumbnail is clicked
        // and also hides the preview and controls.
        if (exoController != null && !currentMedia.isDrmProtected()) {
            exoController.seekTo(seekBar.getProgress());
        } else if (vodController != null && currentMedia.isDrmProtected()) {
            vodController.seekTo(currentPosition);
        }

        setControlsVisible(false);
        previewContainer.setVisibility(View.INVISIBLE);
    }

    protected boolean isCurrentlyPlaying() {
        if (currentMedia.isDrmProtected()) {
            return vodController.isPlaying();
        }
        return exoController.isPlaying();
    }

    public enum PlayerState {
        PREPARING,
        PLAYING,
        FINISHED,
        PAUSE
    }
}
