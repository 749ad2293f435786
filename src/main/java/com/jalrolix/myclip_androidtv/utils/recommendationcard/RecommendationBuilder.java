/*
 * Builds a TV recommendation notification and serves its background image. Callers chain setters
 * and then call build, which writes the background bitmap as a PNG into the cache directory and
 * puts a content URI for it into the notification extras. The nested provider answers that URI by
 * opening the same file read-only. The position ties both sides together, since it names both the
 * URI's last segment and the cache file.
 */
package com.jalrolix.myclip_androidtv.utils.recommendationcard;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;
import android.util.Log;

import com.jalrolix.myclip.tv.R;
import com.beltelix.basetv.util.ErrorLogger;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class RecommendationBuilder {
    private static final String TAG = RecommendationBuilder.class.getName();
    /**
     * The provider must be registered for this authority, or the background URI placed in the
     * extras resolves to nothing.
     */
    private static final String BACKGROUND_URI = "content://com.jalrolix.myclip.tv/";
    private Context context;
    /**
     * Used for the cache file name, the background URI and the sort key.
     */
    private int position;
    private String title;
    private String text;
    private int priority;
    private String group;
    private Bitmap largeIcon;
    private Bitmap backgroundImage;
    private PendingIntent contentIntent;
    private int smallIcon;
    private String sortKey;

    public RecommendationBuilder(Context context) {
        this.context = context;
    }

    public Notification build() {
        Bundle extras = new Bundle();
        // The file is chosen before the null check but only written when a bitmap is set.
        File tmpFile = cacheImageFile(context, position);
        if (backgroundImage != null) {
            extras.putString(Notification.EXTRA_BACKGROUND_IMAGE_URI,
                    Uri.parse(BACKGROUND_URI + Integer.toString(position)).toString());
            try {
                // The output stream overwrites any existing file of the same name, so a rebuild at
                // the same position replaces the old image.
                tmpFile.createNewFile();
                FileOutputStream fos = new FileOutputStream(tmpFile);
                // PNG ignores the quality value, so the 100 has no effect on the output.
                backgroundImage.compress(Bitmap.CompressFormat.PNG, 100, fos);
                fos.flush();
                fos.close();
            } catch (IOException e) {
                Log.e(TAG, "Can't Create Recommendation Image");
                ErrorLogger.log(e);
            }
        } else {
            Log.e(TAG, "mBackgroundBitmap is null");
        }
        // Earlier positions get a higher sort key
        if (position < 3) {
            sortKey = "1.0";
        } else {
            // Positions 3 and 4 give 0.7, and 5 upward give 0.3; positions below 3 took 1.0 above.
            sortKey = position < 5 ? "0.7" : "0.3";
        }
        // Autocancel and ongoing are both set. setExtras passes the bundle holding the background
        // URI; with no background image that bundle is empty.
        Notification notification = new NotificationCompat.BigPictureStyle(
                new NotificationCompat.Builder(context)
                        .setAutoCancel(true)
                        .setContentTitle(title)
                        .setContentText(text)
                        .setPriority(priority)
                        .setLocalOnly(true)
                        .setOngoing(true)
                        .setGroup(group)
                        .setSortKey(sortKey)
                        .setColor(context.getResources().getColor(R.color.colorPrimary))
                        .setCategory(Notification.CATEGORY_RECOMMENDATION)
                        .setLargeIcon(largeIcon)
                        .setSmallIcon(smallIcon)
                        .setContentIntent(contentIntent)
                        .setExtras(extras))
                .build();
        return notification;
    }

    public RecommendationBuilder setPosition(int position) {
        this.position = position;
        return this;
    }

    public RecommendationBuilder setContentIntent(PendingIntent intent) {
        this.contentIntent = intent;
        return this;
    }

    public RecommendationBuilder setLargeIcon(Bitmap icon) {
        this.largeIcon = icon;
        return this;
    }

    public RecommendationBuilder setTitle(String title) {
        // Null and empty both become an empty string, so a title passed here is never stored as
        // null.
        this.title = TextUtils.isEmpty(title) ? "" : title;
        return this;
    }

    public RecommendationBuilder setPriority(int priority) {
        this.priority = priority;
        return this;
    }

    public RecommendationBuilder setBackgroundImage(Bitmap bitmap) {
        backgroundImage = bitmap;
        return this;
    }

    public RecommendationBuilder setText(String text) {
        this.text = TextUtils.isEmpty(text) ? "" : text;
        return this;
    }

    public RecommendationBuilder setSmallIcon(int icon) {
        this.smallIcon = icon;
        return this;
    }

    public RecommendationBuilder setGroup(String group) {
        // A null or empty group is ignored and any earlier group is kept; if none was ever set,
        // the group stays null.
        if (!TextUtils.isEmpty(group)) {
            this.group = group;
        }
        return this;
    }

    /**
     * Shared by build and openFile so that both use the same name. For example, position 4 maps
     * to tmp4.png in the cache directory.
     */
    private static File cacheImageFile(Context context, int position) {
        return new File(context.getCacheDir(), "tmp" + Integer.toString(position) + ".png");
    }

    /**
     * Only openFile does any work; queries, inserts, updates and deletes return null or 0, and
     * onCreate reports success.
     */
    public static class RecommendationBackgroundContentProvider extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection,
                            String[] selectionArgs, String sortOrder) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection,
                          String[] selectionArgs) {
            return 0;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        // Serves the cached background image whose position is the last path segment
        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode)
                throws FileNotFoundException {
            // A last segment that is not an integer throws NumberFormatException, and a missing
            // file throws FileNotFoundException from open.
            int id = Integer.parseInt(uri.getLastPathSegment());
            return ParcelFileDescriptor.open(
                    cacheImageFile(getContext(), id), ParcelFileDescriptor.MODE_READ_ONLY);
        }
    }
}
