package com.jalrolix.myclip_androidtv.ui.setting.clearWatchHistory;

import com.jalrolix.myclip_androidtv.mvp.BaseFragment;
import com.jalrolix.myclip_androidtv.mvp.MvpContract;

/**
 * Wires the clear-watch-history screen: it builds the fragment and interactor and forwards
 * messages from the interactor to the view.
 */
public class ClearWatchHistoryPresenter extends BaseFragment<ClearWatchHistoryContract.View2, ClearWatchHistoryContract.Interactor>
		implements ClearWatchHistoryContract.Presenter2 {

	@Override
	public void showMessageRes(int messageRes) {
		((ClearWatchHistoryContract.View2) getView()).showMessage(messageRes);
	}

	/**
	 * The cast requires dispose() to return a ClearWatchHistoryContract.Interactor, otherwise it
	 * throws ClassCastException.
	 */
	@Override
	public void removeWatchHistory() {
		((ClearWatchHistoryContract.Interactor) dispose()).getFragment();
	}

	@Override
	public MvpContract.ViewContract createView() {
		return buildView();
	}

	@Override
	public MvpContract.PresenterContract createPresenter() {
		return buildInteractor();
	}

	public ClearWatchHistoryContract.View2 buildView() {
		return new ClearWatchHistoryFragment();
	}

	public ClearWatchHistoryContract.Interactor buildInteractor() {
		// Passing this lets the interactor report results through showMessageRes.
		return new ClearWatchHistoryInteractor(this);
	}
}
