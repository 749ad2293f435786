/*
 * Holds the results presenter it is given through BaseInteractor and declares nothing else, so
 * getPresenter() is all it offers.
 */
package com.jalrolix.myclip_androidtv.ui.search.results;

import com.jalrolix.myclip_androidtv.mvp.BaseInteractor;

/**
 * Adds no behavior; it only binds the view through BasePresenter.
 */
public class SearchResultsInteractorImpl extends BaseInteractor<ResultsContract.ResultsPresenter>
        implements ResultsContract.ResultsInteractor {
    public SearchResultsInteractorImpl(ResultsContract.ResultsPresenter view) {
        super(view);
    }
}
