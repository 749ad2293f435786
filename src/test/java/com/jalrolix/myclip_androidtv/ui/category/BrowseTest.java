/*
 * Covers browsing under Robolectric. Home and category screens are Leanback row lists that page in
 * more rows on focus. The "see all" and own-video grids page in groups of 30 across three columns.
 * The followed-channel screen puts a channel header above a video grid, and the channel detail
 * screen can follow and unfollow. Tests call the fragments' selected and clicked listeners
 * directly through `select` and `click`, then read the launched intents through Robolectric
 * shadows. The `rows` helper turns each row into text, so a whole screen can be checked with one
 * string comparison.
 */
package com.jalrolix.myclip_androidtv.ui.category;

import android.app.AlertDialog;
import android.content.Intent;
import android.support.v17.leanback.app.RowsSupportFragment;
import android.support.v17.leanback.widget.ArrayObjectAdapter;
import android.support.v17.leanback.widget.ListRow;
import android.support.v17.leanback.widget.Presenter;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.jalrolix.myclip.tv.R;
import com.jalrolix.myclip_androidtv.StandInTest;
import com.jalrolix.myclip_androidtv.model.Channel;
import com.jalrolix.myclip_androidtv.model.Vod;
import com.jalrolix.myclip_androidtv.player.VodPlayerActivity;
import com.jalrolix.myclip_androidtv.ui.channeldetail.ChannelDetailActivity;
import com.jalrolix.myclip_androidtv.ui.channelvideo.ChannelVideoActivity;
import com.jalrolix.myclip_androidtv.ui.followedChannel.FollowedChannelFragment;
import com.jalrolix.myclip_androidtv.ui.home.HomeActivity;
import com.jalrolix.myclip_androidtv.ui.videorow.VideoListFragment;
import com.jalrolix.myclip_androidtv.utils.presenters.ContentPresenter;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class BrowseTest extends StandInTest {

    @Test
    public void homeRowsCutAtTwelvePageOnFocusAndPlayOnClick() {
        HomeActivity home = home();
        CategoryFragment rows = (CategoryFragment) content(home);
        // "Latest videos 13 -1" means 12 videos plus a trailing see-more card whose id is -1.
        // "Music picks 6 v11" has no see-more card and starts at v11.
        assertEquals("[Latest videos 13 -1, Music picks 6 v11]", rows(rows).toString());

        // Focus in the last rows asks for the next page of 7 rows; an empty page ends paging.
        select(rows, 1);
        // Selecting in row 1, the last of two rows, fetches a page that brings the adapter from 2
        // to 5 rows.
        waitFor(() -> rows.getAdapter().size() == 5);
        assertEquals("Kitchen Corner", ((ListRow) rows.getAdapter().get(4)).getHeaderItem().getName());
        // Further selections in the last rows request the next page, which comes back empty, so
        // paging ends and the count stays at 5.
        select(rows, 4);
        select(rows, 3);
        select(rows, 4);
        assertEquals(5, rows.getAdapter().size());

        // Card 2 of the first row is video v3; clicking it starts the player with that id.
        click(rows, 0, 2);
        Intent play = shadowOf(home).getNextStartedActivity();
        assertEquals(VodPlayerActivity.class.getName(), play.getComponent().getClassName());
        assertEquals("v3", play.getStringExtra("KEY_ID"));
    }

    @Test
    public void categoryRowsAndSeeAllGrid() {
        HomeActivity home = home();
        // Left menu position 1 is the categories menu, which first shows the fixed video-list
        // grid.
        open(home, 1, VideoListFragment.class);
        waitFor(() -> ((RecyclerView) home.findViewById(R.id.rvExtendedMenu)).getChildCount() == 5);
        ((RecyclerView) home.findViewById(R.id.rvExtendedMenu)).getChildAt(2).requestFocus();
        // The third submenu entry is a server category, which swaps the content for a row
        // fragment. The wait covers both the swap and its rows arriving.
        waitFor(() -> content(home) instanceof CategoryFragment && ((CategoryFragment) content(home)).getAdapter().size() > 0);
        CategoryFragment news = (CategoryFragment) content(home);
        assertEquals("[Morning News 13 -1]", rows(news).toString());

        // Index 12 is the see-more card at the end of the 13-item row. It opens the full grid for
        // that row, titled with the row's name.
        click(news, 0, 12);
        Intent seeAll = shadowOf(home).getNextStartedActivity();
        assertEquals(ChannelVideoActivity.class.getName(), seeAll.getComponent().getClassName());
        assertEquals("Morning News", seeAll.getStringExtra("KEY_TITLE"));
        // The grid activity is built from the launched intent, so it gets the same title extra.
        ChannelVideoActivity grid = Robolectric.buildActivity(ChannelVideoActivity.class, seeAll).setup().get();
        FollowedChannelFragment channel = (FollowedChannelFragment) content(grid);
        // The channel grid holds all 22 videos, fewer than one page of 30.
        waitFor(() -> videos(channel).size() == 22);
        assertEquals("Morning News", ((TextView) channel.getView().findViewById(R.id.tvChannel)).getText().toString());
    }

    @Test
    public void gridPagesThirtyAtATimeInThreeColumns() {
        HomeActivity home = home();
        VideoListFragment grid = open(home, 1, VideoListFragment.class);
        // The first page holds 30 items, which makes 10 rows of 3 columns.
        waitFor(() -> grid.getAdapter().size() == 30);
        assertEquals(3, grid.getColumnCount());
        // Rows 0-6 of 10 load nothing more; row 7 (item 21) asks for the next page.
        grid.setSelectedPosition(20);
        waitFor(() -> grid.getCurrentRow() == 6 && grid.getCurrentColumn() == 2);
        assertEquals(30, grid.getAdapter().size());
        // Position 21 is row 7, column 0, which asks for the next page; the 7 videos it returns
        // make 37.
        grid.setSelectedPosition(21);
        waitFor(() -> grid.getAdapter().size() == 37);
    }

    @Test
    public void ownVideosPendingOrRejectedShowAMessage() {
        logIn();
        HomeActivity home = home();
        open(home, 3, VideoListFragment.class);
        ((RecyclerView) home.findViewById(R.id.rvExtendedMenu)).getChildAt(2).requestFocus();
        // The wait checks the more-id as well as the type, so the fragment for the user's own
        // videos is told apart from other video lists.
        waitFor(() -> content(home) instanceof VideoListFragment && "video_owner".equals(content(home).getArguments().getString("KEY_GET_MORE_ID"))
                && ((VideoListFragment) content(home)).getAdapter().size() == 3);
        VideoListFragment own = (VideoListFragment) content(home);
        // Items 1 and 2 are pending and rejected, and clicking them only shows a message. Item 0
        // plays by its id.
        own.getOnItemViewClickedListener().onItemClicked(null, own.getAdapter().get(1), null, null);
        assertEquals(home.getString(R.string.video_pending_message), ShadowToast.getTextOfLatestToast());
        own.getOnItemViewClickedListener().onItemClicked(null, own.getAdapter().get(2), null, null);
        assertEquals(home.getString(R.string.video_rejected_message), ShadowToast.getTextOfLatestToast());
        own.getOnItemViewClickedListener().onItemClicked(null, own.getAdapter().get(0), null, null);
        assertEquals("own1", shadowOf(home).getNextStartedActivity().getStringExtra("KEY_ID"));
    }

    @Test
    public void aCardUsedAgainForAPendingVideoShowsItsStatus() {
        HomeActivity home = home();
        // A card presenter built outside any list, so one view holder can be bound twice by hand.
        ContentPresenter cards = new ContentPresenter(home, true);
        Presenter.ViewHolder card = cards.onCreateViewHolder(new FrameLayout(home));
        Vod plain = new Vod("v1");
        plain.setName("News");
        // A normal video is bound first, so the holder starts with no status shown.
        cards.onBindViewHolder(card, plain);
        Vod pending = new Vod("own2");
        pending.setName("Mine");
        pending.setStatus(1);
        // Binding a status-1 video into the same holder must show the pending text, not keep the
        // previous card's state.
        cards.onBindViewHolder(card, pending);
        TextView status = card.view.findViewById(R.id.tvChannelTitle);
        assertEquals(View.VISIBLE, status.getVisibility());
        assertEquals(home.getString(R.string.my_vod_status_pending), status.getText().toString());
    }

    @Test
    public void followedChannelShowsItsHeaderOverItsVideos() {
        logIn();
        HomeActivity home = home();
        // For a logged-in user, left menu position 2 opens followed channels, with a header over a
        // grid of the channel's videos.
        FollowedChannelFragment channel = open(home, 2, FollowedChannelFragment.class);
        waitFor(() -> videos(channel).size() == 10);
        View header = channel.getView().findViewById(R.id.rlChannel);
        assertEquals(View.VISIBLE, header.getVisibility());
        // The header text fills in after the channel loads, so the wait is on its value.
        waitFor(() -> "Music Box".contentEquals(((TextView) header.findViewById(R.id.tvChannel)).getText()));
        // The see-channel button opens the detail screen for the channel in the header, here ch2.
        header.findViewById(R.id.btnSeeChannel).performClick();
        Intent detail = shadowOf(home).getNextStartedActivity();
        assertEquals(ChannelDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("ch2", detail.getStringExtra("KEY_ID"));
    }

    @Test
    public void channelDetailShowsRowsAndFollowsThenUnfollows() {
        logIn();
        ChannelDetailActivity detail = Robolectric.buildActivity(ChannelDetailActivity.class,
                new Intent().putExtra("KEY_ID", "ch1")).setup().get();
        // The rows live in a child fragment of the detail screen's content.
        RowsSupportFragment rows = (RowsSupportFragment) content(detail).getChildFragmentManager().findFragmentById(R.id.rowsContainer);
        waitFor(() -> rows.getAdapter() != null && rows.getAdapter().size() == 4);
        // Two rows end in a see-more card. The playlist row "Best of the week" starts at v1, and
        // the related-channels row holds channel cards starting at ch2.
        assertEquals("[Newest 11 -1, Most viewed 11 -1, Best of the week 3 v1, Related channels 2 ch2]", rows(rows).toString());
        TextView follow = content(detail).getView().findViewById(R.id.btnFollow);
        assertEquals("Follow", follow.getText().toString());

        // Following needs no confirmation and marks the button selected with the "Following" text.
        follow.performClick();
        waitFor(() -> follow.isSelected());
        assertEquals("Following", follow.getText().toString());
        // Unfollowing asks for confirmation first, and only the positive button clears the
        // selection.
        follow.performClick();
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> !follow.isSelected());

        // Clicks the first channel card in the related-channels row, passing that row so the
        // listener knows where the click came from.
        rows.getOnItemViewClickedListener().onItemClicked(null, ((ListRow) rows.getAdapter().get(3)).getAdapter().get(0), null, rows.getAdapter().get(3));
        assertEquals("ch2", shadowOf(detail).getNextStartedActivity().getStringExtra("KEY_ID"));
    }

    @Test
    public void cardsCountTheirViewsUnderTheSeeChannelButton() {
        logIn();
        HomeActivity home = home();
        FollowedChannelFragment channel = open(home, 2, FollowedChannelFragment.class);
        // The view-count label exists only once a card has been laid out, so the test waits for
        // it.
        waitFor(() -> channel.getView().findViewById(R.id.tvNumberView) != null);
        assertEquals("See channel", ((TextView) channel.getView().findViewById(R.id.btnSeeChannel)).getText().toString());
        assertEquals("450 views", ((TextView) channel.getView().findViewById(R.id.tvNumberView)).getText().toString());
    }

    @Test
    public void upAndDownInTheFollowedChannelsVideosGoThroughItsFragment() {
        logIn();
        HomeActivity home = home();
        FollowedChannelFragment channel = open(home, 2, FollowedChannelFragment.class);
        // Focus starts on a video card inside the grid, so the key event has something focused to
        // move from.
        waitFor(() -> channel.getView().findViewById(R.id.itemContent) != null);
        channel.getView().findViewById(R.id.itemContent).requestFocus();
        // The key goes to the activity, which hands it on to the fragment, and up from the grid
        // lands on the see-channel button.
        home.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_UP));
        assertTrue(channel.getView().findViewById(R.id.btnSeeChannel).isFocused());

        VideoListFragment grid = grid(channel);
        // With 10 videos in 3 columns, position 8 is row 2, column 2. The last row holds only
        // video 9, at column 0.
        grid.setSelectedPosition(8);
        waitFor(() -> grid.getCurrentRow() == 2 && grid.getCurrentColumn() == 2);
        // Down from a column that the short last row lacks goes to its last video.
        home.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_DOWN));
        // Down from column 2 finds no video below it and lands on row 3's only video, at column 0.
        waitFor(() -> grid.getCurrentRow() == 3 && grid.getCurrentColumn() == 0);
    }

    @Test
    public void aVideoInAChannelsPlaylistRowPlaysInThatPlaylist() {
        // No login here; channel detail and playback from it work for guests.
        ChannelDetailActivity detail = Robolectric.buildActivity(ChannelDetailActivity.class,
                new Intent().putExtra("KEY_ID", "ch1")).setup().get();
        RowsSupportFragment rows = (RowsSupportFragment) content(detail).getChildFragmentManager().findFragmentById(R.id.rowsContainer);
        waitFor(() -> rows.getAdapter() != null && rows.getAdapter().size() == 4);
        // Card 1 of row 2, the playlist row, is v3; the player gets both the video id and the
        // playlist id pl1.
        click(rows, 2, 1);
        Intent play = shadowOf(detail).getNextStartedActivity();
        assertEquals("v3", play.getStringExtra("KEY_ID"));
        assertEquals("pl1", play.getStringExtra("KEY_PLAYLIST_ID"));
    }

    /** Each row as "title, item count, first item id". */
    private static List<String> rows(RowsSupportFragment rows) {
        // Builds one string per row from the row's header, its item count and an id.
        List<String> out = new ArrayList<>();
        for (int i = 0; i < rows.getAdapter().size(); i++) {
            ListRow row = (ListRow) rows.getAdapter().get(i);
            Object last = row.getAdapter().get(row.getAdapter().size() - 1);
            Object first = row.getAdapter().get(0);
            // A last card with id "-1" marks a see-more card and replaces the first item's id.
            // Otherwise the first item is read as a Vod or a Channel.
            String id = last instanceof Vod && "-1".equals(((Vod) last).getId()) ? "-1"
                    : first instanceof Vod ? ((Vod) first).getId() : ((Channel) first).getId();
            out.add(row.getHeaderItem().getName() + " " + row.getAdapter().size() + " " + id);
        }
        return out;
    }

    private static VideoListFragment grid(FollowedChannelFragment channel) {
        // The followed-channel fragment holds its video grid as a child in frameContainer.
        return (VideoListFragment) channel.getChildFragmentManager().findFragmentById(R.id.frameContainer);
    }

    private static List<Object> videos(FollowedChannelFragment channel) {
        VideoListFragment grid = grid(channel);
        List<Object> out = new ArrayList<>();
        // Returns an empty list, not an exception, while the grid or its adapter is not attached
        // yet, so `waitFor` can call it early.
        for (int i = 0; grid != null && grid.getAdapter() != null && i < grid.getAdapter().size(); i++) out.add(grid.getAdapter().get(i));
        return out;
    }

    /**
     * Reports row `row` as selected at its first item, as focus would, then lets the resulting
     * load run.
     */
    private static void select(RowsSupportFragment rows, int row) {
        ListRow listRow = (ListRow) rows.getAdapter().get(row);
        rows.getOnItemViewSelectedListener().onItemSelected(null, listRow.getAdapter().get(0), null, listRow);
        waitFor(() -> true);
    }

    /**
     * Reports a click on item `index` of row `row`. Some click handling reads the row, so it is
     * passed in as well.
     */
    private static void click(RowsSupportFragment rows, int row, int index) {
        ListRow listRow = (ListRow) rows.getAdapter().get(row);
        rows.getOnItemViewClickedListener().onItemClicked(null, listRow.getAdapter().get(index), null, listRow);
    }
}
