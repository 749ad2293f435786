/*
 * Mediates between the category fragment and its repository. loadCategory shows a loading state
 * and picks either the home fetch or the category fetch. Results come back as showRows, appendRows
 * or showError, which hide loading where needed and forward to the view. Paging stops for good
 * once a page reports no more data.
 */
package com.jalrolix.myclip_androidtv.ui.category;

import com.jalrolix.myclip_androidtv.mvp.BasePresenter;
import com.jalrolix.myclip_androidtv.mvp.MvpContract;
import com.jalrolix.myclip_androidtv.model.Shelf;
import com.jalrolix.myclip_androidtv.ui.category.CategoryContract.CategoryPresenter;
import com.jalrolix.myclip_androidtv.ui.category.CategoryContract.CategoryRepository;
import com.jalrolix.myclip_androidtv.ui.category.CategoryContract.CategoryView;

import java.util.List;

public class CategoryPresenterImpl extends BasePresenter<CategoryView, CategoryRepository> implements CategoryPresenter {

    /**
     * Cleared by the first appendRows call with hasMore false and never set again. After that,
     * loadMore does nothing.
     */
    private boolean hasMore = true;
    private boolean loading = false;

    @Override
    public void loadMore(long lastId) {
        if (hasMore) {
            loading = true;
            getInteractor().fetchMore(lastId);
        }
    }

    @Override
    public void loadCategory(String key) {
        getView().showLoading();
        // This is an exact, case-sensitive match, unlike the fragment's paging check, which
        // ignores case.
        if ("home_web".equals(key)) {
            getInteractor().fetchHome();
        } else {
            getInteractor().fetchCategory(key);
        }
    }

    @Override
    public void showRows(List<Shelf> shelves) {
        getView().hideLoading();
        getView().setRows(shelves);
    }

    @Override
    public void appendRows(List<Shelf> shelves, boolean hasMore) {
        // A final page with no more data never reaches the view; only the flag changes.
        if (hasMore) {
            getView().addRows(shelves);
        } else {
            this.hasMore = false;
        }
    }

    @Override
    public void showError(String error) {
        getView().hideLoading();
        getView().showMessage(error);
    }

    @Override
    public MvpContract.ViewContract createView() {
        return newView();
    }

    @Override
    public MvpContract.InteractorContract createInteractor() {
        return newRepository();
    }

    public CategoryView newView() {
        return new CategoryFragment();
    }

    public CategoryRepository newRepository() {
        return new CategoryRepositoryImpl(this);
    }
}
