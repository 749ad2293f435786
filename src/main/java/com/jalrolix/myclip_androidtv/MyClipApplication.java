/*
 * Application subclass that, at process start, sets up crash reporting, the user session, the
 * Fresco image pipeline and the Retrofit client. It then initialises the playback, device,
 * tracking, error and configuration singletons, and Realm last. Each of these receives the
 * application context, and this onCreate runs before any activity, so screens can use them
 * directly. Multidex support comes from the base class.
 */
package com.jalrolix.myclip_androidtv;

import android.support.multidex.MultiDexApplication;

import com.belretra.viettelottcommons.WindmillConfiguration;
import com.beltelix.basetv.app.net.ErrorHandler;
import com.beltelix.basetv.util.PlaybackSource;
import com.crashlytics.android.Crashlytics;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.jalrolix.myclip_androidtv.network.ApiClient;
import com.jalrolix.myclip_androidtv.utils.DeviceInfo;
import com.jalrolix.myclip_androidtv.utils.TrackingManager;
import com.jalrolix.myclip_androidtv.utils.UserSession;

import io.fabric.sdk.android.Fabric;
import io.realm.Realm;

public class MyClipApplication extends MultiDexApplication {

    @Override
    public void onCreate() {
        super.onCreate();
        Fabric.with(this, new Crashlytics());
        UserSession.getInstance().init(this);
        Fresco.initialize(this);
        ApiClient.getInstance().initRetrofit();

        PlaybackSource.getInstance().init(this);
        DeviceInfo.getInstance().init(this);
        TrackingManager.getInstance().init(this);
        ErrorHandler.getInstance().init(this);
        WindmillConfiguration.init(this, false);

        Realm.init(this);

    }

}
