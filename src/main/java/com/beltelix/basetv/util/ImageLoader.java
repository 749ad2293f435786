/*
 * Wraps Fresco for the view cases and BitmapUtils for the blocking case. A null URL always clears
 * a view rather than failing.
 */
package com.beltelix.basetv.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequestBuilder;


/**
 * Loads images by URL: into Fresco views, or synchronously into a bitmap off the main thread.
 */
public class ImageLoader {

    public static void loadImage(SimpleDraweeView view, String url) {
        view.setImageURI(url == null ? null : Uri.parse(url));
    }

    /**
     * Decodes the image at the given size, which saves memory for small cards.
     */
    public static void loadImage(SimpleDraweeView view, String url, int width, int height) {
        if (url == null) {
            view.setImageURI((Uri) null);
            return;
        }
        // Passing the old controller lets Fresco reuse it. The resize options make the pipeline
        // decode at about width by height instead of full size.
        view.setController(Fresco.newDraweeControllerBuilder()
                .setOldController(view.getController())
                .setImageRequest(ImageRequestBuilder.newBuilderWithSource(Uri.parse(url))
                        .setResizeOptions(new ResizeOptions(width, height)).build())
                .build());
    }

    /**
     * Blocks while it downloads; returns null when the image can't be had.
     */
    public static Bitmap loadBitmap(Context context, String url, int width, int height) {
        Bitmap bitmap = BitmapUtils.loadBitmap(context, url);
        // Scales to exactly width by height, ignoring aspect ratio: a 1920x1080 image asked for at
        // 320x320 comes back stretched to a square. Filtering is on for smoother scaling.
        return bitmap == null ? null : Bitmap.createScaledBitmap(bitmap, width, height, true);
    }
}
