/*
 * Loads font files from the app assets once per name and keeps them in a map held by one lazily
 * created shared instance, so repeated styling reuses the same Typeface.
 */
package com.beltelix.basetv.util;

import android.content.Context;
import android.graphics.Typeface;
import android.widget.TextView;

import java.util.HashMap;

public class TypefaceCache {
    private static TypefaceCache instance;
    private HashMap<String, Typeface> cache;

    private TypefaceCache() {
        cache = new HashMap<>();
    }

    public static TypefaceCache getInstance() {
        if (instance == null) {
            synchronized (TypefaceCache.class) {
                if (instance == null) {
                    instance = new TypefaceCache();
                }
            }
        }

        return instance;
    }

    public Typeface getTypeface(Context context, String name) {
        // The context is used only on the first request for a name; later calls return the stored
        // Typeface.
        if (!cache.containsKey(name)) {
            Typeface typeface = Typeface.createFromAsset(context.getAssets(), name);
            cache.put(name, typeface);
        }

        return cache.get(name);
    }

    public void applyTypeface(Context context, String typefaceName, TextView textView) {
        Typeface typeface = getTypeface(context, typefaceName);
        // If the cache returns null, the view keeps its current font.
        if (typeface != null) {
            textView.setTypeface(typeface);
        }
    }
}
