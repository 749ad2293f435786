/*
 * Robolectric tests of VodPlayerActivity against ApiStandIn. Each test builds the player from
 * intent extras such as KEY_ID and KEY_PLAYLIST_ID. It then drives the player with clicks, key
 * events, dialog buttons, connectivity broadcasts and lifecycle calls while waitFor and elapse
 * advance the main looper. ShadowMediaPlayer's info provider sets how long every stream lasts: one
 * minute by default, so play waits for "01:00", or two seconds for the end-of-video test. Every
 * controller made by start is kept in players, so stopPlayers can pause and stop those still open
 * after each test. Small helpers read TextViews, turn "mm:ss" into seconds, measure on-screen
 * bounds and fake a one-screen task.
 */
package com.jalrolix.myclip_androidtv.player;

import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.support.v17.leanback.widget.ListRow;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.beltelix.basetv.service.ConnectivityService;
import com.jalrolix.myclip.tv.R;
import com.jalrolix.myclip_androidtv.StandInTest;
import com.jalrolix.myclip_androidtv.model.Channel;
import com.jalrolix.myclip_androidtv.model.Vod;
import com.jalrolix.myclip_androidtv.ui.account.login.LoginActivity;
import com.jalrolix.myclip_androidtv.ui.channeldetail.ChannelDetailActivity;
import com.jalrolix.myclip_androidtv.ui.home.HomeActivity;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PlayerTest extends StandInTest {

    @Before
    public void streams() {
        // Robolectric's media player stands for the streams: each lasts a minute.
        media(60_000);
    }

    private static void media(int durationMs) {
        // The provider ignores the source, so every stream a test opens gets the same media info
        // until a test replaces it.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(durationMs, 0));
    }

    @Test
    public void playsOnThePlayerItsDetailChooses() {
        // v1 plays on simple_player_view with the spinner gone; v13 switches to video_playback and
        // leaves simple_player_view INVISIBLE.
        VodPlayerActivity player = play(new Intent().putExtra("KEY_ID", "v1"));
        assertEquals("Morning News", text(player, R.id.tvChannelTitle));
        assertEquals("Published 2026-12-02", text(player, R.id.tvPublishedTime));
        assertEquals(View.GONE, player.findViewById(R.id.spinKit).getVisibility());
        assertEquals(View.VISIBLE, player.findViewById(R.id.simple_player_view).getVisibility());

        VodPlayerActivity drm = start(new Intent().putExtra("KEY_ID", "v13"));
        waitFor(() -> drm.findViewById(R.id.video_playback).getVisibility() == View.VISIBLE);
        assertEquals(View.INVISIBLE, drm.findViewById(R.id.simple_player_view).getVisibility());
    }

    @Test
    public void aVideoThatCannotBeHadSaysSoAndStopsSpinning() {
        // An id the server has no video for; the toast text and the hidden spinner are what the
        // screen shows.
        VodPlayerActivity player = start(new Intent().putExtra("KEY_ID", "gone"));
        waitFor(() -> "No such video".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.GONE, player.spinKitView.getVisibility());
    }

    @Test
    public void leavingWhileThePlayerChangesKindStartsNoPlayerAfterwards() {
        VodPlayerActivity player = play(new Intent().putExtra("KEY_ID", "v12"));
        // Skipping back reaches "Live song 3", which puts the player through its change of kind.
        // The screen is then finished and its controller destroyed, and two more seconds let any
        // delayed start run. video_playback must still be INVISIBLE.
        player.btnSkipPrevious.performClick();
        waitFor(() -> "Live song 3".equals(text(player, R.id.tvVodTitle)));
        player.finish();
        players.get(0).pause().stop().destroy();
        elapse(2_000);
        assertEquals(View.INVISIBLE, player.findViewById(R.id.video_playback).getVisibility());
    }

    @Test
    public void controlsPauseSeekHideAndCloseOneLayerAtATime() {
        VodPlayerActivity player = play(new Intent().putExtra("KEY_ID", "v2"));
        // The centre key shows the controls.
        player.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_CENTER));
        assertEquals(View.VISIBLE, player.playbackControlContainer.getVisibility());

        // btn_play as the drawable means playback is paused. Because the position stands still
        // while paused, fast-forward has to add exactly five seconds, for example 0:07 to 0:12.
        button(player).performClick();
        waitFor(() -> shadowOf(button(player).getDrawable()).getCreatedFromResId() == R.drawable.btn_play);
        int paused = seconds(text(player, R.id.tv_current_position));
        player.onKeyDown(KeyEvent.KEYCODE_MEDIA_FAST_FORWARD, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MEDIA_FAST_FORWARD));
        assertEquals(paused + 5, seconds(text(player, R.id.tv_current_position)));
        button(player).performClick();
        waitFor(() -> shadowOf(button(player).getDrawable()).getCreatedFromResId() == R.drawable.btn_pause);

        // Left alone, the controls hide after 10 s.
        elapse(11_000);
        // Eleven seconds is one more than the ten-second hide delay.
        assertEquals(View.GONE, player.playbackControlContainer.getVisibility());

        // Back closes the controls (and the related row, once raised), then the screen, which
        // opens the home screen when it is the task's only one.
        onlyScreen(player);
        player.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_UP));
        // The first Back only closes a layer; the screen stays open.
        player.onBackPressed();
        assertEquals(View.GONE, player.playbackControlContainer.getVisibility());
        assertFalse(player.isFinishing());
        // Up to three more presses, stopping once the screen finishes, so the test does not depend
        // on the exact number of layers.
        for (int i = 0; i < 3 && !player.isFinishing(); i++) player.onBackPressed();
        assertTrue(player.isFinishing());
        // The home screen opens because onlyScreen made the player the task's only activity.
        assertEquals(HomeActivity.class.getName(), shadowOf(player).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void nextAndPreviousFollowThePlaylistOrTheChannelAndReportTheWatchTime() {
        // Logging in gives the server an account to record the watch time under.
        logIn();
        VodPlayerActivity player = play(new Intent().putExtra("KEY_ID", "v3").putExtra("KEY_PLAYLIST_ID", "pl1"));
        // At least two seconds have to play first, so the report made on Next is at least 2000 ms
        // for v3.
        waitFor(() -> seconds(text(player, R.id.tv_current_position)) >= 2);
        player.btnSkipNext.performClick();
        waitFor(() -> "News bulletin 5".equals(text(player, R.id.tvVodTitle)));
        assertTrue(server.watchTime("0900000001", "v3") >= 2000);
        // One looper step lets the posted work that re-enables clicks run before the next click.
        waitFor(() -> true);
        player.btnSkipPrevious.performClick();
        waitFor(() -> "News bulletin 3".equals(text(player, R.id.tvVodTitle)));

        // Outside a playlist, the channel's order (newest first) decides.
        VodPlayerActivity alone = play(new Intent().putExtra("KEY_ID", "v3"));
        // Without a playlist, Next from v3 goes to the channel's next-newest, bulletin 2.
        alone.btnSkipNext.performClick();
        waitFor(() -> "News bulletin 2".equals(text(alone, R.id.tvVodTitle)));
    }

    @Test
    public void relatedRowsPlayInPlaceOrOpenTheChannel() {
        VodPlayerActivity player = play(new Intent().putExtra("KEY_ID", "v3").putExtra("KEY_PLAYLIST_ID", "pl1"));
        RelatedRowFragment rows = related(player.getSupportFragmentManager());
        // Two rows: the playlist, then the channel card with the related videos.
        waitFor(() -> rows.getAdapter().size() == 2);
        // The playlist first, then the owner channel's card and the related videos.
        assertEquals("[v1, v3, v5]", ids((ListRow) rows.getAdapter().get(0)).toString());
        ListRow more = (ListRow) rows.getAdapter().get(1);
        // Index 0 of the second row is the channel card; index 1 is v10.
        assertEquals("[ch1, v10, v9]", ids(more).subList(0, 3).toString());
        // Clicking the channel card opens ChannelDetailActivity, while clicking a video card plays
        // it in place.
        rows.getOnItemViewClickedListener().onItemClicked(null, more.getAdapter().get(0), null, more);
        assertEquals(ChannelDetailActivity.class.getName(), shadowOf(player).getNextStartedActivity().getComponent().getClassName());
        rows.getOnItemViewClickedListener().onItemClicked(null, more.getAdapter().get(1), null, more);
        waitFor(() -> "News bulletin 10".equals(text(player, R.id.tvVodTitle)));
    }

    @Test
    public void theEndCountsDownToTheNextVideoUnlessFocusMoves() {
        // Replaces the one-minute length from the @Before method, so play waits for "00:02".
        media(2_000);
        VodPlayerActivity player = play(new Intent().putExtra("KEY_ID", "v3"));
        // The countdown panel appears at the end of v3, then bulletin 2 starts. When that one ends
        // too, the panel shows again, and moving focus to the related area must hide it at once.
        waitFor(() -> player.clAutoPlay.getVisibility() == View.VISIBLE);
        waitFor(() -> "News bulletin 2".equals(text(player, R.id.tvVodTitle)));

        waitFor(() -> player.clAutoPlay.getVisibility() == View.VISIBLE);
        player.relatedArea.requestFocus();
        assertEquals(View.GONE, player.clAutoPlay.getVisibility());
    }

    @Test
    public void aPremiereCountsDownThenPlays() {
        // Only started, because the premiere counts down before any duration appears.
        VodPlayerActivity player = start(new Intent().putExtra("KEY_ID", "v19"));
        TextView seconds = player.countdownView.findViewById(R.id.tvSecond);
        // Waits until the countdown has put its first digits on screen.
        waitFor(() -> seconds.getText().length() > 0);
        // Three seconds to go: the digits count 3, 2, 1, 0, then playback starts.
        elapse(4_500);
        // The countdown gone and a one-minute duration shown together mean playback has begun
        // after the countdown.
        waitFor(() -> player.countdownView.getVisibility() == View.GONE && "01:00".equals(text(player, R.id.tv_duration)));
        assertEquals("00", seconds.getText().toString());
    }

    @Test
    public void seekingShowsThePreviewThumbnails() {
        VodPlayerActivity player = play(new Intent().putExtra("KEY_ID", "v1"));
        // 4:13 long, a thumbnail every 5 s: 51 of them, from three sprite sheets.
        waitFor(() -> !((VodPreviewFragment) player.getSupportFragmentManager().findFragmentById(R.id.previewFrame)).isRowEmpty());
        // The count comes from the video's own data; the media length here is still one minute.
        assertEquals(51, ((ListRow) ((VodPreviewFragment) player.getSupportFragmentManager().findFragmentById(R.id.previewFrame)).getAdapter().get(0)).getAdapter().size());
        // Shows the controls and focuses the progress bar; DPAD_RIGHT there must show the preview
        // container.
        player.setControlsVisible(true);
        player.findViewById(R.id.progress_container).requestFocus();
        player.onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT));
        assertEquals(View.VISIBLE, player.findViewById(R.id.previewContainer).getVisibility());
    }

    @Test
    public void likeDislikeFollowAndConfirmedUnfollow() {
        logIn();
        VodPlayerActivity player = play(new Intent().putExtra("KEY_ID", "v2"));
        // Like, then dislike: selecting dislike must also clear like.
        player.btnLike.performClick();
        waitFor(() -> player.btnLike.isSelected());
        waitFor(() -> true);
        player.btnDislike.performClick();
        waitFor(() -> player.btnDislike.isSelected() && !player.btnLike.isSelected());

        waitFor(() -> true);
        player.btnSubscribe.performClick();
        waitFor(() -> player.btnSubscribe.isSelected());
        assertEquals("You now follow Morning News.", ShadowToast.getTextOfLatestToast());
        waitFor(() -> true);
        // A second click on Follow asks for confirmation first; only the positive button
        // unfollows.
        player.btnSubscribe.performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> !player.btnSubscribe.isSelected());
    }

    @Test
    public void paywallOffersTheUnpaidPackOrWatchingWithDataCharges() {
        logIn();
        // v20 is behind a paywall. The negative button of the first dialog leads to the pack
        // offer, and accepting that offer ends with the low-balance toast.
        VodPlayerActivity player = start(new Intent().putExtra("KEY_ID", "v20"));
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        waitFor(() -> "Register the pack to watch?".equals(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage())));
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> "Your balance is too low to register this pack.".equals(ShadowToast.getTextOfLatestToast()));

        // Cleared so that the next wait for a dialog sees only a new one.
        ShadowAlertDialog.reset();
        // Play opens the dialog again; going through its positive button and then the data-charges
        // question starts playback.
        button(player).performClick();
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> "Watch with data charges?".equals(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage())));
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> "01:00".equals(text(player, R.id.tv_duration)));
    }

    @Test
    public void loginGateReplaysTheWaitingActionAfterLogin() {
        // v25 asks for login. The positive button starts LoginActivity for a result, and a
        // RESULT_OK after logIn must replay the waiting playback.
        VodPlayerActivity player = start(new Intent().putExtra("KEY_ID", "v25"));
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> shadowOf(player).peekNextStartedActivityForResult() != null);
        Intent login = shadowOf(player).getNextStartedActivityForResult().intent;
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        logIn();
        shadowOf(player).receiveResult(login, android.app.Activity.RESULT_OK, new Intent());
        waitFor(() -> "01:00".equals(text(player, R.id.tv_duration)));
    }

    @Test
    public void loginFromTheSessionDialogHasNothingToReplay() {
        VodPlayerActivity player = play(new Intent().putExtra("KEY_ID", "v2"));
        // A login result that arrives with no action waiting must leave the player open.
        player.onActivityResult(113, android.app.Activity.RESULT_OK, new Intent());
        assertFalse(player.isFinishing());
    }

    @Test
    public void reconnectingResumesWhereItWas() {
        VodPlayerActivity player = play(new Intent().putExtra("KEY_ID", "v2"));
        waitFor(() -> seconds(text(player, R.id.tv_current_position)) >= 3);
        button(player).performClick();
        int at = seconds(text(player, R.id.tv_current_position));
        // Creating ConnectivityService and then broadcasting the connectivity change is how the
        // player learns the network is back.
        Robolectric.buildService(ConnectivityService.class).create();
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        waitFor(() -> shadowOf(button(player).getDrawable()).getCreatedFromResId() == R.drawable.btn_pause);
        waitFor(() -> seconds(text(player, R.id.tv_current_position)) > at);
        // The position moves past the paused point but by less than three seconds, so playback
        // resumed near where it stopped.
        assertTrue(seconds(text(player, R.id.tv_current_position)) < at + 3);
    }

    @Test
    public void shownControlsStandOnScreenBetweenTheTitleAndTheRelatedRow() {
        VodPlayerActivity player = play(new Intent().putExtra("KEY_ID", "v2"));
        player.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_CENTER));
        waitFor(() -> player.relatedArea.findViewById(R.id.item_related_vod) != null);
        for (int id : new int[]{R.id.tvVodTitle, R.id.tv_current_position, R.id.playback_progress, R.id.tv_duration,
                R.id.btn_skip_previous, R.id.btn_play_pause, R.id.btn_skip_next}) {
            // The resource entry name is the failure message, so a failing check names the view
            // that is off screen.
            assertTrue(player.getResources().getResourceEntryName(id), onScreen(player.findViewById(id)));
        }
        assertTrue(onScreen(player.relatedArea.findViewById(R.id.item_related_vod)));
        // The title must end at or above the top of the controls.
        assertTrue(bounds(player.findViewById(R.id.tvVodTitle)).bottom <= bounds(player.playbackControlContainer).top);
    }

    @Test
    public void moreOptionsOpensLikeDislikeAndFollow() {
        VodPlayerActivity player = play(new Intent().putExtra("KEY_ID", "v2"));
        player.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_CENTER));
        // The button must be fully on screen before it is clicked; the three actions must then all
        // show.
        waitFor(() -> onScreen(player.btnMoreOptions));
        player.btnMoreOptions.performClick();
        waitFor(() -> onScreen(player.btnLike) && onScreen(player.btnDislike) && onScreen(player.btnSubscribe));
    }

    @Test
    public void playbackGoesOnWhereItStoppedAfterAnotherScreenOrALostStream() {
        // The first stream fails at 4 s, as when the network goes.
        boolean[] failed = {false};
        // The one-element array lets the lambda change the flag. The first stream gets an error at
        // four seconds, and every later stream plays clean.
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            ShadowMediaPlayer.MediaInfo info = new ShadowMediaPlayer.MediaInfo(60_000, 0);
            if (!failed[0]) info.scheduleErrorAtOffset(4_000, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
            failed[0] = true;
            return info;
        });
        VodPlayerActivity player = play(new Intent().putExtra("KEY_ID", "v2"));
        // The spinner shows after the error, with the position already at three seconds or more.
        waitFor(() -> player.spinKitView.getVisibility() == View.VISIBLE && seconds(text(player, R.id.tv_current_position)) >= 3);
        Robolectric.buildService(ConnectivityService.class).create();
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // Reaching at least five seconds after the reconnect means playback went on from about
        // four seconds rather than from zero.
        waitFor(() -> player.spinKitView.getVisibility() == View.GONE && seconds(text(player, R.id.tv_current_position)) >= 5);

        // The login screen over the player, then back.
        players.get(0).pause().stop();
        int at = seconds(text(player, R.id.tv_current_position));
        // Restart and resume as if returning to the player; the same under-three-seconds rule as
        // before shows it went on from where it stopped.
        players.get(0).restart().resume();
        waitFor(() -> seconds(text(player, R.id.tv_current_position)) > at);
        assertTrue(seconds(text(player, R.id.tv_current_position)) < at + 3);
    }

    @Test
    public void showingTheControlsOfAVideoWithPreviewsSeeksNowhere() {
        VodPlayerActivity player = play(new Intent().putExtra("KEY_ID", "v1"));
        // Waits until the preview row has loaded and three seconds have played before showing the
        // controls.
        waitFor(() -> !((VodPreviewFragment) player.getSupportFragmentManager().findFragmentById(R.id.previewFrame)).isRowEmpty()
                && seconds(text(player, R.id.tv_current_position)) >= 3);
        player.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_CENTER));
        elapse(11_000);
        assertEquals(View.GONE, player.playbackControlContainer.getVisibility());
        // After eleven more seconds the position must have kept growing while the controls showed
        // and then hid.
        assertTrue(seconds(text(player, R.id.tv_current_position)) >= 10);
    }

    @Test
    public void oneBackLeavesOnceTheControlsHaveHidden() {
        // Leaves touch mode, as a remote control would, so focus behaves as it does on a TV.
        InstrumentationRegistry.getInstrumentation().setInTouchMode(false);
        VodPlayerActivity player = play(new Intent().putExtra("KEY_ID", "v2"));
        player.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_CENTER));
        elapse(11_000);
        assertEquals(View.GONE, player.playbackControlContainer.getVisibility());
        onlyScreen(player);
        // With the controls already hidden, one Back finishes the screen.
        player.onBackPressed();
        assertTrue(player.isFinishing());
    }

    @Test
    public void theRemotesNextAndPreviousKeysPlayTheNextAndPreviousVideo() {
        VodPlayerActivity player = play(new Intent().putExtra("KEY_ID", "v3"));
        // The media Next and Previous keys follow the same order as the on-screen buttons.
        player.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MEDIA_NEXT));
        waitFor(() -> "News bulletin 2".equals(text(player, R.id.tvVodTitle)));
        waitFor(() -> true);
        player.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MEDIA_PREVIOUS));
        waitFor(() -> "News bulletin 3".equals(text(player, R.id.tvVodTitle)));
    }

    /** Shown, with a size, and wholly inside the screen. */
    private static boolean onScreen(View view) {
        // The screen is taken as the root view's size, from the origin.
        Rect screen = new Rect(0, 0, view.getRootView().getWidth(), view.getRootView().getHeight());
        return view.isShown() && view.getWidth() > 0 && view.getHeight() > 0 && screen.contains(bounds(view));
    }

    private static Rect bounds(View view) {
        int[] at = new int[2];
        view.getLocationOnScreen(at);
        // Built from the on-screen position plus the view's current width and height.
        return new Rect(at[0], at[1], at[0] + view.getWidth(), at[1] + view.getHeight());
    }

    /** Makes the player the task's only screen, so that leaving it opens the home screen. */
    private static void onlyScreen(VodPlayerActivity player) {
        // Robolectric's ActivityManager then reports one task holding one activity, with the
        // player on top.
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.numActivities = 1;
        task.topActivity = player.getComponentName();
        shadowOf((ActivityManager) player.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(task));
    }

    /**
     * JUnit makes a new instance for every test, so the list starts empty each time.
     */
    private final List<ActivityController<VodPlayerActivity>> players = new ArrayList<>();

    /** The player screen, as the app starts it with these extras. */
    private VodPlayerActivity start(Intent intent) {
        // setup takes the activity through create, start and resume before it is returned.
        ActivityController<VodPlayerActivity> player = Robolectric.buildActivity(VodPlayerActivity.class, intent).setup();
        players.add(player);
        return player.get();
    }

    /** Stops the test's players, which ends their countdowns and their media. */
    @After
    public void stopPlayers() {
        for (ActivityController<VodPlayerActivity> player : players) {
            // Screens already finishing are skipped, such as the one finished and destroyed in the
            // leaving test.
            if (!player.get().isFinishing()) player.pause().stop();
        }
    }

    /** The player with its video playing. */
    private VodPlayerActivity play(Intent intent) {
        VodPlayerActivity player = start(intent);
        // Accepts either length the media provider may set: one minute or two seconds.
        waitFor(() -> "01:00".equals(text(player, R.id.tv_duration)) || "00:02".equals(text(player, R.id.tv_duration)));
        return player;
    }

    private static android.widget.ImageView button(VodPlayerActivity player) {
        return player.findViewById(R.id.btn_play_pause);
    }

    private static RelatedRowFragment related(android.support.v4.app.FragmentManager fragments) {
        return (RelatedRowFragment) fragments.findFragmentById(R.id.related_vods_container);
    }

    private static List<String> ids(ListRow row) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < row.getAdapter().size(); i++) {
            Object item = row.getAdapter().get(i);
            // Items are either Vod or Channel; any other type fails the cast.
            out.add(item instanceof Vod ? ((Vod) item).getId() : ((Channel) item).getId());
        }
        return out;
    }

    private static String text(VodPlayerActivity player, int id) {
        return ((TextView) player.findViewById(id)).getText().toString();
    }

    private static int seconds(String time) {
        // Minutes and seconds only: "01:05" gives 1 × 60 + 5 = 65.
        String[] parts = time.split(":");
        return Integer.parseInt(parts[0]) * 60 + Integer.parseInt(parts[1]);
    }
}
