/*
 * Fetches the bytes at a URL over a plain stream and decodes them in one blocking call.
 */
package com.beltelix.basetv.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

/**
 * Downloads and decodes an image; blocks, so it runs off the main thread.
 */
public class BitmapUtils {

    /**
     * Null when the image can't be had.
     */
    public static Bitmap loadBitmap(Context context, String url) {
        if (url == null) {
            return null;
        }
        // A malformed URL throws MalformedURLException, which is an IOException, so it lands in
        // the same catch. The stream is closed either way.
        try (InputStream in = new URL(url).openStream()) {
            return BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            ErrorLogger.log(e);
            return null;
        }
    }
}
