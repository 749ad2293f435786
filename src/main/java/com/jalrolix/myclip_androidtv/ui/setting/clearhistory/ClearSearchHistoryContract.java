package com.jalrolix.myclip_androidtv.ui.setting.clearhistory;

import com.jalrolix.myclip_androidtv.mvp.MvpContract;

/**
 * Roles are the fragment view, its presenter, and an interactor that decides which result message
 * to show.
 */
public interface ClearSearchHistoryContract {
	interface View2 extends MvpContract.ViewContract<Presenter2> {
		void showMessage(int messageRes);
	}

	interface Presenter2 extends MvpContract.FragmentContract<View2, Interactor> {
		void showMessage(int messageRes);

		void removeSearchHistory();
	}

	interface Interactor extends MvpContract.PresenterContract<Presenter2> {
		/**
		 * Reports the outcome through Presenter2.showMessage.
		 */
		void removeSearchHistory();
	}
}
