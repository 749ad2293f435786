/*
 * Plays one video on demand inside a TV player screen, with an info overlay, like, dislike and
 * follow actions, a related-videos row and auto-play of the next episode. onCreate reads the video
 * id and calls playVideo, which asks the presenter to load it. The loaded VideoDetail comes back
 * through showVodInfo, which picks a countdown, a note dialog, a login prompt or direct playback,
 * then fills the related rows and the info views. Shared state: currentMedia from the base class;
 * seekEnabled, which doubles as the "controls shown" flag; pendingAction, which is replayed after
 * a successful login; and the auto-play flags. D-pad presses first reveal the controls, which then
 * hide again after 10 s. When a video ends and a next one exists, a Timer fills the auto-play bar
 * and then skips to the next video.
 */
package com.jalrolix.myclip_androidtv.player;

import android.animation.Animator;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v17.leanback.widget.OnItemViewClickedListener;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.beltelix.basetv.service.ConnectionManager;
import com.beltelix.basetv.util.ImageLoader;
import com.beltelix.basetv.widgets.ConfirmDialog;
import com.beltelix.basetv.widgets.CustomConstraintLayout;
import com.beltelix.basetv.widgets.OnChildFocusListener;
import com.facebook.drawee.view.SimpleDraweeView;
import com.github.ybq.android.spinkit.SpinKitView;
import com.jalrolix.myclip.tv.R;
import com.jalrolix.myclip_androidtv.base.BasePlayerActivity;
import com.jalrolix.myclip_androidtv.model.Channel;
import com.jalrolix.myclip_androidtv.model.VideoDetail;
import com.jalrolix.myclip_androidtv.model.Vod;
import com.jalrolix.myclip_androidtv.ui.account.login.LoginActivity;
import com.jalrolix.myclip_androidtv.ui.channeldetail.ChannelDetailActivity;
import com.jalrolix.myclip_androidtv.ui.home.HomeActivity;
import com.jalrolix.myclip_androidtv.utils.DeviceInfo;
import com.jalrolix.myclip_androidtv.utils.TrackingManager;
import com.jalrolix.myclip_androidtv.utils.UserSession;
import com.jalrolix.myclip_androidtv.widgets.CountdownView;
import com.jalrolix.myclip_androidtv.utils.AppConstants;

import java.util.Timer;
import java.util.TimerTask;

public class VodPlayerActivity extends BasePlayerActivity<VodInfoContract.Presenter> implements VodInfoContract.View {
    private static final String TAG = "VodPlayer";
    /**
     * Request code that onActivityResult matches before it replays pendingAction.
     */
    private static final int LOGIN_REQUEST_CODE = 113;
    @BindView(R.id.ivReplay)
    ImageView ivReplay;
    @BindView(R.id.ivChannel)
    SimpleDraweeView ivChannel;
    @BindView(R.id.tvVodTitle)
    TextView tvVodTitle;
    @BindView(R.id.tvViewCount)
    TextView tvViewCount;
    @BindView(R.id.tvPublishedTime)
    TextView tvPublishedTime;
    @BindView(R.id.tvChannelTitle)
    TextView tvChannelTitle;
    @BindView(R.id.ivBackground)
    SimpleDraweeView ivBackground;
    @BindView(R.id.parentView)
    CustomConstraintLayout parentView;
    @BindView(R.id.btn_skip_previous)
    ImageView btnSkipPrevious;
    @BindView(R.id.btn_like)
    ImageView btnLike;
    @BindView(R.id.btn_dislike)
    ImageView btnDislike;
    @BindView(R.id.btn_subscribe)
    ImageView btnSubscribe;
    @BindView(R.id.btn_skip_next)
    ImageView btnSkipNext;
    @BindView(R.id.clInfo)
    ConstraintLayout infoContainer;
    @BindView(R.id.playback_control_container)
    View playbackControlContainer;
    @BindView(R.id.relatedArea)
    View relatedArea;
    @BindView(R.id.relatedTitles)
    View relatedTitles;
    @BindView(R.id.btnMoreOptions)
    TextView btnMoreOptions;
    @BindView(R.id.ivPlaylist)
    ImageView ivPlaylist;

    @BindView(R.id.tvRelatedTopTitle)
    TextView tvRelatedTopTitle;
    @BindView(R.id.tvRelatedBottomTitle1)
    TextView tvRelatedBottomTitle1;
    @BindView(R.id.tvRelatedBottomTitle2)
    TextView tvRelatedBottomTitle2;
    @BindView(R.id.tvRelatedBottomTitle3)
    TextView tvRelatedBottomTitle3;
    // Auto play
    @BindView(R.id.clAutoPlay)
    View clAutoPlay;
    @BindView(R.id.pbAutoPlay)
    ProgressBar pbAutoPlay;
    // Countdown view
    @BindView(R.id.countdownView)
    CountdownView countdownView;
    @BindView(R.id.spinKit)
    SpinKitView spinKitView;
    // Two sets of controller views
    @BindView(R.id.clMainController)
    View clMainController;
    @BindView(R.id.clSubController)
    View clSubController;

