/*
 * Collapses the system's active network into two states.
 */
package com.beltelix.basetv.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Reads the device's current connection from the system's ConnectivityManager.
 */
public class NetworkUtil {
    public enum NetworkState {
        DISCONNECT, CONNECTED
    }

    public static NetworkState getNetworkState(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        // A missing manager, no active network or a network that is still connecting all give
        // DISCONNECT. Only a network that reports isConnected gives CONNECTED.
        return info != null && info.isConnected() ? NetworkState.CONNECTED : NetworkState.DISCONNECT;
    }
}
