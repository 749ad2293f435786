package com.jalrolix.myclip_androidtv.ui.search.results;

import com.jalrolix.myclip_androidtv.mvp.BaseFragment;
import com.jalrolix.myclip_androidtv.mvp.MvpContract;

/**
 * Pairs SearchResultsFragment with SearchResultsPresenterImpl. Each create call builds a new
 * instance.
 */
public class SearchResultsScreen extends BaseFragment<ResultsContract.ResultsFragmentView, ResultsContract.ResultsPresenter>
        implements ResultsContract.ResultsViewContract {

    @Override
    public MvpContract.ViewContract createView() {
        return buildView();
    }

    @Override
    public MvpContract.PresenterContract createPresenter() {
        return buildPresenter();
    }

    public ResultsContract.ResultsFragmentView buildView() {
        return new SearchResultsFragment();
    }

    public ResultsContract.ResultsPresenter buildPresenter() {
        return new SearchResultsPresenterImpl(this);
    }
}