    /**
     * Id from the "KEY_ID" intent extra. It is used for the first load, and for a reload in
     * onConnectionChanged when no video has arrived yet.
     */
    private String vodId;
    private RelatedRowFragment relatedFragment;
    /**
     * Set by the watch, like, dislike and subscribe paths before they check login, so that a
     * successful login can run the same action again.
     */
    private PendingAction pendingAction;
    /**
     * previousFocusedView and focusedView are updated together by the child focus listener. The
     * previous value tells whether focus entered the related area from the playback controls.
     */
    private View previousFocusedView;
    private View focusedView;
    /**
     * Guards setRelatedAreaVisible against repeating an animation, and gives onBackPressed its
     * second priority level.
     */
    private boolean relatedAreaShown;
    private Timer autoPlayTimer;
    /**
     * Only one countdown Timer runs while this is true. Ticks that are already queued on the UI
     * thread are ignored once it is false.
     */
    private boolean autoPlayActive;
    /**
     * autoPlayed is set when the countdown finishes. skipRequested is set by onSkipNext.
     * showVodInfo consumes both to choose which tracking event to send.
     */
    private boolean autoPlayed;
    private boolean skipRequested;
    /**
     * Delay before hideControllerTask hides the controls. Every call to scheduleControllerHide
     * restarts the full window.
     */
    private final int controllerTimeoutMs = 10000;
    /**
     * Each tick adds 2 to pbAutoPlay. If the bar's max is 100, that is 50 ticks, or about 5 s,
     * before the next video starts.
     */
    private final int autoPlayTickMs = 100;
    private final int shortTimeoutMs = 5000;

    /**
     * These id getters give the base class the player views, the time labels, the play/pause
     * button and the seek bar. onConnectionChanged uses exoController for streams without DRM and
     * vodController for DRM streams.
     */
    @Override
    protected int getExoPlayerViewId() {
        return R.id.simple_player_view;
    }

    @Override
    protected int getVodPlayerViewId() {
        return R.id.video_playback;
    }

    @Override
    protected int getCurrentTimeViewId() {
        return R.id.tv_current_position;
    }

    @Override
    protected int getDurationViewId() {
        return R.id.tv_duration;
    }

    @Override
    protected int getPlayPauseButtonId() {
        return R.id.btn_play_pause;
    }

    @Override
    protected int getSeekBarContainerId() {
        return R.id.progress_container;
    }

    @Override
    protected int getSeekBarId() {
        return R.id.playback_progress;
    }

    /**
     * Builds a new VodInfoPresenter on every call.
     */
    public VodInfoContract.Presenter getPresenterInstance() {
        return new VodInfoPresenter();
    }

    @Override
    public void showVodInfo(VideoDetail video) {
        this.currentMedia = video;

        TrackingManager.getInstance().trackVideoDetail(video);

        // The auto-play path sets both flags, so this order decides which event is sent. Each flag
        // is cleared when it is consumed, and auto-play clears both.
        if (autoPlayed) {
            autoPlayed = false;
            skipRequested = false;
            TrackingManager.getInstance().trackAutoPlay(video);
        } else if (skipRequested) {
            skipRequested = false;
            TrackingManager.getInstance().trackVideoPlayNext(
                    currentMedia.getChannel().getId(), currentMedia.getChannel().getName(), currentMedia.getId(), currentMedia.getTitle());
        }

        // A newly loaded video starts with the controls hidden. This also restarts the hide timer.
        setControlsVisible(false);

        // The branches are checked in order. A positive show count runs the countdown first.
        // Otherwise a note shows the dialog, an empty stream URL asks for login, and anything else
        // plays from position 0. For example, a video that has a note and an empty URL gets the
        // note dialog.
        if (currentMedia.getShowTimes() > 0) {
            infoContainer.setVisibility(View.VISIBLE);
            countdownView.setVisibility(View.VISIBLE);
            // When the countdown ends, the overlay is removed and the same video plays from
            // position 0.
            countdownView.start(currentMedia.getShowTimes(), () -> {
                infoContainer.setVisibility(View.GONE);
                countdownView.setVisibility(View.GONE);
                play(currentMedia, 0);
            });
        } else if (currentMedia.getNote() != null) {
            resetPlayback();
            commitSeek();
        } else if (currentMedia.getStreamUrl().isEmpty()) {
            resetPlayback();
            ivBackground.setVisibility(View.VISIBLE);

            // With WATCH stored, a successful login reloads this video through onActivityResult.
            pendingAction = PendingAction.WATCH;
            ensureLoggedIn();
        } else {
            ivBackground.setVisibility(View.GONE);
            play(currentMedia, 0);
        }

        // These two calls run after every branch, so the related rows and the info views are
        // filled even while a dialog or the countdown is showing.
        relatedFragment.showRelatedRows(currentMedia);

        bindVodInfo();
    }

