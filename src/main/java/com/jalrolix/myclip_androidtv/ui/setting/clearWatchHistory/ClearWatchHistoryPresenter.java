/*
 * Relays between the watch history fragment and its interactor: removal requests go down to the
 * interactor, and message ids come back up to the view. createView and createInteractor supply the
 * concrete fragment and interactor through the build methods.
 */
package com.jalrolix.myclip_androidtv.ui.setting.clearWatchHistory;

import com.jalrolix.myclip_androidtv.mvp.BasePresenter;
import com.jalrolix.myclip_androidtv.mvp.MvpContract;

public class ClearWatchHistoryPresenter extends BasePresenter<ClearWatchHistoryContract.View, ClearWatchHistoryContract.Interactor>
		implements ClearWatchHistoryContract.Presenter {

	@Override
	public void showMessageRes(int messageRes) {
		getView().showMessage(messageRes);
	}

	@Override
	public void removeWatchHistory() {
		// getFragment is the interactor method that sends the removal request.
		getInteractor().getFragment();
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
	public ClearWatchHistoryContract.View buildView() {
		return new ClearWatchHistoryFragment();
	}

	public ClearWatchHistoryContract.Interactor buildInteractor() {
		return new ClearWatchHistoryInteractor(this);
	}
}
