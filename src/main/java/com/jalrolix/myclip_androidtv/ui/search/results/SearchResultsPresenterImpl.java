package com.jalrolix.myclip_androidtv.ui.search.results;

import com.jalrolix.myclip_androidtv.mvp.BaseInteractor;

/**
 * Adds no behavior; it only binds the view through BasePresenter.
 */
public class SearchResultsPresenterImpl extends BaseInteractor<ResultsContract.ResultsViewContract>
        implements ResultsContract.ResultsPresenter {
    public SearchResultsPresenterImpl(ResultsContract.ResultsViewContract view) {
        super(view);
    }
}
