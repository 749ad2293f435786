/*
 * Runs the account screens end to end under Robolectric against the `server` object from the base
 * class. It covers password login with its validation toasts, the captcha the server starts asking
 * for, account lock, TV-code login by polling, the account page with logout, and service packs
 * with register and cancel. Tests fill the form through `submit`, then wait with `waitFor` until a
 * toast, a view's visibility or an activity's finishing state changes. Toast counts add up over a
 * whole test, so checks on the count take a snapshot first. The session is read back from the
 * `UserSession` singleton to confirm the outcome.
 */
package com.jalrolix.myclip_androidtv.ui.account;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jalrolix.myclip.tv.R;
import com.jalrolix.myclip_androidtv.StandInTest;
import com.jalrolix.myclip_androidtv.ui.account.login.LoginActivity;
import com.jalrolix.myclip_androidtv.ui.account.loginActivateCode.LoginCodeActivity;
import com.jalrolix.myclip_androidtv.ui.account.logout.LogoutFragment;
import com.jalrolix.myclip_androidtv.ui.account.servicePack.ServicePackFragment;
import com.jalrolix.myclip_androidtv.ui.home.HomeActivity;
import com.jalrolix.myclip_androidtv.utils.DeviceInfo;
import com.jalrolix.myclip_androidtv.utils.UserSession;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AccountTest extends StandInTest {

    @Test
    public void loginAnswersDriveTheForm() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // An empty phone number is rejected before the password is looked at, so the phone warning
        // shows even though a password is given.
        submit(login, "", "x", null);
        assertEquals(login.getString(R.string.warning_empty_phonenumber), ShadowToast.getTextOfLatestToast());
        // With the phone filled in, the empty password is the next check and gets its own warning.
        submit(login, "0900000001", "", null);
        assertEquals(login.getString(R.string.warning_empty_password), ShadowToast.getTextOfLatestToast());

        // First wrong password: the server answers, and the form shows the invalid-login toast.
        submit(login, "0900000001", "wrong", null);
        waitFor(() -> login.getString(R.string.warning_login_invalid).equals(ShadowToast.getTextOfLatestToast()));
        // The second failure is seen through the toast count rather than the text, because the
        // text repeats: 2 validation toasts plus 2 invalid-login toasts make 4.
        submit(login, "0900000001", "wrong", null);
        waitFor(() -> ShadowToast.shownToastCount() == 4);
        // Two failures: the server now asks for the captcha, which the form shows with its image.
        submit(login, "0900000001", "secret12", null);
        // The captcha field is looked up once and read in the lambda, since the same view is
        // reused while the form changes.
        View captcha = login.findViewById(R.id.etCaptcha);
        // Both the field and a loaded image are required, so the check cannot pass on visibility
        // alone before the image request returns.
        waitFor(() -> captcha.getVisibility() == View.VISIBLE && ((SimpleDraweeView) login.findViewById(R.id.ivCatpcha)).getDrawable() != null);
        // An empty string, unlike null, makes `submit` clear the captcha field, so the form's own
        // empty-captcha check fires and no request goes out.
        submit(login, "0900000001", "secret12", "");
        assertEquals(login.getString(R.string.wraning_empty_captcha), ShadowToast.getTextOfLatestToast());

        // The code the server currently holds for this device, keyed by the guest bearer value.
        String shown = server.captchaCode(guest());
        // Picks a code sure to differ from the real one: "1111" if the server shows "0000",
        // otherwise "0000".
        submit(login, "0900000001", "secret12", "0000".equals(shown) ? "1111" : "0000");
        waitFor(() -> login.getString(R.string.warning_captcha_invalid).equals(ShadowToast.getTextOfLatestToast()));
        // A wrong captcha loads a new one.
        waitFor(() -> server.captchaCode(guest()) != null);
        // Uses the new code with the right password, so this try is the one that logs in.
        submit(login, "0900000001", "secret12", server.captchaCode(guest()));
        // On success the login screen finishes itself, returns RESULT_OK and stores the account
        // with its phone number in the session.
        waitFor(login::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        assertEquals("0900000001", UserSession.getInstance().getAccountInfo().getMsisdn());
    }

    @Test
    public void failedRequestsHideTheLoadingAndSaySo() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Turns off connectivity for the rest of the test, so the login request fails.
        goOffline();
        submit(login, "0900000001", "secret12", null);
        waitFor(() -> login.getString(R.string.offline_message).equals(ShadowToast.getTextOfLatestToast()));
        // The loading dialog opened for the request must be dismissed again once the failure
        // arrives.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // The code screen says so too, instead of failing without a word.
        int toasts = ShadowToast.shownToastCount();
        // The code screen asks for a code as it starts, so building it offline should add at least
        // one toast beyond the snapshot.
        Robolectric.buildActivity(LoginCodeActivity.class).setup();
        waitFor(() -> ShadowToast.shownToastCount() > toasts);
    }

    @Test
    public void fiveWrongPasswordsLockTheAccount() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Two plain wrong passwords, each answered with the invalid-login toast.
        for (int i = 0; i < 2; i++) wrongPassword(login, null);
        // The third try is asked for a captcha, which the form then shows.
        submit(login, "0900000001", "wrong", null);
        // Waits for both the visible field and a code on the server before the captcha loop reads
        // that code.
        waitFor(() -> login.findViewById(R.id.etCaptcha).getVisibility() == View.VISIBLE && server.captchaCode(guest()) != null);
        // Three more wrong passwords, each with a valid captcha. Together with the first two,
        // these are the five counted wrong passwords.
        for (int i = 0; i < 3; i++) {
            wrongPassword(login, server.captchaCode(guest()));
            // Each captcha serves one try; the refresh button fetches the next.
            login.findViewById(R.id.btnRefresh).performClick();
            waitFor(() -> server.captchaCode(guest()) != null);
        }
        // Even the correct password, with a valid captcha, is now refused with the lock toast, and
        // no session is stored.
        submit(login, "0900000001", "secret12", server.captchaCode(guest()));
        waitFor(() -> login.getString(R.string.wraning_account_lock).equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(UserSession.getInstance().isLoggedIn());
    }

    /**
     * Submits one wrong password and waits for a toast newer than the snapshot. It then requires
     * that toast to be the invalid-login one, so each try is answered before the next starts.
     */
    private static void wrongPassword(LoginActivity login, String captcha) {
        int toasts = ShadowToast.shownToastCount();
        submit(login, "0900000001", "wrong", captcha);
        waitFor(() -> ShadowToast.shownToastCount() > toasts);
        assertEquals(login.getString(R.string.warning_login_invalid), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void captchaRefreshesOnRequest() {
        // No captcha is asked for yet; the refresh button fetches one on request all the same.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.btnRefresh).performClick();
        waitFor(() -> server.captchaCode(guest()) != null);
        String first = server.captchaCode(guest());
        // Waits for the first image to load so that the second click does not overlap the first
        // fetch.
        waitFor(() -> ((SimpleDraweeView) login.findViewById(R.id.ivCatpcha)).getDrawable() != null);
        login.findViewById(R.id.btnRefresh).performClick();
        // A new code comes with each image (the same four digits again is a 1 in 10000 chance).
        waitFor(() -> !first.equals(server.captchaCode(guest())));
    }

    @Test
    public void tvCodeLoginPollsUntilActivated() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The TV-code button starts the code screen for a result, which is caught here rather than
        // launched.
        login.findViewById(R.id.bt_login_get_code).performClick();
        Intent codeScreen = shadowOf(login).getNextStartedActivityForResult().intent;
        assertEquals(LoginCodeActivity.class.getName(), codeScreen.getComponent().getClassName());

        // Builds the code screen from the very intent login sent, so any extras it carries are
        // kept.
        LoginCodeActivity code = Robolectric.buildActivity(LoginCodeActivity.class, codeScreen).setup().get();
        TextView shown = code.findViewById(R.id.tvActivateCode);
        // The activation code shown on screen is six characters long.
        waitFor(() -> shown.getText().length() == 6);
        // Two polls go by unanswered.
        elapse(11_000);
        // An already-true condition, used here and in `submit`, lets queued work run once before
        // the next step.
        waitFor(() -> true);
        // Nothing is activated yet, so the polls returned no login and the screen stays open.
        assertFalse(code.isFinishing());
        // Activating the shown code for a phone number lets the next poll return a logged-in
        // account.
        server.activateTvCode(shown.getText().toString(), "0900000001");
        waitFor(code::isFinishing);
        // The code screen ends with RESULT_OK and leaves the session logged in.
        assertEquals(Activity.RESULT_OK, shadowOf(code).getResultCode());
        assertTrue(UserSession.getInstance().isLoggedIn());
    }

    @Test
    public void accountShowsPhoneAndLogsOut() {
        logIn();
        HomeActivity home = home();
        // For a logged-in user, left menu position 4 opens the account page.
        LogoutFragment account = open(home, 4, LogoutFragment.class);
        assertEquals("0900000001", ((TextView) account.getView().findViewById(R.id.tvPhoneNumber)).getText().toString());
        account.getView().findViewById(R.id.btnLogout).performClick();
        // Logout first asks for confirmation; only the positive button goes on with it.
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(home::isFinishing);
        assertFalse(UserSession.getInstance().isLoggedIn());
        // After logout, home finishes and starts a fresh HomeActivity in its place.
        Intent again = shadowOf(home).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), again.getComponent().getClassName());
    }

    @Test
    public void aFailedLogoutKeepsTheSessionAndSaysSo() {
        logIn();
        HomeActivity home = home();
        LogoutFragment account = open(home, 4, LogoutFragment.class);
        // Going offline after the page is open makes only the logout request fail.
        goOffline();
        account.getView().findViewById(R.id.btnLogout).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> home.getString(R.string.offline_message).equals(ShadowToast.getTextOfLatestToast()));
        // The loading dialog is closed, and the session survives the failed logout.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(UserSession.getInstance().isLoggedIn());
    }

    @Test
    public void servicePacksRegisterOnlyWhenPayingAndCancel() {
        logIn();
        HomeActivity home = home();
        open(home, 4, LogoutFragment.class);
        // The account page has two submenu entries; the second one, index 1, opens the service
        // packs when it gets focus.
        waitFor(() -> ((RecyclerView) home.findViewById(R.id.rvExtendedMenu)).getChildCount() == 2);
        ((RecyclerView) home.findViewById(R.id.rvExtendedMenu)).getChildAt(1).requestFocus();
        waitFor(() -> content(home) instanceof ServicePackFragment);
        RecyclerView packs = content(home).getView().findViewById(R.id.rvPackage);
        waitFor(() -> packs.getChildCount() == 3);
        // Prices come formatted with a dot as the thousands separator and a per-day unit.
        assertEquals("3.000 VND/day", ((TextView) packs.getChildAt(0).findViewById(R.id.tvPrice)).getText().toString());

        // Pack 2 is refused while the account is not marked as paying on the server.
        confirm(packs, 2);
        waitFor(() -> "Your balance is too low to register this pack.".equals(ShadowToast.getTextOfLatestToast()));

        // Marking the number as paying on the server lets the same request succeed.
        server.setPaying("0900000001", true);
        confirm(packs, 2);
        waitFor(() -> "The pack is registered.".equals(ShadowToast.getTextOfLatestToast()));

        // Shown again, the pack is registered and can be cancelled.
        home.replaceContentFragment(new com.jalrolix.myclip_androidtv.ui.account.servicePack.ServicePackPresenter().getFragment(), null);
        // The fresh fragment's view and list may not exist yet, so both are checked before the
        // children are counted.
        waitFor(() -> content(home).getView() != null && ((RecyclerView) content(home).getView().findViewById(R.id.rvPackage)).getChildCount() == 3);
        RecyclerView again = content(home).getView().findViewById(R.id.rvPackage);
        // The registered marker shows on pack 2, and a confirmed click on it now cancels instead
        // of registering.
        assertEquals(View.VISIBLE, again.getChildAt(2).findViewById(R.id.llRegistered).getVisibility());
        confirm(again, 2);
        waitFor(() -> "The pack is cancelled.".equals(ShadowToast.getTextOfLatestToast()));
        // After cancelling, the list refreshes and the registered marker on pack 2 is hidden
        // again.
        waitFor(() -> again.getChildAt(2).findViewById(R.id.llRegistered).getVisibility() == View.GONE);
    }

    /**
     * Clicks a pack card and accepts the confirmation dialog it opens; nothing is sent without
     * that positive click.
     */
    private static void confirm(RecyclerView packs, int index) {
        packs.getChildAt(index).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    }

    /**
     * The key under which the server keeps captchas for a device that is not logged in: "Bearer "
     * followed by the device id.
     */
    private static String guest() {
        return "Bearer " + DeviceInfo.getInstance().getDeviceId();
    }

    /**
     * Fills the login form and presses the login button. A null captcha leaves that field as it
     * was, while an empty string clears it. Pending work runs before the click, so text watchers
     * have seen the new values.
     */
    private static void submit(LoginActivity login, String phone, String password, String captcha) {
        ((TextView) login.findViewById(R.id.et_login_phonenumber)).setText(phone);
        ((TextView) login.findViewById(R.id.et_login_code_password)).setText(password);
        if (captcha != null) ((TextView) login.findViewById(R.id.etCaptcha)).setText(captcha);
        waitFor(() -> true);
        login.findViewById(R.id.bt_login_account).performClick();
    }
}
