/*
 * Builds the left menu from a string array, turns focus or clicks on its items into a position,
 * and hands that position to ExtendedMenuHost, whose sub-menu fragment sits in
 * extendedMenuContainer. The host answers through onMenuItemSelected, which picks the fragment for
 * contentContainer from the mode, the chosen MenuCategory and the login state. The focus path, the
 * click path and restoreMenuFocus share selectedMenu, and its equality guard keeps repeated focus
 * events from reloading the sub-menu. Search skips the sub-menu and opens its screen at once.
 * After a successful login, the avatar and the current position load again.
 */
package com.jalrolix.myclip_androidtv.ui.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.beltelix.basetv.util.ImageLoader;
import com.facebook.drawee.view.SimpleDraweeView;
import com.jalrolix.myclip.tv.R;
import com.jalrolix.myclip_androidtv.base.BaseActivity;
import com.jalrolix.myclip_androidtv.model.MenuCategory;
import com.jalrolix.myclip_androidtv.mvp.base.MvpContract;
import com.jalrolix.myclip_androidtv.ui.account.AccountFragmentFactory;
import com.jalrolix.myclip_androidtv.ui.category.CategoryPresenterImpl;
import com.jalrolix.myclip_androidtv.ui.extendedmenu.ExtendedMenuHost;
import com.jalrolix.myclip_androidtv.ui.followedChannel.FollowedChannelFragment;
import com.jalrolix.myclip_androidtv.ui.followedChannel.FollowedChannelHost;
import com.jalrolix.myclip_androidtv.ui.requirelogin.RequireLoginScreen;
import com.jalrolix.myclip_androidtv.ui.search.SearchScreen;
import com.jalrolix.myclip_androidtv.ui.setting.SettingFragmentFactory;
import com.jalrolix.myclip_androidtv.ui.setting.SettingScreen;
import com.jalrolix.myclip_androidtv.ui.videorow.VideoRowPresenterImpl;
import com.jalrolix.myclip_androidtv.utils.AppConstants;
import com.jalrolix.myclip_androidtv.utils.DeviceInfo;
import com.jalrolix.myclip_androidtv.utils.UserSession;

import java.util.Arrays;

/**
 * Home screen: the left menu, the extended sub-menu of the chosen position, and the content that
 * the sub-menu's choice opens. The left menu's positions follow R.array.home_left_menu_title: home,
 * categories, followed channels, my content, account, settings, then search.
 */
public class HomeActivity extends BaseActivity {
    /**
     * Only a result with this code and RESULT_OK reloads the screen in onActivityResult.
     */
    private static final int LOGIN_REQUEST_CODE = 113;
    /**
     * Positions in the left menu counted without the avatar; menuItem() adds one to reach the
     * view, and onMenuItemSelected switches on the same values as menuMode.
     */
    private static final int MENU_HOME = 0;
    private static final int MENU_CATEGORIES = 1;
    private static final int MENU_FOLLOWED_CHANNELS = 2;
    private static final int MENU_MY_CONTENT = 3;
    private static final int MENU_ACCOUNT = 4;
    private static final int MENU_SETTINGS = 5;
    private static final int MENU_SEARCH = 6;

