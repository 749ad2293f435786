/*
 * Wires the results screen: createView and createInteractor delegate to public build methods, so
 * overriding those methods swaps in other implementations.
 */
package com.jalrolix.myclip_androidtv.ui.search.results;

import com.jalrolix.myclip_androidtv.mvp.BasePresenter;
import com.jalrolix.myclip_androidtv.mvp.MvpContract;

/**
 * Pairs SearchResultsFragment with SearchResultsInteractorImpl. Each create call builds a new
 * instance.
 */
public class SearchResultsScreen extends BasePresenter<ResultsContract.ResultsView, ResultsContract.ResultsInteractor>
        implements ResultsContract.ResultsPresenter {

    @Override
    public MvpContract.ViewContract createView() {
        return buildView();
    }

    @Override
    public MvpContract.InteractorContract createInteractor() {
        return buildInteractor();
    }

    public ResultsContract.ResultsView buildView() {
        return new SearchResultsFragment();
    }

    public ResultsContract.ResultsInteractor buildInteractor() {
        // The interactor receives this presenter when it is built.
        return new SearchResultsInteractorImpl(this);
    }
}
