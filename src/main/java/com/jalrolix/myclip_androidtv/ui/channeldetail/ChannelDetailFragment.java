/*
 * The view of the channel detail screen. On creation it wires the header views and puts a
 * RowsSupportFragment over one shared rows adapter. It reads the channel id from the arguments and
 * asks the presenter for the channel and its extra content together. Results arrive in either
 * order through showChannel and showContentRows. Each stores its own shelf list and rebuilds all
 * rows from both, so the later answer never drops the earlier one. Item clicks open another
 * channel, a see-all list or the player. The follow button toggles through the presenter and asks
 * for confirmation before unfollowing.
 */
package com.jalrolix.myclip_androidtv.ui.channeldetail;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v17.leanback.app.RowsSupportFragment;
import android.support.v17.leanback.widget.ArrayObjectAdapter;
import android.support.v17.leanback.widget.HeaderItem;
import android.support.v17.leanback.widget.ListRow;
import android.support.v17.leanback.widget.ListRowPresenter;
import android.view.View;
import android.widget.TextView;

import com.beltelix.basetv.util.ImageLoader;
import com.beltelix.basetv.widgets.ConfirmDialog;
import com.facebook.drawee.view.SimpleDraweeView;
import com.jalrolix.myclip.tv.R;
import com.jalrolix.myclip_androidtv.base.BaseFragment;
import com.jalrolix.myclip_androidtv.model.Channel;
import com.jalrolix.myclip_androidtv.model.Shelf;
import com.jalrolix.myclip_androidtv.model.Vod;
import com.jalrolix.myclip_androidtv.player.VodPlayerActivity;
import com.jalrolix.myclip_androidtv.ui.channelvideo.ChannelVideoActivity;
import com.jalrolix.myclip_androidtv.utils.AppConstants;
import com.jalrolix.myclip_androidtv.utils.presenters.ChannelPresenter;
import com.jalrolix.myclip_androidtv.utils.presenters.ContentPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * A channel's page: its header with the follow button, then rows of its newest and most viewed
 * videos, its playlists and related channels.
 */
public class ChannelDetailFragment extends BaseFragment<ChannelDetailContract.Presenter> implements ChannelDetailContract.View {
    /**
     * Read from the KEY_ID argument in onViewCreated and sent with every load and follow request.
     */
    private String channelId;
    /**
     * Null until showChannel runs. onClickFollow ignores clicks until then, while showFollowResult
     * and bindFollow read it directly.
     */
    private Channel channel;
    /**
     * Shelves from the channel response, replaced whole on each showChannel.
     */
    private final List<Shelf> channelShelves = new ArrayList<>();
    /**
     * Shelves from the playlist and related-channels load, replaced whole on each showContentRows.
     */
    private final List<Shelf> contentShelves = new ArrayList<>();
    /**
     * Backs the rows fragment for the fragment's lifetime. showRows clears and refills it instead
     * of setting a new adapter.
     */
    private final ArrayObjectAdapter rowsAdapter = new ArrayObjectAdapter(new ListRowPresenter());

    private SimpleDraweeView ivChannel;
    private TextView tvChannel;
    private TextView tvSubscribeCount;
    private TextView tvDescription;
    private TextView btnFollow;
    private View spinKit;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_channel_detail;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ivChannel = view.findViewById(R.id.ivChannel);
        tvChannel = view.findViewById(R.id.tvChannel);
        tvSubscribeCount = view.findViewById(R.id.tvSubscribeCount);
        tvDescription = view.findViewById(R.id.tvDescription);
        btnFollow = view.findViewById(R.id.btnFollow);
        spinKit = view.findViewById(R.id.spinKit);
        btnFollow.setOnClickListener(v -> onClickFollow());

        // The child rows fragment holds rowsAdapter, so later showRows calls update it without
        // another transaction.
        RowsSupportFragment rows = new RowsSupportFragment();
        rows.setAdapter(rowsAdapter);
        // Every row showRows adds is a ListRow, so the cast holds for any clicked row.
        rows.setOnItemViewClickedListener((itemViewHolder, item, rowViewHolder, row) -> onItemClicked(item, (ListRow) row));
        getChildFragmentManager().beginTransaction().replace(R.id.rowsContainer, rows).commit();

