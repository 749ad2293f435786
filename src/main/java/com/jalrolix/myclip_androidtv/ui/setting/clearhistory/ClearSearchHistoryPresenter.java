/*
 * Relays between the search history fragment and its interactor: removal requests go down to the
 * interactor, and message ids come back up to the view. createView and createInteractor supply the
 * concrete fragment and interactor through the build methods.
 */
package com.jalrolix.myclip_androidtv.ui.setting.clearhistory;

import com.jalrolix.myclip_androidtv.mvp.BasePresenter;
import com.jalrolix.myclip_androidtv.mvp.MvpContract;

public class ClearSearchHistoryPresenter extends BasePresenter<ClearSearchHistoryContract.View, ClearSearchHistoryContract.Interactor>
		implements ClearSearchHistoryContract.Presenter {

	@Override
	public void showMessage(int messageRes) {
		getView().showMessage(messageRes);
	}

	@Override
	public void removeSearchHistory() {
		// The interactor does the work synchronously, so the message reaches the view before this
		// call returns.
		getInteractor().removeSearchHistory();
	}

	@Override
	public MvpContract.ViewContract createView() {
		return buildView();
	}

	@Override
	public MvpContract.InteractorContract createInteractor() {
		return buildInteractor();
	}

	/**
	 * Returns a new fragment instance on each call.
	 */
	public ClearSearchHistoryContract.View buildView() {
		return new ClearSearchHistoryFragment();
	}

	public ClearSearchHistoryContract.Interactor buildInteractor() {
		return new ClearSearchHistoryInteractor(this);
	}
}
