/*
 * Declares the extended menu's MVP roles as nested interfaces. The view shows a titled category
 * list, clears it or selects the first entry. The presenter loads categories by title, takes
 * loaded lists with a tag, reports the menu mode and selects by position. The router reports
 * position changes.
 */
package com.jalrolix.myclip_androidtv.ui.extendedmenu;

import com.jalrolix.myclip_androidtv.mvp.MvpContract;
import com.jalrolix.myclip_androidtv.model.MenuCategory;

import java.util.List;

/**
 * Defines all contracts within the Extended Menu module.
 */
public interface ExtendedMenuContract {

    interface ExtendedMenuRouter extends MvpContract.InteractorContract<ExtendedMenuPresenter> {

        void onPositionChanged(int position);
    }

    interface ExtendedMenuPresenter extends MvpContract.PresenterContract<ExtendedMenuView, ExtendedMenuRouter> {

        void loadCategory(String title);

        void onCategoriesLoaded(String tag, List<MenuCategory> categories);

        int getMenuMode();

        void selectCategory(int position);
    }

    interface ExtendedMenuView extends MvpContract.ViewContract<ExtendedMenuPresenter> {

        void showCategories(String title, List<MenuCategory> data, boolean preSelected);

        void selectFirstCategory();

        void clearCategories();
    }
}