    /**
     * Set only in createContentFragment, so selectMenu, restoreMenuFocus and refreshExtendedMenu
     * rely on that having run first.
     */
    private ExtendedMenuHost extendedMenuHost;
    private ViewGroup llLeftMenu;
    private SimpleDraweeView ivAvatar;
    private View extendedMenuContainer;
    private View blackView;
    private View tvNoData;
    /**
     * -1 means no position, so the first selectMenu(MENU_HOME) is not skipped by the equality
     * guard; restoreMenuFocus sets it back to -1 to force a reload.
     */
    private int selectedMenu = -1;
    /**
     * Starts true; within this class, only the two accessors below read or change it.
     */
    private boolean firstLaunch = true;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_home;
    }

    /**
     * The sub-menu is this screen's first fragment; each call builds a new host.
     */
    @Override
    protected Fragment createContentFragment() {
        extendedMenuHost = new ExtendedMenuHost();
        return extendedMenuHost.getFragment();
    }

    @Override
    protected int getFragmentContainerId() {
        return R.id.extendedMenuContainer;
    }

    /**
     * Returns null: this screen keeps no presenter of its own.
     */
    @Override
    public MvpContract.MvpPresenter getPresenterInstance() {
        return null;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        llLeftMenu = findViewById(R.id.llLeftMenu);
        ivAvatar = findViewById(R.id.ivAvatar);
        extendedMenuContainer = findViewById(R.id.extendedMenuContainer);
        blackView = findViewById(R.id.darkOverlay);
        tvNoData = findViewById(R.id.tvNoData);

        // Each title becomes one item, and the item's index is the position passed to selectMenu,
        // so the array's order must match the MENU_ constants.
        String[] titles = getResources().getStringArray(R.array.home_left_menu_title);
        for (int i = 0; i < titles.length; i++) {
            // Inflated without attaching so that addView appends it after the avatar; item i ends
            // up as child i + 1.
            TextView item = (TextView) LayoutInflater.from(this).inflate(R.layout.item_left_menu, llLeftMenu, false);
            item.setText(titles[i]);
            final int position = i;
            // A click on the item already chosen does nothing, because selectMenu returns early
            // for the current position.
            item.setOnClickListener(view -> selectMenu(position));
            llLeftMenu.addView(item);
        }
        // A position is chosen when focus moves onto it. Focus that the window hands back after
        // the focused view went away (no old focus) chooses nothing.
        llLeftMenu.getViewTreeObserver().addOnGlobalFocusChangeListener((oldFocus, newFocus) -> {
            // Only focus landing on a direct child of the left menu counts; the minus one skips
            // the avatar, so the third child gives position 1, categories.
            if (oldFocus != null && newFocus != null && newFocus.getParent() == llLeftMenu) {
                selectMenu(llLeftMenu.indexOfChild(newFocus) - 1);
            }
        });
        loadAccountAvatar();
        // The sub-menu's view exists only once this screen has started.
        llLeftMenu.post(() -> {
            selectMenu(MENU_HOME);
            // Focus is requested after the selection, so when the focus listener passes position 0
            // it finds it already chosen and returns early.
            menuItem(MENU_HOME).requestFocus();
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        DeviceInfo.logScreenView(this);
    }

    private View menuItem(int position) {
        // The avatar is the left menu's first child.
        return llLeftMenu.getChildAt(position + 1);
    }

    /**
     * Repeated focus events on the same item stop here, so the sub-menu is not reloaded each time.
     */
    private void selectMenu(int position) {
        if (position == selectedMenu) {
            return;
        }
        selectedMenu = position;
        if (position == MENU_SEARCH) {
            // Search has no sub-menu; coming back to the same position later loads it again.
            extendedMenuHost.setSelectedIndex(-1);
            setExtendedMenuVisible(false);
            replaceContentFragment(new SearchScreen().getFragment(), null);
            return;
        }
        setExtendedMenuVisible(true);
        // The content area changes only later, when the host reports back through
        // onMenuItemSelected.
        extendedMenuHost.selectCategory(position);
    }

    /**
     * Called by the sub-menu once its choice has settled. The item is a MenuCategory, or null when
     * the sub-menu is empty.
     */
    public void onMenuItemSelected(Object item, int position, int menuMode) {
        MenuCategory category = (MenuCategory) item;
        boolean loggedIn = UserSession.getInstance().isLoggedIn();
        // A no-data message left from an earlier choice is cleared first; only the logged-in,
        // empty followed or my-content case shows it again below.
        setNoDataVisible(false);
        // If it is still null at the end, the content area is emptied; an empty account sub-menu
        // and any mode outside the switch lead there.
        Fragment content = null;
        switch (menuMode) {
            case MENU_HOME:
                // Home ignores the item and always opens the same category, HOME_WEB.
                content = new CategoryPresenterImpl().withArguments(arguments(AppConstants.IntentKeys.KEY_ID, AppConstants.CategoryConstants.HOME_WEB));
                break;
            case MENU_CATEGORIES:
                if (category == null) {
                    break;
                }
                // The fixed entries are video lists; the others are categories of rows.
                if (Arrays.asList(getResources().getStringArray(R.array.home_id)).contains(category.getId())) {
                    // Example: an id listed in R.array.home_id opens a VideoRowPresenterImpl under
                    // KEY_GET_MORE_ID; any other id opens CategoryPresenterImpl under KEY_ID.
                    content = new VideoRowPresenterImpl().withArguments(arguments(AppConstants.IntentKeys.KEY_GET_MORE_ID, category.getId()));
                } else {
                    content = new CategoryPresenterImpl().withArguments(arguments(AppConstants.IntentKeys.KEY_ID, category.getId()));
                }
                break;
            case MENU_FOLLOWED_CHANNELS:
            case MENU_MY_CONTENT:
                // The login check comes before the empty check, so a logged-out user gets
                // RequireLoginScreen even when the sub-menu has items; KEY_HOME_MENU tells that
                // screen which mode asked.
                if (!loggedIn) {
                    Bundle args = new Bundle();
                    args.putInt(AppConstants.IntentKeys.KEY_HOME_MENU, menuMode);
                    content = new RequireLoginScreen().withArguments(args);
                } else if (category == null) {
                    setNoDataVisible(true);
                } else if (menuMode == MENU_MY_CONTENT) {
                    content = new VideoRowPresenterImpl().withArguments(arguments(AppConstants.IntentKeys.KEY_GET_MORE_ID, category.getId()));
                } else {
                    Bundle args = arguments(AppConstants.IntentKeys.KEY_ID, category.getId());
                    args.putString(AppConstants.IntentKeys.KEY_TITLE, category.getName());
                    // The list id is NEW_OF_CHANNEL_PREFIX followed by the channel id.
                    args.putString(AppConstants.IntentKeys.KEY_GET_MORE_ID, AppConstants.ListPrefixes.NEW_OF_CHANNEL_PREFIX + category.getId());
                    args.putBoolean(AppConstants.IntentKeys.KEY_SHOW_CHANNEL_DETAIL, true);
                    FollowedChannelFragment channel = (FollowedChannelFragment) new FollowedChannelHost().withArguments(args);
                    replaceContentFragment(channel, null);
                    // The header (avatar, name, "see channel") stands over the channel's videos.
                    getSupportFragmentManager().executePendingTransactions();
                    channel.setChannelVisible(true);
                    // Returning here skips the final replace, which, with content still null,
                    // would remove the channel fragment just added.
                    return;
                }
                break;
            case MENU_ACCOUNT:
                // An empty account sub-menu empties the content area.
                content = category == null ? null : AccountFragmentFactory.createFragment(category.getId());
                break;
            case MENU_SETTINGS:
                // With no item, settings falls back to the SettingScreen fragment instead of an
                // empty area.
                content = category == null ? new SettingScreen().getFragment() : SettingFragmentFactory.createFragment(category.getId());
                break;
        }
        replaceContentFragment(content, null);
    }

    private static Bundle arguments(String key, String value) {
        Bundle args = new Bundle();
        args.putString(key, value);
        return args;
    }

    /**
     * Shows the fragment in the content area, or empties the area for null.
     */
    public void replaceContentFragment(Fragment fragment, String tag) {
        // Looked up only for the null case, to know whether there is anything to remove.
        Fragment current = getSupportFragmentManager().findFragmentById(R.id.contentContainer);
        if (fragment != null) {
            // commitAllowingStateLoss lets the change go through even after the activity's state
            // was saved, at the cost of losing it if that state is restored.
            getSupportFragmentManager().beginTransaction().replace(R.id.contentContainer, fragment, tag).commitAllowingStateLoss();
        } else if (current != null) {
            // A null fragment with an already empty area changes nothing.
            getSupportFragmentManager().beginTransaction().remove(current).commitAllowingStateLoss();
        }
    }

    public void setExtendedMenuVisible(boolean visible) {
        extendedMenuContainer.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public boolean isFirstLaunch() {
        return firstLaunch;
    }

    public void setFirstLaunch(boolean firstLaunch) {
        this.firstLaunch = firstLaunch;
    }

    /**
     * The dark layer over the screen while voice search listens.
     */
    public void setBlackViewVisible(boolean visible) {
        blackView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setNoDataVisible(boolean visible) {
        tvNoData.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Called from onCreate and after a login, so the avatar follows the current session.
     */
    public void loadAccountAvatar() {
        if (UserSession.getInstance().isLoggedIn()) {
            ImageLoader.loadImage(ivAvatar, UserSession.getInstance().getAccountInfo().getAvatarImage());
        } else {
            ivAvatar.setActualImageResource(R.drawable.ic_account_normal);
        }
    }

    public void refreshExtendedMenu() {
        extendedMenuHost.refresh();
    }

    /**
     * After a login: the avatar and the chosen position load again for the user, and focus goes
     * back to the left menu.
     */
    public void restoreMenuFocus() {
        loadAccountAvatar();
        int position = selectedMenu;
        // Clearing selectedMenu and the host's index gets past both guards, so selectMenu below
        // runs again for the same position. Example: at position 3, my content, a logged-out user
        // saw RequireLoginScreen; after login the same position loads and onMenuItemSelected now
        // shows the user's videos.
        selectedMenu = -1;
        extendedMenuHost.setSelectedIndex(-1);
        selectMenu(position);
        // Focus goes back to that position's item; the focus listener then finds it already chosen
        // and does nothing.
        menuItem(position).requestFocus();
    }

    /**
     * While the followed channel's videos have focus, up and down go through its fragment, as in
     * ChannelVideoActivity.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        Fragment content = getSupportFragmentManager().findFragmentById(R.id.contentContainer);
        if (content instanceof FollowedChannelFragment && content.getView().hasFocus()) {
            FollowedChannelFragment channel = (FollowedChannelFragment) content;
            // Up is consumed only when requestSeeChannelFocus() returns true, and down only while
            // isChildFocused() is true; every other case falls through to the default handling.
            if (keyCode == KeyEvent.KEYCODE_DPAD_UP && channel.requestSeeChannelFocus()
                    || keyCode == KeyEvent.KEYCODE_DPAD_DOWN && channel.isChildFocused()) {
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed login leaves the screen as it is.
        if (requestCode == LOGIN_REQUEST_CODE && resultCode == RESULT_OK) {
            restoreMenuFocus();
        }
    }
}
