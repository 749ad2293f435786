/*
 * Declares the contract for the results screen. Only the view adds operations: showing a result
 * list and clearing it.
 */
package com.jalrolix.myclip_androidtv.ui.search.results;

import com.jalrolix.myclip_androidtv.mvp.MvpContract;
import com.jalrolix.myclip_androidtv.model.Content;

import java.util.List;

public interface ResultsContract {
    interface ResultsPresenter extends MvpContract.PresenterContract<ResultsView, ResultsInteractor> {

    }

    interface ResultsInteractor extends MvpContract.InteractorContract<ResultsPresenter> {

    }

    interface ResultsView extends MvpContract.ViewContract<ResultsPresenter> {
        void showResults(List<Content> data);
        void clearResults();
    }
}
