/*
 * Checks what app start sets up and how home behaves under Robolectric. Covered: the left menu and
 * its routing by position, the login placeholder guests see, offline notices from the connectivity
 * service and on resume, and an expired token that clears the session and offers login. `subMenu`
 * reads the submenu labels from the RecyclerView, so the server's categories can be compared as
 * one list.
 */
package com.jalrolix.myclip_androidtv.ui.home;

import android.app.AlertDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import com.beltelix.basetv.service.ConnectivityService;
import com.beltelix.basetv.app.net.ErrorHandler;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.jalrolix.myclip.tv.R;
import com.jalrolix.myclip_androidtv.StandInTest;
import com.jalrolix.myclip_androidtv.entity.UserProfile;
import com.jalrolix.myclip_androidtv.network.ApiClient;
import com.jalrolix.myclip_androidtv.ui.account.login.LoginActivity;
import com.jalrolix.myclip_androidtv.ui.category.CategoryFragment;
import com.jalrolix.myclip_androidtv.ui.requirelogin.RequireLoginFragment;
import com.jalrolix.myclip_androidtv.ui.videorow.VideoListFragment;
import com.jalrolix.myclip_androidtv.utils.UserSession;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class HomeTest extends StandInTest {

    @Test
    public void appStartSetsUpEachService() {
        // Application start must already have built the network client, started Fresco and set the
        // offline text the error handler shows.
        assertNotNull(ApiClient.getInstance().getContentService());
        assertTrue(Fresco.hasBeenInitialized());
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.offline_message), ErrorHandler.offlineMessage);
        // The device id in the session is generated with the "DRM_SA_" prefix.
        assertTrue(UserSession.getInstance().getDeviceId().startsWith("DRM_SA_"));
    }

    @Test
    public void homeShowsMenusAndRoutesEachPosition() {
        HomeActivity home = home();
        // Home opens on the rows for the "home_web" id.
        assertEquals("home_web", content(home).getArguments().getString("KEY_ID"));
        assertTrue(content(home) instanceof CategoryFragment);
        ViewGroup menu = home.findViewById(R.id.llLeftMenu);
        assertEquals("Search", ((TextView) menu.getChildAt(menu.getChildCount() - 1)).getText().toString());

        // Categories: the fixed video lists, then the server's categories; the first is shown.
        VideoListFragment list = open(home, 1, VideoListFragment.class);
        // Five entries: two fixed video lists, then the server's three categories.
        waitFor(() -> subMenu(home).size() == 5);
        assertEquals("[New videos, Recommended, News, Music, Cooking]", subMenu(home).toString());
        // The first entry's list is the one shown, loading more through the "video_home" id.
        assertEquals("video_home", list.getArguments().getString("KEY_GET_MORE_ID"));
    }

    @Test
    public void guestsAreAskedToLogIn() {
        HomeActivity home = home();
        // Position 2 needs a login, so guests get a placeholder titled with the followed-channels
        // menu name.
        RequireLoginFragment placeholder = open(home, 2, RequireLoginFragment.class);
        assertEquals(home.getString(R.string.left_menu_followed_channel), ((TextView) placeholder.getView().findViewById(R.id.tvTitle)).getText().toString());
        placeholder.getView().findViewById(R.id.btnLogin).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(home).getNextStartedActivityForResult().intent.getComponent().getClassName());
    }

    @Test
    public void offlineShowsNoticeOnResumeAndOnChange() {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // The service is created before the broadcast so something is registered to react to it,
        // and it is destroyed at the end of the test.
        ConnectivityService service = Robolectric.buildService(ConnectivityService.class).create().get();
        HomeActivity home = home();
        // Clears toasts from setting up home, so only the offline notice can satisfy the check.
        ShadowToast.reset();

        // No active network means offline when the connectivity broadcast is handled.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        RuntimeEnvironment.getApplication().sendBroadcast(new android.content.Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(home.getString(R.string.offline_message), ShadowToast.getTextOfLatestToast());

        ShadowToast.reset();
        // A new home, resumed while still offline, shows the notice during setup. No wait is
        // needed before the check.
        Robolectric.buildActivity(HomeActivity.class).setup();
        assertEquals(home.getString(R.string.offline_message), ShadowToast.getTextOfLatestToast());
        service.onDestroy();
    }

    @Test
    public void expiredSessionIsClearedAndLoginOffered() {
        // A session holding only a token the server rejects.
        UserProfile stale = new UserProfile();
        stale.setAccessToken("expired");
        UserSession.getInstance().saveAccountInfo(stale);
        HomeActivity home = home();
        open(home, 3, VideoListFragment.class);
        // Position 3 requests data with that token, and the unauthorized answer brings up a
        // dialog.
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(home.getString(R.string.unauthorized_message), shadowOf(dialog).getMessage().toString());
        // The session is already cleared while the dialog is still open.
        assertFalse(UserSession.getInstance().isLoggedIn());
        // Accepting the dialog starts the login screen for a result.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> shadowOf(home).peekNextStartedActivityForResult() != null);
        assertEquals(LoginActivity.class.getName(), shadowOf(home).getNextStartedActivityForResult().intent.getComponent().getClassName());
    }

    @Test
    public void loadingDialogShowsWhileRowsLoad() {
        HomeActivity home = home();
        // Exactly one dialog, the loading one, was shown during setup. By the time setup ends it
        // is hidden again and the rows are in.
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(((CategoryFragment) content(home)).getAdapter().size() > 0);
    }

    private static List<String> subMenu(HomeActivity home) {
        RecyclerView list = home.findViewById(R.id.rvExtendedMenu);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            out.add(((TextView) list.getChildAt(i).findViewById(R.id.tvCategory)).getText().toString());
        }
        return out;
    }
}
