/*
 * Shows a channel header above a child VideoListFragment that receives the same arguments.
 * onCreate reads the channel id, title and show-detail flag, then adds the child. onViewCreated
 * hides the image and button when detail is off and sets the title. When detail is on, it asks the
 * presenter to load the channel, which later comes back through showChannel. Focus listeners on
 * parentView move focus from the video items up to the "see channel" button. They also keep focus
 * on that button when the child has no videos.
 */
package com.jalrolix.myclip_androidtv.ui.followedChannel;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.beltelix.basetv.util.ImageLoader;
import com.beltelix.basetv.widgets.CustomConstraintLayout;
import com.beltelix.basetv.widgets.OnChildFocusListener;
import com.beltelix.basetv.util.TypefaceCache;
import com.facebook.drawee.view.SimpleDraweeView;
import com.jalrolix.myclip.tv.R;
import com.jalrolix.myclip_androidtv.base.BaseFragment;
import com.jalrolix.myclip_androidtv.model.Channel;
import com.jalrolix.myclip_androidtv.ui.channeldetail.ChannelDetailActivity;
import com.jalrolix.myclip_androidtv.ui.home.HomeActivity;
import com.jalrolix.myclip_androidtv.ui.videorow.VideoListFragment;
import com.jalrolix.myclip_androidtv.ui.videorow.VideoRowPresenterImpl;

public class FollowedChannelFragment extends BaseFragment<FollowedChannelContract.Presenter> implements FollowedChannelContract.FragmentView {

    private Channel channel;

    @BindView(R.id.parentView)
    CustomConstraintLayout parentView;
    @BindView(R.id.ivChannel)
    SimpleDraweeView ivChannel;
    @BindView(R.id.tvChannel)
    TextView tvChannel;
    @BindView(R.id.btnSeeChannel)
    TextView btnSeeChannel;
    private VideoListFragment childFragment;
    private boolean showChannelDetail = false;
    private String channelId;
    private String title;

    /**
     * Delegates to the child's moveToLastPageIfNeeded and gives false when the child has not been
     * created yet.
     */
    public boolean isChildFocused() {
        if (childFragment != null && childFragment.moveToLastPageIfNeeded()) {
            return true;
        }
        return false;
    }

    /**
     * Needs onCreate and view binding to have run. Focus moves to the button only while the child
     * is on its first row.
     */
    public boolean requestSeeChannelFocus() {
        if (childFragment.getCurrentRow() == 0) {
            btnSeeChannel.requestFocus();
            return true;
        }
        return false;
    }

    @OnClick(R.id.btnSeeChannel)
    public void onClickSeeChannel() {
        Intent intent = new Intent(activity, ChannelDetailActivity.class);
        intent.putExtra("KEY_ID", channelId);
        startActivity(intent);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments must be non-null. A missing KEY_ID gives a null id, while a missing title
        // falls back to "".
        channelId = getArguments().getString("KEY_ID");
        title = getArguments().getString("KEY_TITLE", "");
        showChannelDetail = getArguments().getBoolean("KEY_SHOW_CHANNEL_DETAIL", false);

        // The child is built from the same argument bundle, so it sees the same channel id.
        childFragment = (VideoListFragment) new VideoRowPresenterImpl()
                .withArguments(getArguments());
        getChildFragmentManager().beginTransaction()
                .add(R.id.frameContainer, childFragment)
                .commit();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // With detail off, only the name text remains in the header.
        if (!showChannelDetail) {
            TypefaceCache.getInstance().applyTypeface(activity, "fonts/SFUIText-Regular.otf", tvChannel);
            ivChannel.setVisibility(View.GONE);
            btnSeeChannel.setVisibility(View.GONE);
        }
        tvChannel.setText(title);
        // The whole header row is hidden whenever the host activity is HomeActivity.
        llChannel.setVisibility(getActivity() instanceof HomeActivity ? View.GONE : View.VISIBLE);
        if (showChannelDetail) {
            // Passes the channel id (not the title) to the presenter, which loads the channel and
            // replies through showChannel.
            getPresenter().showTitle(channelId);
        }


        // Returning null keeps Android's normal focus search. Returning v on DOWN from the button
        // keeps focus there when there are no videos to move into.
        parentView.setOnFocusSearchListener((v, direction) -> {
            if (v.getId() == R.id.itemContent && direction == View.FOCUS_UP) {
                return btnSeeChannel;
            }

            if (v.getId() == R.id.btnSeeChannel && direction == View.FOCUS_DOWN && childFragment.hasNoVideos()) {
                return v;
            }

            return null;
        });

        parentView.setOnChildFocusListener(new OnChildFocusListener() {
            @Override
            public void onChildFocused(View focusedView, View focusedChild) {
                // If focus lands on the empty video container, it is sent back to the button.
                if (focusedView.getId() == R.id.frameContainer && childFragment.hasNoVideos()) {
                    btnSeeChannel.requestFocus();
                }
            }

            @Override
            public boolean onFocusInDescendants(int direction, Rect previouslyFocusedRect) {
                return false;
            }
        });
    }

    @Override
    public void showChannel(Channel channel) {
        this.channel = channel;

        // When detail is off, the image and button are hidden again here, and the loaded name
        // replaces the argument title.
        if (showChannelDetail)
            ImageLoader.loadImage(ivChannel, channel.getImageUrl());
        else {
            ivChannel.setVisibility(View.GONE);
            btnSeeChannel.setVisibility(View.GONE);
        }

        tvChannel.setText(channel.getName());
    }

    @BindView(R.id.rlChannel)
    View llChannel;

    public void setChannelVisible(boolean visible) {
        // The field is null before binding and after unbind. The row shows only when both visible
        // and showChannelDetail are true.
        if (llChannel == null) return;
        llChannel.setVisibility(visible && showChannelDetail ? View.VISIBLE : View.GONE);
    }

    public void setTitle(String title) {
        tvChannel.setText(title);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_followed_channel;
    }

}