    /**
     * Shows the note's message over the cover image. The register and continue buttons are added
     * only when the note's flags allow them. Each leads to a second confirmation. "Later" gets no
     * listener.
     */
    private void commitSeek() {
        ivBackground.setVisibility(View.VISIBLE);

        ConfirmDialog dialog = ConfirmDialog.create(this);
        dialog.withMessage(currentMedia.getNote().getMessage());
        if (currentMedia.getNote().isRegisterSub()) {
            dialog.withNegativeRes(R.string.register);
        }
        if (currentMedia.getNote().isAcceptLossData()) {
            dialog.withPositiveRes(R.string.continue_watching);
        }
        dialog.withNeutralRes(R.string.later);
        dialog.withPositiveListener(this::showWatchConfirmDialog)
                .withNegativeListener(this::showRegisterDialog)
                .show();
    }

    /**
     * Confirming asks the presenter to register the note's package id.
     */
    private void showRegisterDialog() {
        ConfirmDialog.create(this).withMessage(currentMedia.getNote().getConfirmRegisterSub())
                .withPositiveRes(R.string.text_agree)
                .withNegativeRes(R.string.text_cancel)
                .withPositiveListener(() -> getPresenter()
                        .onRegisterPackageRequested(currentMedia.getNote().getPackageId()))
                .show();
    }

    /**
     * Confirming reloads the same video with type 1. Every other playVideo call in this class
     * passes 0.
     */
    private void showWatchConfirmDialog() {
        ConfirmDialog.create(this).withMessage(currentMedia.getNote().getConfirmAcceptLossData())
                .withPositiveRes(R.string.text_agree)
                .withNegativeRes(R.string.text_cancel)
                .withPositiveListener(() -> playVideo(currentMedia.getId(), 1))
                .show();
    }

    /**
     * Refreshes every info view from currentMedia. The follow and like callbacks call it after
     * they change the model, so the selected states always mirror the model. A skip button is
     * shown only when its neighbour id is non-null.
     */
    private void bindVodInfo() {
        ImageLoader.loadImage(ivChannel, currentMedia.getChannel().getImageUrl());
        ImageLoader.loadImage(ivBackground, currentMedia.getCoverImage());
        tvVodTitle.setText(currentMedia.getTitle());
        tvChannelTitle.setText(currentMedia.getChannel().getName());
        tvPublishedTime.setText(
                String.format(getString(R.string.published_time), currentMedia.getPublishedTime()));
        tvViewCount.setText(
                String.format(getString(R.string.view_count), currentMedia.getPlayTimes()));

        btnLike.setSelected(currentMedia.isLiked());
        btnDislike.setSelected(currentMedia.isDisliked());
        btnSubscribe.setSelected(currentMedia.getChannel().isFollowed());
        btnSkipNext.setVisibility(currentMedia.getNextEpisodeId() != null ? View.VISIBLE : View.GONE);
        btnSkipPrevious.setVisibility(currentMedia.getPreviousEpisodeId() != null ? View.VISIBLE : View.GONE);
    }

    /**
     * Returns true only when a user is logged in and the stream error code is not HTTP_FORBIDDEN.
     * Otherwise it shows a dialog that opens LoginActivity for a result and returns false. Callers
     * set pendingAction first so the action can be replayed.
     */
    private boolean ensureLoggedIn() {
        if (!UserSession.getInstance().isLoggedIn() || currentMedia.getStreamErrorCode() == AppConstants.ResponseCodes.HTTP_FORBIDDEN) {
            ConfirmDialog.create(this).withMessageRes(R.string.message_require_login_for_like)
                    .withPositiveRes(R.string.login)
                    .withNegativeRes(R.string.text_cancel)
                    .withPositiveListener(() -> startActivityForResult(new Intent(this, LoginActivity.class), LOGIN_REQUEST_CODE))
                    .show();
            return false;
        }
        return true;
    }

