/*
 * Robolectric tests that drive the home screen's settings pages through their views and check the
 * toasts, stored values and server state each action leaves. A test builds HomeActivity with
 * home() and reaches a page in one of two ways: with open and the SETTINGS position, or with pick,
 * which focuses an entry of the settings side menu. It then finds views by id and acts on them.
 * Results that arrive later are awaited with waitFor rather than asserted at once.
 */
package com.jalrolix.myclip_androidtv.ui.setting;

import android.app.AlertDialog;
import android.os.Build;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.jalrolix.myclip.tv.R;
import com.jalrolix.myclip_androidtv.StandInTest;
import com.jalrolix.myclip_androidtv.storage.SearchHistory;
import com.jalrolix.myclip_androidtv.ui.home.HomeActivity;
import com.jalrolix.myclip_androidtv.ui.setting.appInfo.AppInfoFragment;
import com.jalrolix.myclip_androidtv.ui.setting.changePassword.ChangePasswordFragment;
import com.jalrolix.myclip_androidtv.ui.setting.clearWatchHistory.ClearWatchHistoryFragment;
import com.jalrolix.myclip_androidtv.ui.setting.clearhistory.ClearSearchHistoryFragment;
import com.jalrolix.myclip_androidtv.ui.setting.term.TermFragment;
import com.jalrolix.myclip_androidtv.ui.setting.videoSetting.VideoSettingFragment;
import com.jalrolix.myclip_androidtv.ui.videorow.VideoListFragment;
import com.jalrolix.myclip_androidtv.utils.DeviceInfo;
import com.jalrolix.myclip_androidtv.utils.UserSession;
import com.jalrolix.myclip_androidtv.model.Terms;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class SettingsTest extends StandInTest {
    /**
     * Home menu position handed to open to reach the settings pages; pick starts from it too.
     */
    private static final int SETTINGS = 5;

    @Test
    public void clearWatchHistoryEmptiesTheHistoryGrid() {
        logIn();
        HomeActivity home = home();
        ClearWatchHistoryFragment clear = open(home, SETTINGS, ClearWatchHistoryFragment.class);
        confirm(clear.getView().findViewById(R.id.btnRemove));
        // The success toast is awaited, not asserted, so the removal has finished before the
        // history page at menu position 3 is opened and checked.
        waitFor(() -> home.getString(R.string.remove_watch_history_success).equals(ShadowToast.getTextOfLatestToast()));
        VideoListFragment history = open(home, 3, VideoListFragment.class);
        // Waiting for tvNoData to show keeps the size check from running before the page has
        // settled on an empty list.
        waitFor(() -> home.findViewById(R.id.tvNoData).getVisibility() == View.VISIBLE);
        assertEquals(0, history.getAdapter().size());
    }

    @Test
    public void clearSearchHistoryEmptiesTheStore() {
        // Saved before home() and with no logIn, so clearing search history is expected to work
        // without an account.
        SearchHistory.saveKeyword("news");
        HomeActivity home = home();
        ClearSearchHistoryFragment clear = open(home, SETTINGS, ClearSearchHistoryFragment.class);
        confirm(clear.getView().findViewById(R.id.btnRemove));
        // Asserted at once, unlike the watch-history toast, so this removal must be done by the
        // time confirm returns.
        assertEquals(home.getString(R.string.remove_search_history_success), ShadowToast.getTextOfLatestToast());
        assertTrue(SearchHistory.getRecentKeywords(10).isEmpty());
    }

    @Test
    public void changePasswordChecksFieldsThenTheServerAnswers() {
        logIn();
        HomeActivity home = home();
        // With a logged-in session, entry 3 is the change-password page.
        // appInfoShowsVersionAndDevice, which does not log in, finds app info at the same
        // position.
        ChangePasswordFragment change = pick(home, 3, ChangePasswordFragment.class);
        View view = change.getView();
        set(view, R.id.etOldPassword, "short");
        // The 5-character "short" is refused on btnNext. The 9-character "wrongpass" and the
        // 8-character "secret12" later pass, so the minimum length lies between 6 and 8.
        click(view, R.id.btnNext);
        assertEquals(home.getString(R.string.warning_password_length), ShadowToast.getTextOfLatestToast());

        set(view, R.id.etOldPassword, "wrongpass");
        click(view, R.id.btnNext);
        set(view, R.id.etNewPassword, "wrongpass");
        click(view, R.id.btnSubmit);
        assertEquals(home.getString(R.string.warning_same_new_password), ShadowToast.getTextOfLatestToast());
        set(view, R.id.etNewPassword, "newsecret");
        set(view, R.id.etConfirmNewPassword, "newsecre7");
        // The confirmation differs from the new password only in its last character, which is
        // enough for the mismatch warning.
        click(view, R.id.btnSubmit);
        assertEquals(home.getString(R.string.warning_password_not_matched), ShadowToast.getTextOfLatestToast());

        set(view, R.id.etConfirmNewPassword, "newsecret");
        set(view, R.id.etCaptcha, "x");
        // With every other field valid, the made-up captcha "x" is refused.
        submitAndWait(view, R.string.warning_captcha_invalid);

        // The code is read from the server under this account's header once it has one, so the
        // next submit carries a captcha the server accepts.
        waitFor(() -> server.captchaCode(header()) != null);
        set(view, R.id.etCaptcha, server.captchaCode(header()));
        submitAndWait(view, R.string.warning_invalid_old_password);
        // A wrong old password sends the form back to step one, where the old password must be
        // entered again.
        assertEquals(View.VISIBLE, view.findViewById(R.id.llStep1).getVisibility());

        set(view, R.id.etOldPassword, "secret12");
        click(view, R.id.btnNext);
        waitFor(() -> server.captchaCode(header()) != null);
        set(view, R.id.etCaptcha, server.captchaCode(header()));
        submitAndWait(view, R.string.change_password_success);
        assertEquals("", ((TextView) view.findViewById(R.id.etNewPassword)).getText().toString());
    }

    @Test
    public void termsShowTheSettingsText() {
        Terms terms = new Terms();
        terms.setContent("<p>Be kind.</p>");
        // Saved before home(), so the terms page finds this content when it is built.
        UserSession.getInstance().saveAppSettings(terms);
        TermFragment term = pick(home(), 2, TermFragment.class);
        // The markup must be gone from the shown text. trim allows for whitespace that rendering a
        // paragraph can leave around it.
        assertEquals("Be kind.", ((TextView) term.getView().findViewById(R.id.tvContent)).getText().toString().trim());
    }

    @Test
    public void videoQualityChoiceIsKept() {
        HomeActivity home = home();
        VideoSettingFragment quality = pick(home, 1, VideoSettingFragment.class);
        RecyclerView list = quality.getView().findViewById(R.id.rvQuality);
        // Four quality rows are listed, and with nothing chosen yet the first is selected.
        waitFor(() -> list.getChildCount() == 4);
        assertTrue(list.getChildAt(0).isSelected());
        list.getChildAt(2).performClick();
        assertEquals(720, UserSession.getInstance().getInt(UserSession.VIDEO_QUALITY_KEY));

        // Position 0 leaves settings, so the video page is built again from the stored choice.
        open(home, 0, Fragment.class);
        // Opening settings may land straight on the video page; otherwise its menu entry 1 is
        // picked. Either way the rebuilt list must mark row 2 and not row 0.
        VideoSettingFragment again = open(home, SETTINGS, Fragment.class) instanceof VideoSettingFragment
                ? (VideoSettingFragment) content(home) : pick(home, 1, VideoSettingFragment.class);
        RecyclerView shown = again.getView().findViewById(R.id.rvQuality);
        waitFor(() -> shown.getChildCount() == 4 && shown.getChildAt(2).isSelected());
        assertTrue(!shown.getChildAt(0).isSelected());
    }

    @Test
    public void appInfoShowsVersionAndDevice() {
        AppInfoFragment info = pick(home(), 3, AppInfoFragment.class);
        assertEquals("1.1.5", ((TextView) info.getView().findViewById(R.id.tvAppVersion)).getText().toString());
        assertEquals(Build.MODEL, ((TextView) info.getView().findViewById(R.id.tvDevice)).getText().toString());
    }

    /** Opens the settings menu and picks its entry at this position. */
    private static <T extends Fragment> T pick(HomeActivity home, int entry, Class<T> type) {
        open(home, SETTINGS, Fragment.class);
        RecyclerView menu = home.findViewById(R.id.rvExtendedMenu);
        // childCount must exceed entry because entry is an index: entry 3 needs four rows.
        waitFor(() -> menu.getChildCount() > entry);
        // Focus, not a click, is what swaps the page shown beside the menu.
        menu.getChildAt(entry).requestFocus();
        waitFor(() -> type.isInstance(content(home)));
        return type.cast(content(home));
    }

    private static void confirm(View button) {
        button.performClick();
        // The button must open an AlertDialog; the latest one shown is the one accepted.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> !dialog.isShowing());
    }

    /** Clicks, then lets the click's debounce end before the next one. */
    private static void click(View view, int id) {
        view.findViewById(id).performClick();
        waitFor(() -> true);
    }

    private static void set(View view, int id, String text) {
        ((TextView) view.findViewById(id)).setText(text);
    }

    private void submitAndWait(View view, int message) {
        click(view, R.id.btnSubmit);
        // Waits for this exact text to be the latest toast, so an earlier toast with other text
        // does not end the wait. If the same text is already the latest, it returns at once.
        waitFor(() -> view.getContext().getString(message).equals(ShadowToast.getTextOfLatestToast()));
    }

    private static String header() {
        // The server is asked for the captcha issued under this value, so it must carry the
        // current session's access token.
        return "Bearer " + UserSession.getInstance().getAccountInfo().getAccessToken();
    }
}
