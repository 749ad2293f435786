/*
 * Turns a left-menu position into a title and a list of MenuCategory entries for the presenter's
 * onCategoriesLoaded. Positions 3 to 5 are filled at once from paired title and id string arrays,
 * chosen by login state. Position 0 gives an empty menu. Positions 1 and 2 load from
 * ContentRepository and also store the finished list in UserSession under the position. All
 * branches reuse one items list, so the object given to the presenter is the one the next call
 * clears and refills. Any other position within the title array only looks up the title and
 * returns with no callback.
 */
package com.jalrolix.myclip_androidtv.ui.extendedmenu;

import com.jalrolix.myclip.tv.R;
import com.jalrolix.myclip_androidtv.mvp.BaseInteractor;
import com.jalrolix.myclip_androidtv.model.Channel;
import com.jalrolix.myclip_androidtv.model.MenuCategory;
import com.jalrolix.myclip_androidtv.model.Vod;
import com.jalrolix.myclip_androidtv.network.content.ContentRepository;
import com.jalrolix.myclip_androidtv.utils.TrackingManager;
import com.jalrolix.myclip_androidtv.utils.UserSession;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds the sub-menu for the left-menu position chosen in the host. Every handled position clears
 * the shared items list, refills it and hands it to the view.
 */
public class ExtendedMenuRouterImpl extends BaseInteractor<ExtendedMenuContract.ExtendedMenuPresenter> implements ExtendedMenuContract.ExtendedMenuRouter {
    public static final String TAG = "f";

    /**
     * Cleared at the start of each handled position, before any request is made, and then refilled
     * in place.
     */
    private List<MenuCategory> items = new ArrayList<>();

    public ExtendedMenuRouterImpl(ExtendedMenuContract.ExtendedMenuPresenter extendedMenuPresenter) {
        super(extendedMenuPresenter);
    }

    @Override
    public void onPositionChanged(final int position) {
        // Reading resources needs the presenter's context to be non-null at this point.
        String[] homeLefttMenuTitle = getPresenter().getContext().getResources().getStringArray(R.array.home_left_menu_title);
        // The position indexes R.array.home_left_menu_title, so it must be below that array's
        // length or this throws.
        String title = homeLefttMenuTitle[position];
        // Position 3 fills the list only for logged-in users. Guests still get the title, with an
        // empty list.
        if (position == 3) {
            this.items.clear();
            if (UserSession.getInstance().isLoggedIn()) {
                String[] tilte = getPresenter().getContext().getResources().getStringArray(R.array.my_content);
                String[] id = getPresenter().getContext().getResources().getStringArray(R.array.mycontent_id);
                // Titles and ids are paired by index, so the id array must be at least as long as
                // the title array.
                for (int x = 0; x < tilte.length; x++) {
                    MenuCategory createCategory = new MenuCategory(tilte[x], id[x]);
                    this.items.add(createCategory);
                }
            }
            getPresenter().onCategoriesLoaded(title, items);
            return;
        }
        if (position == 4) {
            this.items.clear();
            String[] menu;
            String[] ids;
            // Positions 4 and 5 pick member or guest arrays by login state, with the same index
            // pairing.
            if (UserSession.getInstance().isLoggedIn()) {
                menu = getPresenter().getContext().getResources().getStringArray(R.array.account_member_menu);
                ids = getPresenter().getContext().getResources().getStringArray(R.array.account_member_ids);
            } else {
                menu = getPresenter().getContext().getResources().getStringArray(R.array.account_guest_menu);
                ids = getPresenter().getContext().getResources().getStringArray(R.array.account_guest_ids);
            }
            // The pairing is by index: entry x gets menu[x] and ids[x]. With three titles, ids
            // needs at least three entries.
            for (int x = 0; x < menu.length; x++) {
                MenuCategory createCategory = new MenuCategory(menu[x], ids[x]);
                this.items.add(createCategory);
            }
            getPresenter().onCategoriesLoaded(title, items);
            return;
        }
        if (position == 5) {
            this.items.clear();
            String[] setting;
            String[] ids;
            if (UserSession.getInstance().isLoggedIn()) {
                setting = getPresenter().getContext().getResources().getStringArray(R.array.setting_member_content);
                ids = getPresenter().getContext().getResources().getStringArray(R.array.setting_member_id);
            } else {
                setting = getPresenter().getContext().getResources().getStringArray(R.array.setting_guest_content);
                ids = getPresenter().getContext().getResources().getStringArray(R.array.setting_guest_id);

            }
            // Same index pairing as above: entry x takes setting[x] and ids[x].
            for (int x = 0; x < setting.length; x++) {
                MenuCategory createCategory = new MenuCategory(setting[x], ids[x]);
                this.items.add(createCategory);
            }
            getPresenter().onCategoriesLoaded(title, items);
            return;
        }
        // Positions 3 to 5 returned above, so this switch handles 0, 1 and 2. Other positions fall
        // through with no callback.
        switch (position) {
            case 0:
                // Position 0 sends an empty title and an empty list without making any request.
                this.items.clear();
                getPresenter().onCategoriesLoaded("", this.items);
                return;
            case 1:
                this.items.clear();

                // The list is cleared before the request, so the view never sees entries from the
                // previous position while loading.
                addDisposable(ContentRepository.getMoreChannels("category_parent")

                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(response -> {
                            // Loaded categories keep their cover image. The fixed entries added
                            // below are built without one.
                            for (Vod cont : response) {
                                MenuCategory menuCategory = new MenuCategory(cont.getName(), cont.getId(),cont.getCoverImage());
                                items.add(menuCategory);
                            }


                            // Resources are read only once the response arrives, so the context
                            // must still be there when the request finishes.
                            String[] extendedMenu = getPresenter().getContext().getResources().getStringArray(R.array.home_extended_menu);
                            String[] ids = getPresenter().getContext().getResources().getStringArray(R.array.home_id);

                            // The fixed menu entries go in front of the loaded categories
                            for (int x = 0; x < extendedMenu.length; x++) {
                                MenuCategory menuCategory = new MenuCategory(extendedMenu[x], ids[x]);
                                // Inserting at x keeps the fixed entries in resource order ahead
                                // of the loaded ones. For example, 2 fixed and 5 loaded give fixed
                                // at 0-1 and loaded at 2-6.
                                items.add(x, menuCategory);
                            }
                            // The list is stored in the session under this position before the
                            // view is told.
                            UserSession.getInstance().saveHomeMenu(position, items);
                            getPresenter().onCategoriesLoaded(title, items);
                        }, throwable -> handleError(throwable)));
                return;
            case 2:
                this.items.clear();
                // Guests get an empty list at once, with no followed-channels request.
                if (!UserSession.getInstance().isLoggedIn()) {
                    getPresenter().onCategoriesLoaded(title, items);
                } else
                    addDisposable(ContentRepository.getFollowedChannels(1000L, 0L)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(response -> {
                                // Each followed channel becomes an entry with its name, id and
                                // image, in response order.
                                for (Channel p : response) {
                                    MenuCategory menuCategory;
                                    menuCategory = new MenuCategory(p.getName(), p.getId(), p.getImageUrl());
                                    items.add(menuCategory);
                                }
                                UserSession.getInstance().saveHomeMenu(position, items);
                                // homeLefttMenuTitle[2] is the same value as title for this
                                // position.
                                getPresenter().onCategoriesLoaded(homeLefttMenuTitle[2], items);
                                // Tracking runs only after the view has the list.
                                TrackingManager.getInstance().trackFollowChannels(response);
                            }, throwable -> handleError(throwable)));
                return;


        }
    }
}
