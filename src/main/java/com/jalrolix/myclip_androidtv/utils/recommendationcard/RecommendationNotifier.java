/*
 * Posts a recommendation for one vod. showRecommendation starts a new thread that builds a
 * PendingIntent opening VodPlayerActivity and loads the cover image at two sizes. It then passes
 * everything to RecommendationBuilder and posts the result under the given id. largeIcon and
 * backgroundImage hold the bitmaps last loaded by that thread.
 */
package com.jalrolix.myclip_androidtv.utils.recommendationcard;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.TaskStackBuilder;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;

import com.beltelix.basetv.util.ImageLoader;
import com.jalrolix.myclip.tv.R;
import com.jalrolix.myclip_androidtv.model.Vod;
import com.jalrolix.myclip_androidtv.player.VodPlayerActivity;

public class RecommendationNotifier {

    /**
     * The same code is used for every vod, so PendingIntent matching depends on the intents alone.
     */
    private static final int REQUEST_CODE = 96125;

    private Context context;
    private NotificationManager notificationManager;
    private Bitmap largeIcon, backgroundImage;

    private static final int IMAGE_SMALL_WIDTH = 1280;
    private static final int IMAGE_SMALL_HEIGHT = 720;
    private static final int IMAGE_LARGE_WIDTH = 1920;
    private static final int IMAGE_LARGE_HEIGHT = 1080;

    public RecommendationNotifier(Context context) {
        this.context = context;
        if (notificationManager == null) {
            notificationManager = (NotificationManager) this.context.getSystemService(Context.NOTIFICATION_SERVICE);
        }
    }

    private PendingIntent buildPendingIntent(Vod contentEntity) {
        Bundle extras = new Bundle();
        // VodPlayerActivity receives the vod id under KEY_ID.
        extras.putString("KEY_ID", contentEntity.getId());

        Intent detailsIntent = new Intent(context, VodPlayerActivity.class);
        detailsIntent.putExtras(extras);
        TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
        // The parent stack gives the player activity its declared parents as a back stack when it
        // is opened from the card.
        stackBuilder.addParentStack(VodPlayerActivity.class);
        stackBuilder.addNextIntent(detailsIntent);

        detailsIntent.setAction(contentEntity.getId());

        // With a fixed request code and FLAG_UPDATE_CURRENT, a PendingIntent whose intent compares
        // equal to an earlier one is reused, with its extras replaced by the new ones. That
        // comparison ignores extras but counts the action.
        return stackBuilder
                .getPendingIntent(REQUEST_CODE, PendingIntent.FLAG_UPDATE_CURRENT);

    }

    /**
     * id is both the notification id and the builder position, which sets the sort key and
     * background file; a later call with the same id replaces the card. priority is passed to the
     * notification unchanged.
     */
    public void showRecommendation(int id, Vod contentEntity, int priority) {
        // Images are loaded synchronously, so build the notification off the caller's thread
        Runnable run = () -> {
            PendingIntent pendingIntent = buildPendingIntent(contentEntity);
            RecommendationBuilder builder = new RecommendationBuilder(context)
                    .setPosition(id)
                    .setTitle(contentEntity.getName())
                    .setText(contentEntity.getFullUserName() + " \u2022 " + contentEntity.getPublishedTime())
                    .setSmallIcon(R.mipmap.ic_notification)
                    .setPriority(priority)
                    .setContentIntent(pendingIntent);

            // The same cover image is loaded twice: once at 1280x720 for the large icon and
            // once at 1920x1080 for the background. An empty value means neither is loaded, and no
            // background file is written.
            if(!TextUtils.isEmpty(contentEntity.getCoverImage())) {
                largeIcon = ImageLoader.loadBitmap(context, contentEntity.getCoverImage(), IMAGE_SMALL_WIDTH, IMAGE_SMALL_HEIGHT);
                builder.setLargeIcon(largeIcon);
            }

            if(!TextUtils.isEmpty(contentEntity.getCoverImage())) {
                backgroundImage = ImageLoader.loadBitmap(context, contentEntity.getCoverImage(), IMAGE_LARGE_WIDTH, IMAGE_LARGE_HEIGHT);
                builder.setBackgroundImage(backgroundImage);
            }

            Notification notification = builder.build();
            notificationManager.notify(id, notification);
        };

        Thread thread = new Thread(run);
        thread.start();
    }
}
