/*
 * Presents Bitmap items as preview thumbnails from item_vod_preview, with sizes read from
 * dimension resources at construction. On focus the root widens and the image grows by a factor of
 * 1.4 in both axes and becomes fully opaque. On focus loss both return to their base size at 0.7
 * alpha.
 */
package com.jalrolix.myclip_androidtv.utils.presenters;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.constraint.ConstraintLayout;
import android.support.v17.leanback.widget.Presenter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.beltelix.basetv.app.ui.FocusPivotPresenter;
import com.jalrolix.myclip.tv.R;

public class PreviewVodPresenter extends FocusPivotPresenter {

    /**
     * Pixel sizes read once in the constructor. itemWidth and itemHeight are the unfocused preview
     * size.
     */
    private int maxHeight;
    private int itemHeight;
    private int itemWidth;

    public PreviewVodPresenter(Context context, boolean setAlphaOnFocusChange) {
        super(context, setAlphaOnFocusChange);
        maxHeight = context.getResources().getDimensionPixelSize(R.dimen._80sdp);
        itemHeight = context.getResources().getDimensionPixelSize(R.dimen._44sdp);
        itemWidth = context.getResources().getDimensionPixelSize(R.dimen._71sdp);
    }

    class ItemHolder extends Presenter.ViewHolder {

        @BindView(R.id.ivPreview)
        ImageView ivPreview;
        @BindView(R.id.itemVodPreview)
        View rootLayout;

        public ItemHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);

            rootLayout.setOnFocusChangeListener((view, hasFocus) -> {
                rootLayout.setPivotY(rootLayout.getHeight());

                ViewGroup.LayoutParams layoutParams = rootLayout.getLayoutParams();
                // Scaled widths are truncated to int, so itemWidth 71 gives (int) 99.4 = 99 when
                // focused.
                layoutParams.width = hasFocus ? (int) (itemWidth * 1.4) : itemWidth;
                rootLayout.setLayoutParams(layoutParams);


                // This cast requires ivPreview's parent to be a ConstraintLayout, or it throws
                // ClassCastException.
                ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) ivPreview.getLayoutParams();
                params.height = hasFocus ? (int) (itemHeight * 1.4) : itemHeight;
                params.width = hasFocus ? (int) (itemWidth * 1.4) : itemWidth;

                ivPreview.setLayoutParams(params);
                getContext().getResources().getDimensionPixelSize(R.dimen._1sdp);
                rootLayout.setAlpha(hasFocus ? 1.0f : 0.7f);

            });
        }
    }

    @Override
    public void onBindViewHolder(Presenter.ViewHolder viewHolder, Object item) {

        ItemHolder holder = (ItemHolder) viewHolder;

        // Items must be a Bitmap or null. A null item leaves whatever image the recycled view
        // already shows.
        if (item != null) {
            holder.ivPreview.setImageBitmap((Bitmap) item);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent) {
        return new ItemHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_vod_preview, parent, false));
    }

    @Override
    public void onUnbindViewHolder(Presenter.ViewHolder viewHolder) {

    }
}
