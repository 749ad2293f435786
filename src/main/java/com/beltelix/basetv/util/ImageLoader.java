package com.beltelix.basetv.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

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
        if (url == null) {
            return null;
        }
        try (InputStream in = new URL(url).openStream()) {
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            return bitmap == null ? null : Bitmap.createScaledBitmap(bitmap, width, height, true);
        } catch (IOException e) {
            ErrorLogger.log(e);
            return null;
        }
    }
}
