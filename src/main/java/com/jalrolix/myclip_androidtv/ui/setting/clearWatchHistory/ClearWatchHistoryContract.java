/*
 * Declares the view, presenter and interactor roles for clearing watch history: removal requests
 * travel down from the view, and a string resource id for the outcome travels back up.
 */
package com.jalrolix.myclip_androidtv.ui.setting.clearWatchHistory;

import com.jalrolix.myclip_androidtv.mvp.MvpContract;

public interface ClearWatchHistoryContract {
	interface View extends MvpContract.ViewContract<Presenter> {
		void showMessage(int messageRes);
	}

	interface Presenter extends MvpContract.PresenterContract<View, Interactor> {
		void showMessageRes(int messageRes);

		void removeWatchHistory();
	}

	interface Interactor extends MvpContract.InteractorContract<Presenter> {
		/**
		 * Starts the watch-history removal; the outcome arrives later, asynchronously, through
		 * Presenter.showMessageRes.
		 */
		void getFragment();
	}
}
