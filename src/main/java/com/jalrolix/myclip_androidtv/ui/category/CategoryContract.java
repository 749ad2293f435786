/*
 * Declares the three roles of the category screen. The view draws shelves as rows. The presenter
 * turns load requests and results into view calls. The repository fetches shelves and reports back
 * to the presenter. Paging runs view, then presenter.loadMore, then repository.fetchMore, then
 * presenter.appendRows, then view.addRows.
 */
package com.jalrolix.myclip_androidtv.ui.category;

import com.jalrolix.myclip_androidtv.model.Shelf;
import com.jalrolix.myclip_androidtv.mvp.MvpContract;

import java.util.List;

public interface CategoryContract {
    interface CategoryView extends MvpContract.ViewContract<CategoryPresenter> {
        void setRows(List<Shelf> collect);

        void addRows(List<Shelf> shelves);
    }

    interface CategoryPresenter extends MvpContract.PresenterContract<CategoryView, CategoryRepository> {
        void loadMore(long lastId);

        void loadCategory(String key);

        void showRows(List<Shelf> shelves);

        void appendRows(List<Shelf> shelves, boolean hasMore);

        void showError(String text);
    }

    interface CategoryRepository extends MvpContract.InteractorContract<CategoryPresenter> {
        void fetchMore(long lastId);

        void fetchCategory(String key);

        void fetchHome();
    }
}
