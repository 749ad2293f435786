package io.realm;

import android.content.Context;

/**
 * Stand-in for Realm, which needs a build plugin and a native library that can't run here.
 */
public class Realm {
    public static void init(Context context) {
    }
}
