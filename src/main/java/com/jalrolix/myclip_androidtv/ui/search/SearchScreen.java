/*
 * Runs a search from start to finish. A keyword or a title clears the view, shows loading, and
 * starts a video or channel search plus a page load. Results come back through showVideos and
 * showChannels, which hide loading and append to the view. A searching flag, set only by title
 * searches, blocks both kinds of search until channel results or an error arrive.
 */
package com.jalrolix.myclip_androidtv.ui.search;

import com.jalrolix.myclip_androidtv.mvp.BasePresenter;
import com.jalrolix.myclip_androidtv.mvp.MvpContract;
import com.jalrolix.myclip_androidtv.model.Content;
import com.jalrolix.myclip_androidtv.entity.WatchHistory;

import java.util.List;

public class SearchScreen extends BasePresenter<SearchContract.SearchView, SearchContract.SearchInteractor>
        implements SearchContract.SearchPresenter {

    // Set while a channel search runs; new searches are ignored until it ends or fails.
    private boolean searching = false;

    @Override
    public void showPage(int page) {
        // Forwards the page number unchanged to the interactor.
        getInteractor().loadPage(page);
    }

    @Override
    public void showError(int errorCode, String error) {
        // Clearing the flag here keeps a failed channel search from blocking every later search.
        searching = false;
        super.showError(errorCode, error);
    }

    @Override
    public void showKeyword(String keyword) {
        // Unlike showTitle, this path neither saves the keyword nor sets the searching flag.
        if (searching) {
            return;
        }
        getInteractor().dispose();
        getView().clearResults();
        getView().showLoading();
        getInteractor().searchVideos(keyword);
        showPage(5);
    }

    @Override
    public void showSuggestions(List<WatchHistory> keywords) {
        getView().showSuggestions(keywords);
    }

    @Override
    public void showTitle(String title) {
        if (searching) {
            return;
        }
        getInteractor().dispose();
        getView().clearResults();
        // The title is saved before the search starts, so it stays saved even if the search later
        // fails.
        getInteractor().saveKeyword(title);
        searching = true;
        getView().showLoading();
        getInteractor().searchChannels(title);
        showPage(5);
    }

    @Override
    public void showVideos(List<Content> data) {
        getView().hideLoading();
        getView().appendVideos(data);
    }

    @Override
    public void showChannels(List<Content> data) {
        getView().hideLoading();
        // Only channel results clear the flag; video results leave it as it was.
        searching = false;
        getView().appendChannels(data);
    }


    @Override
    public MvpContract.ViewContract createView() {
        return buildView();
    }


    @Override
    public MvpContract.InteractorContract createInteractor() {
        return buildInteractor();
    }

    public SearchContract.SearchView buildView() {
        return new SearchFragment();
    }

    public SearchContract.SearchInteractor buildInteractor() {
        return new SearchInteractorImpl(this);
    }
}
