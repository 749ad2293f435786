/*
 * Robolectric tests of the launcher recommendation cards. The splash screen, or a boot broadcast,
 * starts RecommendationUpdateService, which posts one notification per recommended video. The
 * first test runs that service by hand and checks the cards' order, category, background image and
 * the player intent behind them.
 */
package com.jalrolix.myclip_androidtv.utils.recommendationcard;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import com.jalrolix.myclip_androidtv.StandInTest;
import com.jalrolix.myclip_androidtv.player.VodPlayerActivity;
import com.jalrolix.myclip_androidtv.ui.splash.SplashActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

public class RecommendationTest extends StandInTest {

    @Test
    public void splashStartsTheServiceWhichPostsACardPerVideo() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Robolectric.buildActivity(SplashActivity.class).setup();
        Intent service = shadowOf(app).getNextStartedService();
        // The splash may start other services first. The queue is drained until this service's
        // intent is found or the queue runs out, and running out fails the next assertion.
        while (service != null && !RecommendationUpdateService.class.getName().equals(service.getComponent().getClassName())) {
            service = shadowOf(app).getNextStartedService();
        }
        assertNotNull(service);
        // Robolectric only records started services, so the service is created and given a start
        // command here, with flags 0 and start id 1.
        Robolectric.buildService(RecommendationUpdateService.class, service).create().startCommand(0, 1);

        ShadowNotificationManager notifications = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));
        waitFor(() -> notifications.size() == 8);
        Notification first = notifications.getNotification(0);
        assertEquals("News bulletin 1", first.extras.getString(Notification.EXTRA_TITLE));
        // Priorities fall from 8 on the first of the eight cards to 1 on the last.
        assertEquals(8, first.priority);
        assertEquals(1, notifications.getNotification(7).priority);
        assertEquals(Notification.CATEGORY_RECOMMENDATION, first.category);

        // The launcher reads each card's background through the app's provider.
        Uri background = Uri.parse(first.extras.getString(Notification.EXTRA_BACKGROUND_IMAGE_URI));
        try (ParcelFileDescriptor file = app.getContentResolver().openFileDescriptor(background, "r")) {
            // Decoding the descriptor shows the provider serves a real image, here 1920 pixels
            // wide.
            assertEquals(1920, BitmapFactory.decodeFileDescriptor(file.getFileDescriptor()).getWidth());
        }

        // A card opens the player on its video.
        Intent[] opened = shadowOf(first.contentIntent).getSavedIntents();
        // The pending intent may hold several intents. The last is the activity shown on top, and
        // it must be the player on video v1.
        Intent play = opened[opened.length - 1];
        assertEquals(VodPlayerActivity.class.getName(), play.getComponent().getClassName());
        assertEquals("v1", play.getStringExtra("KEY_ID"));
    }

    @Test
    public void bootStartsTheService() {
        Application app = RuntimeEnvironment.getApplication();
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        // peek leaves the intent queued, so the next line can still take and check it.
        waitFor(() -> shadowOf(app).peekNextStartedService() != null);
        assertEquals(RecommendationUpdateService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
    }
}
