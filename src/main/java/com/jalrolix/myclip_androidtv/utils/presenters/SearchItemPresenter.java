/*
 * Renders one search result as a leanback card that shows either a video or a channel.
 * onCreateViewHolder inflates the card, and ItemHolder binds its views and sets up focus.
 * onBindViewHolder then casts each item to Content, fills one of two sections inside the same
 * layout and hides the other. Because views are recycled, the visibility calls are what keep a
 * reused card from showing the other kind's section.
 */
package com.jalrolix.myclip_androidtv.utils.presenters;

import android.content.Context;
import android.support.v17.leanback.widget.Presenter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.beltelix.basetv.app.ui.FocusPivotPresenter;
import com.beltelix.basetv.util.ImageLoader;
import com.beltelix.basetv.widgets.GemTextView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.jalrolix.myclip.tv.R;
import com.jalrolix.myclip_androidtv.model.Channel;
import com.jalrolix.myclip_androidtv.model.Content;
import com.jalrolix.myclip_androidtv.model.Vod;

public class SearchItemPresenter extends FocusPivotPresenter {


    public SearchItemPresenter(Context context, boolean isPivotEnabled) {
        super(context, isPivotEnabled);
    }


    /**
     * Expects a holder made by onCreateViewHolder and a Content item; other types fail the casts
     * with ClassCastException.
     */
    @Override
    public void onBindViewHolder(ViewHolder viewHolder, Object item) {

        ItemHolder holder = (ItemHolder) viewHolder;

        Content content = (Content) item;

        // A Content with a vod is drawn as a video even if it also has a channel. One with neither
        // is left showing whatever the holder last displayed.
        if (content.getVod() != null) {

            holder.itemVod.setVisibility(View.VISIBLE);
            holder.itemChannel.setVisibility(View.GONE);

            Vod vod = content.getVod();

            ImageLoader.loadImage(holder.ivContent, vod.getCoverImage());
            if (!TextUtils.isEmpty(vod.getName())){
                holder.tvContentTitle.setText(vod.getName());
            }
            if (!TextUtils.isEmpty(vod.getFullUserName())) {
                holder.tvChannelTitle.setText(vod.getFullUserName());
                holder.tvChannelTitle.setVisibility(View.VISIBLE);
            } else {
                holder.tvChannelTitle.setVisibility(View.GONE);
            }


            // Play times get the localized suffix appended after a space; for example, 1200
            // becomes 1200 followed by a space and that string.
            if (!TextUtils.isEmpty(vod.getPlayTimes())) {
                String viewChannelCount = vod.getPlayTimes() + " " + getContext().getString(R.string.view_video_detail_channel);
                holder.tvNumberView.setText(viewChannelCount);
                holder.tvNumberView.setVisibility(View.VISIBLE);
                holder.viewDot.setVisibility(View.VISIBLE);
            } else {
                holder.tvNumberView.setVisibility(View.GONE);
                holder.viewDot.setVisibility(View.GONE);
            }

            // viewDot is set here again, after the play-times block, so its final state depends
            // only on whether a published time exists.
            if (!TextUtils.isEmpty(vod.getPublishedTime())){
                holder.tvHourPost.setText(vod.getPublishedTime());
                holder.tvHourPost.setVisibility(View.VISIBLE);
                holder.viewDot.setVisibility(View.VISIBLE);
            } else {
                holder.tvHourPost.setVisibility(View.GONE);
                holder.viewDot.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(vod.getDuration())){
                holder.tvDuration.setText(vod.getDuration());
                holder.tvDuration.setVisibility(View.VISIBLE);
            } else {
                // INVISIBLE rather than GONE keeps the duration's space in the layout.
                holder.tvDuration.setVisibility(View.INVISIBLE);
            }

        } else if (content.getChannel() != null) {

            holder.itemVod.setVisibility(View.GONE);
            holder.itemChannel.setVisibility(View.VISIBLE);

            Channel channel = content.getChannel();

            ImageLoader.loadImage(holder.ivChannel, channel.getImageUrl());
            holder.tvChannel.setText(channel.getName());

            // num_follow is used as a format pattern, with the follow count as its only argument.
            holder.tvSubscribeCount.setText(String.format(getContext().getString(R.string.num_follow) ,channel.getFollowCount()));
        }

    }

    /**
     * Nothing is released here; images and text stay until the next bind overwrites them.
     */
    @Override
    public void onUnbindViewHolder(ViewHolder viewHolder) {

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup) {
        // attachToRoot is false because the caller adds the returned view to its parent.
        return new ItemHolder(LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.item_search, viewGroup, false));
    }


    /**
     * Holds the card's views, looked up by ButterKnife through the generated binding class. Field
     * names and ids must stay in step with item_search.
     */
    class ItemHolder extends Presenter.ViewHolder {

        @BindView(R.id.itemContent)
        View itemVod;
        @BindView(R.id.iv_icon_content)
        SimpleDraweeView ivContent;
        @BindView(R.id.tvContentTitle)
        GemTextView tvContentTitle;
        @BindView(R.id.tvChannelTitle)
        GemTextView tvChannelTitle;
        @BindView(R.id.tvNumberView)
        GemTextView tvNumberView;
        @BindView(R.id.tvHourPost)
        GemTextView tvHourPost;
        @BindView(R.id.tvDuration)
        TextView tvDuration;

        @BindView(R.id.item_channel)
        LinearLayout itemChannel;
        @BindView(R.id.ivChannel)
        SimpleDraweeView ivChannel;
        @BindView(R.id.tvChannel)
        TextView tvChannel;
        @BindView(R.id.tvSubscribeCount)
        TextView tvSubscribeCount;

        @BindView(R.id.view_dot)
        View viewDot;

        public ItemHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);

            // The two sections copy the card's pressed and focused state but cannot take focus
            // themselves. Focus therefore stays on the card root, where the listener below sees
            // it, while the sections still draw the focused state.
            itemVod.setDuplicateParentStateEnabled(true);
            itemChannel.setDuplicateParentStateEnabled(true);
            itemVod.setFocusable(false);
            itemVod.setFocusableInTouchMode(false);
            itemChannel.setFocusable(false);
            itemChannel.setFocusableInTouchMode(false);

            // Enlarge the card slightly while it has focus
            view.setOnFocusChangeListener((v, hasFocus) ->
                    view.animate()
                            .scaleX(hasFocus ? 1.05f : 1.0f)
                            .scaleY(hasFocus ? 1.05f : 1.0f)
                            .setDuration(200)
                            .start()
            );
        }

    }
}
