package com.jalrolix.myclip_androidtv.ui.search.results;

import com.jalrolix.myclip_androidtv.mvp.BasePresenter;
import com.jalrolix.myclip_androidtv.mvp.MvpContract;

/**
 * Pairs SearchResultsFragment with SearchResultsPresenterImpl. Each create call builds a new
 * instance.
 */
public class SearchResultsScreen extends BasePresenter<ResultsContract.ResultsFragmentView, ResultsContract.ResultsPresenter>
        implements ResultsContract.ResultsViewContract {

    @Override
    public MvpContract.ViewContract createView() {
        return buildView();
    }

    @Override
    public MvpContract.InteractorContract createInteractor() {
        return buildInteractor();
    }

    public ResultsContract.ResultsFragmentView buildView() {
        return new SearchResultsFragment();
    }

    public ResultsContract.ResultsPresenter buildInteractor() {
        return new SearchResultsPresenterImpl(this);
    }
}