    @Override
    public void setControlsVisible(boolean visible) {
        // The flag is set before the null check, so it changes even when the views are not bound
        // yet.
        seekEnabled = visible;
        if (infoContainer == null) return;
        infoContainer.setVisibility(visible ? View.VISIBLE : View.GONE);
        playbackControlContainer.setVisibility(visible ? View.VISIBLE : View.GONE);
        // The related area becomes INVISIBLE rather than GONE, so it keeps its space and position
        // in the layout.
        relatedArea.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        // The preview is hidden whenever the controls are shown or hidden. Gone, not invisible, so
        // the hidden strip is not laid out and selects no thumbnail of its own.
        previewContainer.setVisibility(View.GONE);

        // Showing the controls always returns to the main controller set and focuses play/pause,
        // whichever set was showing before.
        if (visible) {
            clMainController.setVisibility(View.VISIBLE);
            clSubController.setVisibility(View.GONE);
            playPauseButton.requestFocus();
        }

        // Hiding also reschedules, so while the controls stay hidden the task runs again every 10
        // s and hides them again.
        scheduleControllerHide();
    }

    /**
     * While the user is seeking, the hide is pushed back by another full timeout instead of
     * closing the controls mid-seek.
     */
    private Runnable hideControllerTask = () -> {
        if (userSeeking) {
            // Keep the controller visible while seeking
            scheduleControllerHide();
            return;
        }
        setControlsVisible(false);
    };

    /**
     * The pending hide is removed before a new one is posted, so at most one is queued. For
     * example, focus entering the controls at 3 s moves the hide from 10 s to 13 s.
     */
    private void scheduleControllerHide() {
        handler.removeCallbacks(hideControllerTask);
        handler.postDelayed(hideControllerTask, controllerTimeoutMs);
    }

