/*
 * Presents Vod items as leanback cards from item_content. Each card fills a cover image, a title,
 * a channel or status line, a play count, a publish time and a duration, and hides each one when
 * its source is empty. The status branch runs first, and the later field checks can override its
 * visibility choices, so the order of the blocks below decides what shows. A Vod whose id is "-1"
 * gets the see-all label and a different background. A focused card grows by five percent over 200
 * ms.
 */
package com.jalrolix.myclip_androidtv.utils.presenters;

import android.content.Context;
import android.support.v17.leanback.widget.Presenter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.beltelix.basetv.app.ui.FocusPivotPresenter;
import com.beltelix.basetv.util.ImageLoader;
import com.beltelix.basetv.widgets.GemTextView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.jalrolix.myclip.tv.R;
import com.jalrolix.myclip_androidtv.model.Vod;

public class ContentPresenter extends FocusPivotPresenter {

    /**
     * Target size in pixels for loading the cover, read once from dimension resources in the
     * constructor.
     */
    private int thumbnailWidth;
    private int thumbnailHeight;

    public ContentPresenter(Context context, boolean setAlphaOnFocusChange) {
        this(context, setAlphaOnFocusChange, false);
    }

    public ContentPresenter(Context context, boolean setAlphaOnFocusChange, boolean detailLay) {
        super(context, setAlphaOnFocusChange);

        thumbnailWidth = context.getResources().getDimensionPixelSize(R.dimen._140sdp);
        thumbnailHeight = context.getResources().getDimensionPixelSize(R.dimen._80sdp);

    }

    class ContentItemHolder extends Presenter.ViewHolder {

        @BindView(R.id.iv_icon_content)
        SimpleDraweeView ivContent;
        @BindView(R.id.tvContentTitle)
        GemTextView tvContentTitle;
        @BindView(R.id.tvChannelTitle)
        GemTextView tvChannelTitle;
        @BindView(R.id.tvHourPost)
        GemTextView tvHourPost;
        @BindView(R.id.tvDuration)
        TextView tvDuration;
        @BindView(R.id.tvNumberView)
        GemTextView tvNumberView;

        @BindView(R.id.view_dot)
        View viewDot;

        @BindView(R.id.itemContent)
        View rootLayout;

        @BindView(R.id.tvSeeAll)
        TextView tvSeeAll;

        @BindView(R.id.detailArea)
        View detailArea;

        public ContentItemHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
            rootLayout.setOnFocusChangeListener((v, hasFocus) -> {
                rootLayout.animate().
                        scaleX(hasFocus ? 1.05f : 1.0f).
                        scaleY(hasFocus ? 1.05f : 1.0f).
                        setDuration(200).
                        start();
            });


        }
    }

    @Override
    public void onBindViewHolder(Presenter.ViewHolder viewHolder, Object item) {
        // These casts throw ClassCastException unless the item is a Vod and the holder came from
        // onCreateViewHolder. getId must not return null, because equals is called on it.
        ContentItemHolder holder = (ContentItemHolder) viewHolder;

        Vod vod = (Vod) item;
        ImageLoader.loadImage(holder.ivContent, vod.getCoverImage(), thumbnailWidth, thumbnailHeight);

        // an item with id "-1" is the "see all" entry
        holder.tvSeeAll.setVisibility(vod.getId().equals("-1") ? View.VISIBLE : View.GONE);
        holder.detailArea.setBackgroundResource(vod.getId().equals("-1") ? R.drawable.bg_main : R.drawable.bg_item_content);

        // The empty check is made on getName, but the text shown comes from getDisplayName.
        if (TextUtils.isEmpty(vod.getName())) {

            holder.tvContentTitle.setVisibility(View.GONE);
        } else {
            holder.tvContentTitle.setText(vod.getDisplayName());
            holder.tvContentTitle.setVisibility(View.VISIBLE);
        }

        // A pending card replaces the channel line with a status text and hides the play count and
        // the dot. The play-count block below can show the count again, for example with playTimes
        // "12", but it leaves the dot hidden.
        if (vod.getStatus() == Vod.VodStatus.PENDING) {
            holder.tvChannelTitle.setText(getContext().getString(R.string.my_vod_status_pending));
            holder.tvChannelTitle.setVisibility(View.VISIBLE);
            holder.tvNumberView.setVisibility(View.GONE);
            holder.viewDot.setVisibility(View.GONE);
        } else if (vod.getStatus() == Vod.VodStatus.REJECTED) {
            // my_vod_status_reject must take one string argument, filled from getReason.
            holder.tvChannelTitle.setText(String.format(getContext().getString(R.string.my_vod_status_reject), vod.getReason()));
            // The rejected branch leaves tvNumberView and viewDot to the checks that follow.
            holder.tvChannelTitle.setVisibility(View.VISIBLE);
        } else {
            // For any other status the line shows getFullUserName and is hidden when getUserName
            // is empty. The count and the dot are first made visible here.
            if (TextUtils.isEmpty(vod.getUserName())) {
                holder.tvChannelTitle.setVisibility(View.GONE);
            } else {
                holder.tvChannelTitle.setText(vod.getFullUserName());
                holder.tvChannelTitle.setVisibility(View.VISIBLE);
            }
            holder.tvNumberView.setVisibility(View.VISIBLE);
            holder.viewDot.setVisibility(View.VISIBLE);
        }

        // An empty play count also hides the dot, even when a publish time is shown.
        if (TextUtils.isEmpty(vod.getPlayTimes())) {
            holder.tvNumberView.setVisibility(View.GONE);
            holder.viewDot.setVisibility(View.GONE);
        } else {
            // Builds the count line: playTimes "1200" gives "1200", a space, then the
            // view_video_detail_channel string.
            String date = vod.getPlayTimes() + " " + getContext().getString(R.string.view_video_detail_channel);
            holder.tvNumberView.setText(date);
            holder.tvNumberView.setVisibility(View.VISIBLE);
        }


        // An empty publish time hides both its own field and the dot. So the dot can be visible
        // only when both the count and the time are present.
        if (TextUtils.isEmpty(vod.getPublishedTime())) {
            holder.tvHourPost.setVisibility(View.GONE);
            holder.viewDot.setVisibility(View.GONE);
        } else {
            holder.tvHourPost.setText(vod.getPublishedTime());
            holder.tvHourPost.setVisibility(View.VISIBLE);
        }


        if (TextUtils.isEmpty(vod.getDuration())) {
            holder.tvDuration.setVisibility(View.GONE);
        } else {
            holder.tvDuration.setVisibility(View.VISIBLE);
            holder.tvDuration.setText(vod.getDuration());
        }


    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent) {
        return new ContentItemHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_content, parent, false));
    }

    @Override
    public void onUnbindViewHolder(Presenter.ViewHolder viewHolder) {

    }
}
