/*
 * Presents Channel items as leanback cards inflated from item_channel. Each holder binds its views
 * when it is created, and each bind fills the image, the name and a follower-count line. When a
 * card's root gains focus it scales up by five percent over 200 ms, and it scales back when focus
 * leaves.
 */
package com.jalrolix.myclip_androidtv.utils.presenters;

import android.content.Context;
import android.support.v17.leanback.widget.Presenter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.beltelix.basetv.app.ui.FocusPivotPresenter;
import com.beltelix.basetv.util.ImageLoader;
import com.facebook.drawee.view.SimpleDraweeView;
import com.jalrolix.myclip.tv.R;
import com.jalrolix.myclip_androidtv.model.Channel;

public class ChannelPresenter extends FocusPivotPresenter {

    public ChannelPresenter(Context context, boolean setAlphaOnFocusChange) {
        super(context, setAlphaOnFocusChange);

    }

    class ItemHolder extends Presenter.ViewHolder {

        @BindView(R.id.ivChannel)
        SimpleDraweeView ivChannel;
        @BindView(R.id.tvChannel)
        TextView tvChannel;
        @BindView(R.id.tvSubscribeCount)
        TextView tvSubscribeCount;

        @BindView(R.id.item_channel)
        LinearLayout rootLayout;

        public ItemHolder(View itemView) {
            super(itemView);

            // Binding must come first, because rootLayout is still null before it and the listener
            // below could not be attached.
            ButterKnife.bind(this, itemView);

            rootLayout.setOnFocusChangeListener((v, hasFocus) ->
                    rootLayout.animate().
                            scaleX(hasFocus ? 1.05f : 1.0f).
                            scaleY(hasFocus ? 1.05f : 1.0f).
                            setDuration(200).
                            start());

        }
    }

    @Override
    public void onBindViewHolder(Presenter.ViewHolder viewHolder, Object item) {

        // These casts throw ClassCastException unless the item is a Channel and the holder came
        // from onCreateViewHolder.
        ItemHolder holder = (ItemHolder) viewHolder;

        Channel channel = (Channel) item;

        ImageLoader.loadImage(holder.ivChannel, channel.getImageUrl());
        holder.tvChannel.setText(channel.getName());
        // num_follow must take one format argument, which is filled with the follow count.
        holder.tvSubscribeCount.setText(String.format(getContext().getString(R.string.num_follow), channel.getFollowCount()));

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent) {
        // attachToRoot is false, so the view comes back unattached and the container adds it
        // itself.
        return new ItemHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_channel, parent, false));
    }

    @Override
    public void onUnbindViewHolder(Presenter.ViewHolder viewHolder) {

    }
}