    @Override
    public void showLoading() {
        // The null checks cover calls that arrive while the spinner is not bound.
        if (spinKitView != null) {
            spinKitView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * An isFollow of 1 means followed and gives the success message. Any other value counts as
     * unfollowed. The model is updated before tracking, so the event carries the new state.
     */
    @Override
    public void showFollowStatus(int isFollow, int followCount) {
        showToast(String.format(getString(isFollow == 1 ? R.string.message_follow_success : R.string.message_unfollow_success),
                currentMedia.getChannel().getName()));
        currentMedia.getChannel().setFollowed(isFollow == 1);
        currentMedia.getChannel().setFollowCount(followCount);

        TrackingManager.getInstance().trackFollowVideo(
                currentMedia.getChannel().getId(), currentMedia.getChannel().getName(), currentMedia.getId(), currentMedia.getTitle(), currentMedia.getChannel().isFollowed());
        bindVodInfo();
    }

    @Override
    public void hideLoading() {
        if (spinKitView != null) {
            spinKitView.setVisibility(View.GONE);
        }
    }

    @Override
    public void showLikeStatus(int isLike) {
        // isLike is 1, -1 or 0. The like button mirrors isLiked and the dislike button mirrors
        // isDisliked, so 0 clears both.
        currentMedia.setLiked(isLike == 1);
        currentMedia.setDisliked(isLike == -1);
        // Tracking runs after the model update, so isLiked() reports the new value.
        TrackingManager.getInstance().trackLikeVideo(currentMedia.getChannel().getId(), currentMedia.getChannel().getName(), currentMedia.getId(), currentMedia.getTitle(), currentMedia.isLiked());
        bindVodInfo();
    }

    @Override
    public void showMessage(String msg) {
        // fromHtml followed by toString drops the markup, so the toast shows plain text.
        showToast(Html.fromHtml(msg).toString());
    }

    @Override
    public void onConnectionChanged() {
        // Nothing is done while the connection manager reports busy. After that the checks go in
        // order: offline shows a message, no loaded video reloads vodId, and otherwise the active
        // player reopens its stream at its current position.
        if (!ConnectionManager.getInstance().isBusy()) {
            if (!ConnectionManager.getInstance().isConnected()) {
                showMessage(R.string.offline_message);
                return;
            }
            if (currentMedia == null) {
                playVideo(vodId, 0);
                return;
            }
            // Reopens only when a position past 0 exists. For example, a stream without DRM at
            // 42000 reopens its URL at 42000, while position 0 reopens nothing.
            if (!currentMedia.isDrmProtected() && exoController != null && exoController.getUrl() != null
                    && exoController.getCurrentPosition() > 0) {
                exoController.open(exoController.getUrl(), (int) exoController.getCurrentPosition());
                return;
            }
            if (currentMedia.isDrmProtected() && vodController != null && currentMedia.getStreamUrl() != null
                    && vodController.getCurrentPosition() > 0) {
                vodController.open(currentMedia.getStreamUrl(), vodController.getCurrentPosition());
            }
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only D-pad key-downs are intercepted. Back, media keys and key-ups always reach the base
        // class.
        if (event.getAction() == KeyEvent.ACTION_DOWN && (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_CENTER
                || event.getKeyCode() == KeyEvent.KEYCODE_DPAD_DOWN
                || event.getKeyCode() == KeyEvent.KEYCODE_DPAD_UP
                || event.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT
                || event.getKeyCode() == KeyEvent.KEYCODE_DPAD_RIGHT)) {
            // While the start countdown is visible, D-pad keys are swallowed, so nothing can move
            // focus or start playback.
            if (countdownView.getVisibility() == View.VISIBLE) {
                return true;
            }
            // When the controls are hidden, the first press only reveals them and is consumed, so
            // it does not also move focus or click.
            if (!seekEnabled) {
                setControlsVisible(true);
                return true;
            }
        }

        return super.dispatchKeyEvent(event);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_vod_player;
    }

    /**
     * Keeps a reference for showVodInfo and the listeners. onCreate uses relatedFragment right
     * after super.onCreate returns, so this must have run by then.
     */
    @Override
    protected Fragment createContentFragment() {
        relatedFragment = new RelatedRowFragment();
        return relatedFragment;
    }

    @Override
    protected int getFragmentContainerId() {
        return R.id.related_vods_container;
    }

    @Override
    public void onPlaybackPrepared() {
        super.onPlaybackPrepared();
        // Preview thumbnails for seeking are requested only once the player is prepared.
        previewFragment.loadPreviews(currentMedia);
    }

    @Override
    public void onPlaybackResumed() {
        super.onPlaybackResumed();
        ivReplay.setVisibility(View.GONE);
    }

    @Override
    public void onPlaybackPaused() {
        super.onPlaybackPaused();

        // Duration and position are divided by 1000 in integer division, so a position of 65500 is
        // reported as 65.
        TrackingManager.getInstance().trackVideoPause(
                currentMedia.getChannel().getId(), currentMedia.getChannel().getName(), currentMedia.getId(), currentMedia.getTitle(), duration / 1000, currentPosition / 1000, isCurrentlyPlaying());
    }

    @Override
    public void onPlaybackCompleted() {
        super.onPlaybackCompleted();

        // With no next video, the replay icon, the controls and play/pause focus are shown, and
        // the countdown is never started.
        if (currentMedia.getNextEpisodeId() == null) {
            Log.i(TAG, "no next video");
            ivReplay.setVisibility(View.VISIBLE);
            setControlsVisible(true);
            playPauseButton.requestFocus();
        }
        Log.i(TAG, "mControllerShowing: " + seekEnabled);
        Log.i(TAG, "curFocusedChild: " + (focusedView == playbackControlContainer));
        Log.i(TAG, "mVodModel.getNextId(): " + currentMedia.getNextEpisodeId());

        // The countdown starts only when the controls were hidden or focus was on the playback
        // controls. If focus is in the related area, it starts later when focus returns to the
        // controls, through the focus listener.
        if ((!seekEnabled || focusedView == playbackControlContainer)
                && currentMedia.getNextEpisodeId() != null) {
            Log.i(TAG, "next video");
            startAutoPlayCountdown();

            setControlsVisible(true);
            playPauseButton.requestFocus();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful login replays the remembered action. A login that the session-expired
        // dialog started has none.
        if (requestCode == LOGIN_REQUEST_CODE && resultCode == RESULT_OK && pendingAction != null) {
            // Each case runs the original handler again. That handler checks login once more and
            // then sends its request. WATCH reloads the current video with type 0.
            switch (pendingAction) {
                case WATCH:
                    playVideo(currentMedia.getId(), 0);
                    break;
                case LIKE:
                    onClickLike();
                    break;
                case DISLIKE:
                    onClickDislike();
                    break;
                case SUBSCRIBE:
                    onClickSubscribe();
                    break;
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back is handled in priority order. For example, with the controls up and the related
        // area raised, the first press lowers the area, the second hides the controls and the
        // third leaves.
        if (userSeeking) {
            resumeAfterSeek();
        } else if (relatedAreaShown) {
            setRelatedAreaVisible(false);
        } else if (seekEnabled) {
            // The pending hide is removed, although setControlsVisible(false) posts a new one.
            handler.removeCallbacks(hideControllerTask);
            setControlsVisible(false);
        } else {
            exitToHome();
        }
    }

    /**
     * Toggles the dislike. A disliked video sends 0 to clear it, and any other sends -1. The
     * result comes back through showLikeStatus.
     */
    @OnClick(R.id.btn_dislike)
    public void onClickDislike() {
        pendingAction = PendingAction.DISLIKE;

        if (!ensureLoggedIn()) return;

        int isLike = currentMedia.isDisliked() ? 0 : -1;
        getPresenter().onLikeRequested(currentMedia.getId(), isLike);
    }

    /**
     * Toggles the like. A video that is not liked sends 1, and a liked one sends 0.
     */
    @OnClick(R.id.btn_like)
    public void onClickLike() {
        pendingAction = PendingAction.LIKE;

        if (!ensureLoggedIn()) return;

        int isLike = !currentMedia.isLiked() ? 1 : 0;
        getPresenter().onLikeRequested(currentMedia.getId(), isLike);
    }

    /**
     * Switches between the two controller sets. The selected state of btnMoreOptions records that
     * the sub set is showing.
     */
    public void onClickMoreOptions(View view) {
        if (!btnMoreOptions.isSelected()) {
            // select
            btnMoreOptions.setSelected(true);
            clSubController.setVisibility(View.VISIBLE);
            clMainController.setVisibility(View.GONE);
        } else {
            // deselect, back to main
            btnMoreOptions.setSelected(false);
            clSubController.setVisibility(View.GONE);
            clMainController.setVisibility(View.VISIBLE);
        }
    }

    @OnClick(R.id.btn_subscribe)
    public void onClickSubscribe() {
        pendingAction = PendingAction.SUBSCRIBE;

        if (!ensureLoggedIn()) return;

        // An unfollow needs confirmation. The listener reads isFollowed when it is clicked, so a
        // channel that is still followed sends 0. A channel that is not followed sends 1 right
        // away.
        if (currentMedia.getChannel().isFollowed()) {
            ConfirmDialog.create(this).withTitleRes(R.string.notification)
                    .withMessage(String.format(getString(R.string.unfollow_confirm_message),
                            currentMedia.getChannel().getName()))
                    .withPositiveRes(R.string.text_agree)
                    .withNegativeRes(R.string.text_cancel)
                    .withPositiveListener(() -> getPresenter().onFollowRequested(currentMedia.getChannel().getId(), !currentMedia.getChannel().isFollowed() ? 1 : 0))
                    .show();
        } else {
            getPresenter().onFollowRequested(
                    currentMedia.getChannel().getId(), currentMedia.getChannel().isFollowed() ? 0 : 1);
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The extras must be present. A missing "KEY_PLAYLIST_ID" gives an empty session id.
        vodId = getIntent().getExtras().getString("KEY_ID");
        getPresenter().setSessionId(getIntent().getExtras().getString("KEY_PLAYLIST_ID", ""));

        // The overlay and the controls stay hidden until the first video arrives through
        // showVodInfo.
        infoContainer.setVisibility(View.GONE);
        playbackControlContainer.setVisibility(View.GONE);

        // Checks run in order: no video yet does nothing, a note reloads the video so its dialog
        // shows again, an empty URL asks for login, and the remaining cases pause, restart a
        // finished video or play.
        playPauseButton.setOnClickListener((v) -> {
            if (currentMedia == null) return;
            if (currentMedia.getNote() != null) {
                playVideo(currentMedia.getId(), 0);
                return;
            }
            if (currentMedia.getStreamUrl().isEmpty()) {
                pendingAction = PendingAction.WATCH;
                ensureLoggedIn();
            } else if (isCurrentlyPlaying()) {
                pause();
            } else if (playerState == PlayerState.FINISHED) {
                // The state leaves FINISHED before restart, so the focus listener no longer starts
                // the countdown for this video.
                playerState = PlayerState.PLAYING;
                restart();
                cancelAutoPlay();
            } else {
                play();
            }
        });

        // Slide the related area up when focus moves into it from the playback controls
        parentView.setOnChildFocusListener(new OnChildFocusListener() {
            @Override
            public void onChildFocused(View child, View newFocus) {
                // The old value is saved before focusedView is overwritten, so the related branch
                // can tell where focus came from.
                previousFocusedView = focusedView;
                focusedView = child;

                // Focus returning to the controls restarts the hide timer and lowers the related
                // area. For a finished video with a next episode, it also starts the countdown
                // that was cancelled when focus left.
                if (child.getId() == R.id.playback_control_container) {
                    scheduleControllerHide();
                    setRelatedAreaVisible(false);
                    if (playerState == PlayerState.FINISHED
                            && currentMedia.getNextEpisodeId() != null) {
                        startAutoPlayCountdown();
                    }
                } else if (child.getId() == R.id.relatedArea) {
                    // While related rows are browsed, the controls do not auto-hide. A finished
                    // video's countdown is cancelled, which resets its bar to 0, so coming back
                    // starts it over.
                    handler.removeCallbacks(hideControllerTask);
                    if (playerState == PlayerState.FINISHED) {
                        cancelAutoPlay();
                    }

                    // The area rises only when focus arrives from the playback controls. Moves
                    // between related items find previousFocusedView already set to the related
                    // area.
                    if (previousFocusedView == playbackControlContainer) {
                        setRelatedAreaVisible(true);
                    }
                }

            }

            @Override
            public boolean onFocusInDescendants(int childIndex, Rect rect) {
                return false;
            }

        });

        parentView.setOnFocusSearchListener((view, focusDirection) -> {
                    // Up from a related item goes to play/pause. Up or down from a preview
                    // thumbnail ends the seek first. Left or right returns the thumbnail itself.
                    if (view.getId() == R.id.item_related_vod && focusDirection == View.FOCUS_UP) {
                        return playPauseButton;
                    } else if (view.getId() == R.id.itemVodPreview && (focusDirection == View.FOCUS_UP || focusDirection == View.FOCUS_DOWN)) {
                        resumeAfterSeek();
                        return playPauseButton;
                    } else if (view.getId() == R.id.itemVodPreview && (focusDirection == View.FOCUS_LEFT || focusDirection == View.FOCUS_RIGHT)) {
                        return view;
                    } else {
                        return null;
                    }
                }
        );

        // Fills the titles around the related row for the selected item. A channel hides the two
        // lower lines with INVISIBLE, so the lines keep their height.
        relatedFragment.setOnItemViewSelectedListener((itemViewHolder, item, rowViewHolder, row) -> {
            if (item instanceof Channel) {
                Channel channel = (Channel) item;
                ivPlaylist.setVisibility(View.GONE);
                tvRelatedTopTitle.setText(String.format(getString(R.string.video_by_channel), channel.getName()));
                tvRelatedBottomTitle1.setText(channel.getName());
                tvRelatedBottomTitle2.setVisibility(View.INVISIBLE);
                tvRelatedBottomTitle3.setVisibility(View.INVISIBLE);
            } else if (item instanceof Vod) {
                Vod vod = (Vod) item;
                if (currentMedia.containsVideo(vod)) {
                    ivPlaylist.setVisibility(View.VISIBLE);
                    // The index is 1-based. For example, the third of 10 playlist items gives
                    // index 2 and is shown as "3" of "10".
                    tvRelatedTopTitle.setText(String.format(getString(R.string.playlist_title),
                            currentMedia.getPlaylist().getLabel(), "" + (currentMedia.indexOfEpisode(vod.getId()) + 1),
                            "" + currentMedia.getPlaylist().getItems().size()));
                } else {
                    ivPlaylist.setVisibility(View.GONE);
                    tvRelatedTopTitle.setText(String.format(getString(R.string.video_by_channel), vod.getFullUserName()));
                }
                tvRelatedBottomTitle1.setText(vod.getName());
                tvRelatedBottomTitle2.setText(String.format(getString(R.string.published_by), vod.getFullUserName()));
                tvRelatedBottomTitle3.setText(String.format(getString(R.string.view_count), vod.getPlayTimes()));
                tvRelatedBottomTitle2.setVisibility(View.VISIBLE);
                tvRelatedBottomTitle3.setVisibility(View.VISIBLE);
            }
        });


        relatedFragment.setOnItemViewClickedListener((OnItemViewClickedListener) (itemViewHolder, item, rowViewHolder, row) -> {
            if (item instanceof Channel) {
                Intent intent = new Intent(this, ChannelDetailActivity.class);
                intent.putExtra("KEY_ID", ((Channel) item).getId());
                startActivity(intent);
            } else if (item instanceof Vod) {
                Vod vod = (Vod) item;
                if (!currentMedia.containsVideo(vod)) {
                    // A video from outside the current playlist clears the session id. A playlist
                    // video keeps it.
                    getPresenter().setSessionId("");
                }
                playVideo(vod.getId(), 0);
            }
        });

        // Without a network, the screen shows the offline message and closes instead of loading.
        if (ConnectionManager.isNetworkAvailable(this)) {
            playVideo(vodId, 0);
        } else {
            showMessage(R.string.offline_message);
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        DeviceInfo.logScreenView(this);
    }

    private void playVideo(String videoId, int type) {
        // PREPARING is set before the request, so the FINISHED checks stop applying. Any running
        // countdown is cancelled. The result arrives later through showVodInfo.
        playerState = PlayerState.PREPARING;

        getPresenter().onVodSelected(videoId, type);

        cancelAutoPlay();
    }

    private TimerTask createAutoPlayTask() {
        return new TimerTask() {
            @Override
            public void run() {
                // The TimerTask runs on the Timer's own thread, so all view work is posted to the
                // UI thread. The checks cover ticks that arrive after the views are gone or the
                // countdown was cancelled.
                VodPlayerActivity.this.runOnUiThread(() -> {
                    if (clAutoPlay == null || !autoPlayActive) return;
                    clAutoPlay.setVisibility(View.VISIBLE);
                    // Progress grows by 2 each tick, at the interval given by autoPlayTickMs.
                    pbAutoPlay.setProgress(pbAutoPlay.getProgress() + 2);
                    if (pbAutoPlay.getProgress() >= pbAutoPlay.getMax()) {
                        // The countdown is cancelled before the skip, so the timer stops and the
                        // bar resets. onSkipNext sets skipRequested, then autoPlayed is set, and
                        // showVodInfo sends the auto-play event for that pair.
                        cancelAutoPlay();
                        onSkipNext();
                        autoPlayed = true;
                    }
                });
            }
        };
    }

    private void startAutoPlayCountdown() {
        // The guard stops a second timer from starting. A new Timer is made each time because a
        // cancelled java.util.Timer cannot schedule again. Delay 0 makes the first tick run at
        // once.
        if (!autoPlayActive) {
            autoPlayActive = true;
            autoPlayTimer = new Timer();
            autoPlayTimer.schedule(createAutoPlayTask(), 0, autoPlayTickMs);
        }
    }

    @OnClick(R.id.btn_skip_next)
    public void onSkipNext() {
        // Watch time is reported before the switch, so the current video's position is saved
        // first.
        reportProgress();
        if (currentMedia != null && currentMedia.getNextEpisodeId() != null) {
            playVideo(currentMedia.getNextEpisodeId(), 0);
        }

        // The next showVodInfo call reads this flag to send the play-next event, unless autoPlayed
        // is also set.
        skipRequested = true;
    }

    /** The remote's next key plays the same next video as the on-screen button. */
    @Override
    protected void onNextTrack() {
        onSkipNext();
    }

    /** The remote's previous key plays the same previous video as the on-screen button. */
    @Override
    protected void onOtherKey() {
        onSkipPrev();
    }

    @OnClick(R.id.btn_skip_previous)
    public void onSkipPrev() {
        // Works like onSkipNext but sets no tracking flag.
        reportProgress();
        if (currentMedia != null && currentMedia.getPreviousEpisodeId() != null) {
            playVideo(currentMedia.getPreviousEpisodeId(), 0);
        }
    }

    private void cancelAutoPlay() {
        // The flag is cleared first, so ticks already queued on the UI thread return early. The
        // bar goes back to 0 so the next countdown starts from zero.
        autoPlayActive = false;
        clAutoPlay.setVisibility(View.GONE);
        if (autoPlayTimer != null) {
            autoPlayTimer.cancel();
            autoPlayTimer.purge();
        }
        pbAutoPlay.setProgress(0);
    }

    private void reportProgress() {
        if (currentMedia != null) {
            // Sends the raw currentPosition. Before a video loads this does nothing.
            getPresenter().onWatchTimeReported(currentMedia.getId(), currentPosition);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The countdown stops so it cannot skip videos while the screen is stopped, and the
        // current position is saved.
        cancelAutoPlay();
        reportProgress();
    }

    @Override
    protected void onInitPlayer() {
        if (currentMedia != null) {
            // Position is reported in whole seconds through integer division by 1000.
            TrackingManager.getInstance().trackVideoProgress(
                    currentMedia.getChannel().getId(), currentMedia.getChannel().getName(), currentMedia.getId(), currentMedia.getTitle(), currentPosition / 1000, isCurrentlyPlaying());
        }
    }

    private void exitToHome() {
        // When DeviceInfo reports this activity as the top one, HomeActivity is started before
        // this one finishes.
        if (DeviceInfo.getInstance().isTopActivity(getClass().getName())) {
            startActivity(new Intent(this, HomeActivity.class));
        }
        finish();
    }

    private void setRelatedAreaVisible(final boolean show) {
        // Nothing happens if the area is already in the requested state, and it never rises over
        // an empty row.
        if (relatedAreaShown == show) return;
        if (show && relatedFragment.isRowEmpty()) {
            return;
        }

        relatedAreaShown = show;
        int translationY = 0;
        if (show) {
            // The offset moves the area's top to the dimension's position. For example, a getY of
            // 900 and a dimension of 240 give -660, which moves it up. Lowering animates back to
            // 0.
            translationY = getResources().getDimensionPixelSize(R.dimen._160sdp) - (int) relatedArea.getY();
        }

        // A 200 ms slide. Titles hide when lowering starts and show when raising ends. Alpha is 1
        // when raised and 0.7 when lowered.
        relatedArea.animate().translationY(translationY).setDuration(200).setListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
                if (!show) {
                    relatedTitles.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void onAnimationEnd(Animator animator) {

                relatedArea.setAlpha(show ? 1 : 0.7f);
                if (show) {
                    relatedTitles.setVisibility(View.VISIBLE);
                }

                // After lowering, focus goes to play/pause when the main set is visible, and to
                // the dislike button otherwise.
                if (!show) {
                    (clMainController.getVisibility() == View.VISIBLE ? playPauseButton : btnDislike).requestFocus();
                }
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        }).start();

        // The controls change at once, not after the animation, so they stay hidden while the area
        // is up.
        playbackControlContainer.setVisibility(show ? View.GONE : View.VISIBLE);
    }

    /**
     * Actions that need a logged-in user. They are stored in pendingAction and replayed after
     * login.
     */
    enum PendingAction {WATCH, LIKE, DISLIKE, SUBSCRIBE}
}
