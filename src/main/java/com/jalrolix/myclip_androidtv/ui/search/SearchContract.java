/*
 * Declares the contract for the search screen. Keyword and title input from the UI reaches the
 * presenter. The presenter asks the interactor to save keywords, load pages and run video or
 * channel searches. The interactor hands results back through the presenter's show methods, which
 * pass them to the view's append, clear and suggestion methods.
 */
package com.jalrolix.myclip_androidtv.ui.search;

import com.jalrolix.myclip_androidtv.mvp.MvpContract;
import com.jalrolix.myclip_androidtv.model.Content;
import com.jalrolix.myclip_androidtv.entity.WatchHistory;

import java.util.List;

public interface SearchContract {
    /**
     * The screen receives keywords and titles from the UI and forwards results to its
     * SearchView.
     */
    interface SearchPresenter extends MvpContract.PresenterContract<SearchView, SearchInteractor> {
        void showTitle(String title);
        void showVideos(List<Content> channels);
        void showChannels(List<Content> channels);
        void showPage(int page);
        void showSuggestions(List<WatchHistory> keywords);
        void showKeyword(String keyword);


    }

    interface SearchInteractor extends MvpContract.InteractorContract<SearchPresenter> {
        void saveKeyword(String keyword);
        void loadPage(int page);
        void searchVideos(String keyword);
        void searchChannels(String keyword);
    }

    /**
     * Results are appended, so the presenter clears the view before each new search.
     */
    interface SearchView extends MvpContract.ViewContract<SearchPresenter> {
        void clearResults();
        void showSuggestions(List<WatchHistory> keywords);
        void appendVideos(List<Content> data);
        void appendChannels(List<Content> data);
    }
}
