/*
 * Runs as a started service. In onCreate it seeds ConnectionManager with the current state, then
 * listens for system connectivity broadcasts for as long as it lives. Each broadcast rereads the
 * active network, stores the state and posts it, so subscribers and ConnectionManager agree.
 */
package com.beltelix.basetv.service;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.IBinder;

import com.beltelix.basetv.util.TaggedValue;

import org.greenrobot.eventbus.EventBus;

/**
 * Watches the device's connection, keeps ConnectionManager up to date and posts each change on
 * EventBus as a TaggedValue with tag 8, carrying the new state.
 */
public class ConnectivityService extends Service {
    /** The tag that BaseActivity listens for. */
    private static final int CONNECTION_CHANGED = 8;

    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The broadcast's own extras are not used; the state is read fresh from
            // ConnectivityManager each time.
            NetworkInfo.State state = readState();
            ConnectionManager.getInstance().setState(state);
            EventBus.getDefault().post(new TaggedValue(CONNECTION_CHANGED, state));
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        // Seeding happens before the receiver is registered, so the stored state is already
        // correct before the first broadcast arrives.
        ConnectionManager.getInstance().setState(readState());
        registerReceiver(receiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    @Override
    public void onDestroy() {
        unregisterReceiver(receiver);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // No binding is offered; the service only works when started.
        return null;
    }

    private NetworkInfo.State readState() {
        NetworkInfo info = ((ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        // With no active network, info is null and the state counts as DISCONNECTED.
        return info == null ? NetworkInfo.State.DISCONNECTED : info.getState();
    }
}
