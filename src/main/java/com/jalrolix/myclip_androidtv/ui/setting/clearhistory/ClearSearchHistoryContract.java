/*
 * Declares the roles for clearing search history. The presenter and the interactor both use the
 * name removeSearchHistory, and results come back up through showMessage.
 */
package com.jalrolix.myclip_androidtv.ui.setting.clearhistory;

import com.jalrolix.myclip_androidtv.mvp.MvpContract;

public interface ClearSearchHistoryContract {
	interface View extends MvpContract.ViewContract<Presenter> {
		void showMessage(int messageRes);
	}

	interface Presenter extends MvpContract.PresenterContract<View, Interactor> {
		/**
		 * Called by the interactor with a string resource id, which it forwards to the view.
		 */
		void showMessage(int messageRes);

		void removeSearchHistory();
	}

	interface Interactor extends MvpContract.InteractorContract<Presenter> {
		/**
		 * Reports the outcome through Presenter.showMessage.
		 */
		void removeSearchHistory();
	}
}