        // getArguments is the bundle the activity forwarded. It must be non-null here or this line
        // throws.
        channelId = getArguments().getString(AppConstants.IntentKeys.KEY_ID);
        // Both requests start together and may finish in either order, which is why rows are
        // rebuilt from two separate lists.
        getPresenter().loadChannel(channelId);
        getPresenter().loadContent(channelId);
    }

    /**
     * A Channel opens that channel's page. A Vod with id "-1" is the see-all tile and opens the
     * list keyed by the row's content description, titled with the row header. Any other item
     * opens the player. Everything that is not a Channel is cast to Vod.
     */
    private void onItemClicked(Object item, ListRow row) {
        Intent intent;
        if (item instanceof Channel) {
            intent = new Intent(getActivity(), ChannelDetailActivity.class);
            intent.putExtra(AppConstants.IntentKeys.KEY_ID, ((Channel) item).getId());
        } else if ("-1".equals(((Vod) item).getId())) {
            intent = new Intent(getActivity(), ChannelVideoActivity.class);
            intent.putExtra(AppConstants.IntentKeys.KEY_GET_MORE_ID, row.getContentDescription().toString());
            intent.putExtra(AppConstants.IntentKeys.KEY_TITLE, row.getHeaderItem().getName());
        } else {
            intent = new Intent(getActivity(), VodPlayerActivity.class);
            intent.putExtra(AppConstants.IntentKeys.KEY_ID, ((Vod) item).getId());
            String list = row.getContentDescription().toString();
            // Rows from playlist shelves carry the prefix. For a description of PLAYLIST_PREFIX +
            // "7", the player also gets playlist id "7". Other rows send no playlist id.
            if (list.startsWith(AppConstants.ListPrefixes.PLAYLIST_PREFIX)) {
                intent.putExtra(AppConstants.IntentKeys.KEY_PLAYLIST_ID, list.substring(AppConstants.ListPrefixes.PLAYLIST_PREFIX.length()));
            }
        }
        startActivity(intent);
    }

    /**
     * Local follow state is not changed here. It changes in showFollowResult when the server
     * answers.
     */
    private void onClickFollow() {
        if (channel == null) {
            return;
        }
        if (!channel.isFollowed()) {
            // Following needs no confirmation and is sent at once with status 1.
            getPresenter().followChannel(channelId, 1);
            return;
        }
        ConfirmDialog.create(getActivity())
                .withTitleRes(R.string.notification)
                .withMessage(String.format(getString(R.string.unfollow_confirm_message), channel.getName()))
                .withPositiveRes(R.string.text_agree)
                .withNegativeRes(R.string.text_cancel)
                .withPositiveListener(() -> getPresenter().followChannel(channelId, 0))
                .show();
    }

    @Override
    public void showProgress() {
        spinKit.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgress() {
        spinKit.setVisibility(View.GONE);
    }

    @Override
    public void showChannel(Channel channel) {
        // Stored before bindFollow, which reads follow state and count from this field.
        this.channel = channel;
        ImageLoader.loadImage(ivChannel, channel.getImageUrl());
        tvChannel.setText(channel.getName());
        tvDescription.setText(channel.getDescription());
        bindFollow();
        // Only the channel's own shelves are replaced. contentShelves are kept and joined back in
        // by showRows.
        channelShelves.clear();
        channelShelves.addAll(channel.getShelves());
        showRows();
    }

    @Override
    public void showContentRows(List<Shelf> shelves) {
        contentShelves.clear();
        contentShelves.addAll(shelves);
        showRows();
    }

    @Override
    public void showFollowResult(int isFollow, int followCount) {
        // Local state takes the server's values, so button and count match what the server reports
        // rather than the requested change.
        channel.setFollowed(isFollow == 1);
        channel.setFollowCount(followCount);
        bindFollow();
        showMessage(String.format(getString(isFollow == 1 ? R.string.message_follow_success : R.string.message_unfollow_success), channel.getName()));
    }

    /**
     * Selected state and label both follow isFollowed, so a followed channel shows the unfollow
     * text.
     */
    private void bindFollow() {
        tvSubscribeCount.setText(String.format(getString(R.string.num_follow), channel.getFollowCount()));
        btnFollow.setSelected(channel.isFollowed());
        btnFollow.setText(channel.isFollowed() ? R.string.unfollow : R.string.follow);
    }

    /**
     * The channel's own rows first, then its playlists and related channels. Empty shelves are left
     * out.
     */
    private void showRows() {
        // Starts from empty on every call, so rebuilding after each of the two loads gives no
        // duplicate rows.
        rowsAdapter.clear();
        // A new list, so joining the content shelves leaves both stored lists unchanged.
        List<Shelf> shelves = new ArrayList<>(channelShelves);
        shelves.addAll(contentShelves);
        for (Shelf shelf : shelves) {
            ArrayObjectAdapter items;
            // Channel shelves hold Channel items shown by ChannelPresenter. All other shelves hold
            // their items shown by ContentPresenter.
            if (shelf.isChannel()) {
                items = new ArrayObjectAdapter(new ChannelPresenter(getActivity(), true));
                items.addAll(0, shelf.getChannels());
            } else {
                items = new ArrayObjectAdapter(new ContentPresenter(getActivity(), true));
                items.addAll(0, shelf.getItems());
            }
            if (items.size() == 0) {
                continue;
            }
            // The header id is the count of rows already added. Skipping empty shelves therefore
            // keeps ids 0, 1, 2 with no gaps.
            ListRow row = new ListRow(new HeaderItem(rowsAdapter.size(), shelf.getLabel()), items);
            // "See all" opens the full list of this key.
            row.setContentDescription(shelf.isPlaylist() ? AppConstants.ListPrefixes.PLAYLIST_PREFIX + shelf.getId() : shelf.getId());
            rowsAdapter.add(row);
        }
    }
}
