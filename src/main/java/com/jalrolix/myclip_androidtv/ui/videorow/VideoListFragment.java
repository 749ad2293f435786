/*
 * Shows a paged grid of videos for one category, three per row, and asks the presenter for more as
 * focus nears the end. onViewCreated builds the adapter, reads the category key from the arguments
 * and starts the first load. showVideos appends each page, updates the host's empty-state view and
 * recomputes prefetchThreshold. updateCurrentPosition compares the focused row with that threshold
 * and calls loadMore with the adapter size as offset. Clicking a video opens the player unless it
 * is pending or rejected.
 */
package com.jalrolix.myclip_androidtv.ui.videorow;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v17.leanback.widget.ArrayObjectAdapter;
import android.support.v17.leanback.widget.FocusHighlight;
import android.view.View;

import com.jalrolix.myclip.tv.R;
import com.jalrolix.myclip_androidtv.base.BaseGridFragment;
import com.jalrolix.myclip_androidtv.model.Vod;
import com.jalrolix.myclip_androidtv.player.VodPlayerActivity;
import com.jalrolix.myclip_androidtv.ui.channelvideo.ChannelVideoActivity;
import com.jalrolix.myclip_androidtv.ui.followedChannel.FollowedChannelFragment;
import com.jalrolix.myclip_androidtv.ui.home.HomeActivity;
import com.jalrolix.myclip_androidtv.utils.TrackingManager;
import com.jalrolix.myclip_androidtv.utils.presenters.ContentPresenter;

import java.util.List;

public class VideoListFragment extends BaseGridFragment<VideoRowContract.VideoRowPresenter> implements VideoRowContract.VideoListView {

    private final int columnCount = 3;
    /**
     * Focused row index at or beyond which the next page is requested; 0 until the first page
     * arrives.
     */
    private int prefetchThreshold = 0;
    private String categoryId;
    private String defaultCategoryId = "video_new_of_channel_";

    private FollowedChannelFragment getFollowedChannelParent(){
        return (FollowedChannelFragment) getParentFragment();
    }

    @Override
    protected void updateCurrentPosition(Object item) {
        super.updateCurrentPosition(item);
        int currentRow = getCurrentRow();
        // After 30 items the threshold is 30 / 3 - 3 = 7, so focusing row 7 or later calls
        // loadMore(30); the presenter's loading flag drops repeats while a request is pending.
        if (currentRow >= prefetchThreshold) {
            getPresenter().loadMore(adapter.size());
        }
    }

    @Override
    public void showVideos(String categoryId, List<Vod> videos) {
        // Responses can arrive after the fragment has been detached; they are then dropped.
        if(!isAdded())
            return;
        this.categoryId = categoryId;
        // Taken before adding, so the empty-state view shows only when the first page itself is
        // empty.
        int currentListSize = adapter.size();

        if (getActivity() instanceof HomeActivity) {
            ((HomeActivity) getActivity()).setNoDataVisible(videos.isEmpty() && currentListSize == 0);
        }
        if (getActivity() instanceof ChannelVideoActivity){
            ((ChannelVideoActivity) getActivity()).setNoDataVisible(videos.isEmpty() && currentListSize == 0);
        }
        adapter.addAll(currentListSize, videos);
        // Integer division: 10 items give 10 / 3 - 3 = 0, and 6 items give -1, so with short lists
        // any focused row asks for more.
        prefetchThreshold = adapter.size() / columnCount - 3;

        // Inside HomeActivity the grid is made non-focusable; elsewhere it takes focus so the
        // remote can move through it.
        if (getActivity() instanceof HomeActivity) {
            getGridView().setFocusable(false);
        } else {
            getGridView().requestFocus();
        }
    }

    @Override
    public int getColumnCount() {
        return columnCount;
    }

    @Override
    protected int getDefaultColumnCount() {
        return 1;
    }

    @Override
    protected int getLeftPadding() {
        return getResources().getDimensionPixelOffset(R.dimen._7sdp);
    }

    @Override
    protected int getTopPadding() {
        return getResources().getDimensionPixelOffset(R.dimen._22sdp);
    }

    @Override
    protected int getRightPadding() {
        return getResources().getDimensionPixelSize(R.dimen.grid_item_padding);
    }

    @Override
    protected int getBottomPadding() {
        return getResources().getDimensionPixelSize(R.dimen._5sdp);
    }

    @Override
    protected int getFocusZoomIndex() {
        return FocusHighlight.ZOOM_FACTOR_NONE;
    }

    @Override
    protected int getWindowAlignmentOffsetPercent() {
        return 28;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        adapter = new ArrayObjectAdapter(new ContentPresenter(getActivity(), true));
        setAdapter(adapter);

        // The fragment needs arguments; KEY_GET_MORE_ID, when present, replaces the default
        // category. The first load passes 0 as the page, and later loads pass the item count, such
        // as 30 and 60.
        defaultCategoryId = getArguments().getString("KEY_GET_MORE_ID", defaultCategoryId);
        getPresenter().loadVideos(defaultCategoryId, 0);

        setOnItemViewClickedListener((itemViewHolder, item, rowViewHolder, row) -> {
            Vod selectedVideo = (Vod) item;
            int messageId;
            // A status of 1 shows the pending message and 3 shows the rejected message; any
            // other value opens the player.
            if (selectedVideo.getStatus() == Vod.VodStatus.PENDING) {
                messageId = R.string.video_pending_message;
            } else if (selectedVideo.getStatus() == Vod.VodStatus.REJECTED) {
                messageId = R.string.video_rejected_message;
            } else {
                Intent videoDetailIntent = new Intent(getActivity(), VodPlayerActivity.class);
                videoDetailIntent.putExtra("KEY_ID", selectedVideo.getId());
                // categoryId comes from the last shown page; for "video_playlist_42" the part
                // after the prefix, "42", is sent as the playlist id.
                if (categoryId.contains("video_playlist_")) {
                    int endIndex = categoryId.length();
                    int startIndex = "video_playlist_".length();
                    videoDetailIntent.putExtra("KEY_PLAYLIST_ID", categoryId.substring(startIndex, endIndex));
                }
                // The click is tracked before the player starts.
                TrackingManager.getInstance().trackVideoClick(selectedVideo);
                startActivity(videoDetailIntent);
                return;
            }
            showMessageRes(messageId);
        });
    }


    /**
     * True before any page has been added and after an empty first page.
     */
    public boolean hasNoVideos() {
        return adapter.size() == 0;
    }
}
