/*
 * Presenter for the extended menu. selectCategory records a new position, clears the view, shows
 * loading and asks the interactor to load that position. When items arrive, onCategoriesLoaded
 * hides loading, shows them, and moves selection to the first item unless the load came from
 * refresh. refresh reloads selectedIndex with the refreshing flag set, so the current selection
 * stays put.
 */
package com.jalrolix.myclip_androidtv.ui.extendedmenu;

import com.jalrolix.myclip_androidtv.mvp.BasePresenter;
import com.jalrolix.myclip_androidtv.mvp.MvpContract;
import com.jalrolix.myclip_androidtv.model.MenuCategory;

import java.util.List;

/**
 * Host joining ExtendedMenuFragment and ExtendedMenuRouterImpl. It tracks the selected position
 * and whether the current load is a refresh.
 */
public class ExtendedMenuHost extends BasePresenter<ExtendedMenuContract.ExtendedMenuView, ExtendedMenuContract.ExtendedMenuRouter> implements ExtendedMenuContract.ExtendedMenuPresenter {
    public static final String TAG = "k";

    /**
     * Starts at -1, so the first selectCategory with any other position always goes ahead.
     */
    private int selectedIndex = -1;
    // Set while reloading the current menu, so the selection is not moved to the first item
    private boolean refreshing;

    @Override
    public void selectCategory(int position) {
        // Choosing the already-selected position does nothing, so there is no reload or view
        // reset.
        if (selectedIndex == position) {
            return;
        }
        selectedIndex = position;
        // A fresh selection is never a refresh, even when an earlier refresh left the flag set.
        refreshing = false;
        getView().clearCategories();
        getView().showLoading();
        releaseResources();
        getInteractor().onPositionChanged(position);
    }

    @Override
    public void loadCategory(String category) {
        getView().showMessage(category);
    }

    @Override
    public void onCategoriesLoaded(String message, List<MenuCategory> items) {
        getView().hideLoading();
        getView().showCategories(message, items, refreshing);
        // After a refresh the flag stays true until the next selectCategory, so later loads also
        // keep the selection.
        if (!refreshing) {
            getView().selectFirstCategory();
        }
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    @Override
    public int getMenuMode() {
        return this.selectedIndex;
    }

    @Override
    public MvpContract.ViewContract createView() {
        return newView();
    }

    @Override
    public MvpContract.InteractorContract createInteractor() {
        return newInteractor();
    }

    public ExtendedMenuContract.ExtendedMenuView newView() {
        return new ExtendedMenuFragment();
    }

    public ExtendedMenuContract.ExtendedMenuRouter newInteractor() {
        return new ExtendedMenuRouterImpl(this);
    }

    public void refresh() {
        refreshing = true;
        getInteractor().onPositionChanged(selectedIndex);

    }

    public boolean isViewFocused() {
        return ((ExtendedMenuFragment) getFragment()).isEmpty();
    }
}
