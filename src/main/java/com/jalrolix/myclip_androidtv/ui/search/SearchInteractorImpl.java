/*
 * Serves the search screen's requests to its presenter: recent keywords are read from
 * SearchHistory and handed over at once, keywords are saved there, and video and channel searches
 * go through SearchRepository with the current authorization header. Network results reach
 * showVideos or showChannels on the main thread, and failures reach handleError. Each search
 * subscription is kept through addDisposable.
 */
package com.jalrolix.myclip_androidtv.ui.search;

import com.jalrolix.myclip_androidtv.mvp.BaseInteractor;
import com.jalrolix.myclip_androidtv.entity.WatchHistory;
import com.jalrolix.myclip_androidtv.search.SearchRepository;
import com.jalrolix.myclip_androidtv.storage.AuthManager;
import com.jalrolix.myclip_androidtv.storage.SearchHistory;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

/**
 * Presenter for the search screen. Suggestions come from local history; searches run on the io
 * scheduler and results come back on the main thread.
 */
public class SearchInteractorImpl extends BaseInteractor<SearchContract.SearchPresenter>
        implements SearchContract.SearchInteractor {


    /**
     * The presenter given here is what getPresenter() returns to every method below.
     */
    public SearchInteractorImpl(SearchContract.SearchPresenter view) {
        super(view);
    }

    @Override
    public void loadPage(int page) {
        // Read synchronously on the calling thread, then handed straight to the view.
        List<WatchHistory> keywords = SearchHistory.getRecentKeywords(page);
        SearchContract.SearchPresenter v = getPresenter();
        // Whatever SearchHistory returns for the page, an empty list included, goes to
        // showSuggestions.
        v.showSuggestions(keywords);
    }

    @Override
    public void saveKeyword(String keyword) {
        SearchHistory.saveKeyword(keyword);
    }

    /**
     * subscribeOn takes effect wherever it sits in the chain, so the request runs on the io
     * scheduler even though it is written after observeOn.
     */
    @Override
    public void searchVideos(String keyword) {
        // The token is read at call time, so each search uses the current login state.
        String token = AuthManager.getInstance().getAuthorizationHeader();
        // Registered through addDisposable so the screen's dispose() call before a new search can
        // cancel this request.
        addDisposable(
                SearchRepository.searchSuggestions(token,keyword)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io())
                        .subscribe(
                                data -> {
                                    getPresenter().showVideos(data);
                                },
                                error -> this.handleError(error)));
    }

    /**
     * Same flow as searchVideos, but through searchContent and delivering to showChannels.
     */
    @Override
    public void searchChannels(String keyword) {
        // The screen's searching flag is cleared only by showChannels or showError, so this
        // request must end in one of them.
        String token = AuthManager.getInstance().getAuthorizationHeader();
        addDisposable(
                SearchRepository.searchContent(token,keyword)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io())
                        .subscribe(
                                data -> {
                                    // Runs on the main thread because of observeOn, so the view
                                    // can be touched directly.
                                    getPresenter().showChannels(data);
                                },
                                error -> this.handleError(error)));
    }


}
