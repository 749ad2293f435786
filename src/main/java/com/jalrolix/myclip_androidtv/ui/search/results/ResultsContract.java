package com.jalrolix.myclip_androidtv.ui.search.results;

import com.jalrolix.myclip_androidtv.mvp.MvpContract;
import com.jalrolix.myclip_androidtv.model.Content;

import java.util.List;

/**
 * Contract for the search results screen. The presenter and screen add no methods of their own.
 */
public interface ResultsContract {
    interface ResultsViewContract extends MvpContract.PresenterContract<ResultsFragmentView, ResultsPresenter> {

    }

    interface ResultsPresenter extends MvpContract.InteractorContract<ResultsViewContract> {

    }

    interface ResultsFragmentView extends MvpContract.ViewContract<ResultsViewContract> {
        /**
         * showResults replaces the rows with one row of data; clearResults empties them.
         */
        void showResults(List<Content> data);
        void clearResults();
    }
}
