/*
 * Keeps one process-wide connection state that ConnectivityService writes and screens read.
 * isConnected, isConnecting and isBusy answer from that stored state. isNetworkAvailable ignores
 * it and asks the system for the live network on each call.
 */
package com.beltelix.basetv.service;

import android.content.Context;
import android.net.NetworkInfo;

import com.beltelix.basetv.util.NetworkUtil;

/**
 * The last connection state that ConnectivityService saw. Until the service reports, the device
 * counts as connected.
 */
public class ConnectionManager {
    private static ConnectionManager instance;
    private NetworkInfo.State state = NetworkInfo.State.CONNECTED;

    public static synchronized ConnectionManager getInstance() {
        if (instance == null) {
            instance = new ConnectionManager();
        }
        return instance;
    }

    public static boolean isNetworkAvailable(Context context) {
        return NetworkUtil.getNetworkState(context) != NetworkUtil.NetworkState.DISCONNECT;
    }

    /**
     * Package-private, so only classes in this package, such as ConnectivityService, can change
     * the stored state.
     */
    void setState(NetworkInfo.State state) {
        this.state = state;
    }

    public boolean isConnected() {
        return state == NetworkInfo.State.CONNECTED;
    }

    public boolean isConnecting() {
        return state == NetworkInfo.State.CONNECTING;
    }

    /**
     * True while the connection is changing, in either direction.
     */
    public boolean isBusy() {
        return state == NetworkInfo.State.CONNECTING || state == NetworkInfo.State.DISCONNECTING;
    }
}
