/*
 * Robolectric tests of SplashActivity's start-up. With the server up, it stores the app settings
 * and hands over to HomeActivity. With the server stopped, it shows the offline toast and stays
 * open.
 */
package com.jalrolix.myclip_androidtv.ui.splash;

import android.content.Intent;

import com.jalrolix.myclip_androidtv.StandInTest;
import com.jalrolix.myclip_androidtv.ui.home.HomeActivity;
import com.jalrolix.myclip_androidtv.utils.UserSession;

import com.jalrolix.myclip.tv.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class StartTest extends StandInTest {

    @Test
    public void splashKeepsTermsAndOpensHome() {
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        // The splash finishes itself once loading is done, so the next started activity is read
        // only after that.
        waitFor(() -> splash.get().isFinishing());
        Intent next = shadowOf(splash.get()).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(UserSession.getInstance().getAppSettings().getContent().contains("Terms of use"));
    }

    @Test
    public void splashWithoutServerOrCacheShowsTheErrorAndStays() {
        // Stopped before the activity is built, so its very first request already fails.
        server.stop();
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        // Any toast ends the wait; the next line then checks which toast it was.
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(splash.get().getString(R.string.offline_message), ShadowToast.getTextOfLatestToast());
        assertFalse(splash.get().isFinishing());
    }
}
