/*
 * Switches SoLoader into test mode first and then runs MyClipApplication's own onCreate, so the
 * switch comes before any of the app's start-up.
 */
package com.jalrolix.myclip_androidtv;

import com.facebook.soloader.SoLoader;

/**
 * The app as Robolectric hosts it: Fresco's native loader has no library folder there, so it runs
 * in its test mode; the rest of the start-up is the app's own.
 */
public class TestMyClipApplication extends MyClipApplication {
    @Override
    public void onCreate() {
        SoLoader.setInTestMode();
        super.onCreate();
    }
}
