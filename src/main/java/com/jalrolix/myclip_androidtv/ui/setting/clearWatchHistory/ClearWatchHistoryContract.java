package com.jalrolix.myclip_androidtv.ui.setting.clearWatchHistory;

import com.jalrolix.myclip_androidtv.mvp.MvpContract;

/**
 * Roles are the fragment view, its presenter, and an interactor that sends the request and reports
 * back through the presenter.
 */
public interface ClearWatchHistoryContract {
	interface View2 extends MvpContract.ViewContract<Presenter2> {
		void showMessage(int messageRes);
	}

	interface Presenter2 extends MvpContract.FragmentContract<View2, Interactor> {
		void showMessageRes(int messageRes);

		void removeWatchHistory();
	}

	interface Interactor extends MvpContract.PresenterContract<Presenter2> {
		/**
		 * Sends the clear-watch-history request; see ClearWatchHistoryInteractor.
		 */
		void getFragment();
	}
}
