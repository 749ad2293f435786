/*
 * Presents a mixed list of Channel and Vod items with one layout, item_related_vod. A Channel item
 * shows the channel image, and a Vod item shows the clVod group instead. The Vod whose id equals
 * the one given at construction is dimmed to half opacity and shows the playing icon and text. An
 * item of any other type leaves the holder as it was.
 */
package com.jalrolix.myclip_androidtv.utils.presenters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.beltelix.basetv.app.ui.FocusPivotPresenter;
import com.beltelix.basetv.util.ImageLoader;
import com.facebook.drawee.view.SimpleDraweeView;
import com.jalrolix.myclip.tv.R;
import com.jalrolix.myclip_androidtv.model.Channel;
import com.jalrolix.myclip_androidtv.model.VideoDetail;
import com.jalrolix.myclip_androidtv.model.Vod;

public class RelatedVodPresenter extends FocusPivotPresenter {

    /**
     * Set only in the constructor, so the marked item follows the VideoDetail passed at that time.
     * It must be non-null once a Vod is bound.
     */
    private VideoDetail playingVod;

    public RelatedVodPresenter(Context context, boolean setAlphaOnFocusChange, VideoDetail playingVod) {
        super(context, setAlphaOnFocusChange);

        this.playingVod = playingVod;

    }

    class ItemHolder extends ViewHolder {

        @BindView(R.id.ivChannel)
        SimpleDraweeView ivChannel;
        @BindView(R.id.clVod)
        View clVod;
        @BindView(R.id.ivContent)
        SimpleDraweeView ivContent;
        @BindView(R.id.tvDuration)
        TextView tvDuration;
        @BindView(R.id.ivPlaying)
        ImageView ivPlaying;
        @BindView(R.id.tvPlaying)
        TextView tvPlaying;

        public ItemHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
        }
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, Object item) {

        ItemHolder holder = (ItemHolder) viewHolder;

        // The two checks are separate ifs. Each branch sets the visibility of both ivChannel and
        // clVod, so a recycled holder switches between the two kinds.
        if (item instanceof Channel) {
            Channel channel = (Channel) item;
            ImageLoader.loadImage(holder.ivChannel, channel.getImageUrl());
            holder.ivChannel.setVisibility(View.VISIBLE);
            holder.clVod.setVisibility(View.GONE);
        }

        if (item instanceof Vod) {
            Vod vod = (Vod) item;
            // Items are matched by id with equals, so vod.getId() must not be null. A non-matching
            // item is reset to full opacity with its indicators hidden, which undoes state left
            // over from reuse.
            holder.ivContent.setAlpha(vod.getId().equals(playingVod.getId()) ? 0.5f : 1.0f);
            holder.ivContent.setAlpha(vod.getId().equals(playingVod.getId()) ? 0.5f : 1.0f);
            holder.tvPlaying.setVisibility(vod.getId().equals(playingVod.getId()) ? View.VISIBLE : View.GONE);
            holder.ivPlaying.setVisibility(vod.getId().equals(playingVod.getId()) ? View.VISIBLE : View.GONE);

            ImageLoader.loadImage(holder.ivContent, vod.getCoverImage());
            holder.tvDuration.setText(vod.getDuration());
            holder.ivChannel.setVisibility(View.GONE);
            holder.clVod.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent) {
        return new ItemHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_related_vod, parent, false));
    }

    @Override
    public void onUnbindViewHolder(ViewHolder viewHolder) {

    }
}
