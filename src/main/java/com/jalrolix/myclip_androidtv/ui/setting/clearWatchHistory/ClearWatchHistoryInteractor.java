/*
 * Sends the request to clear watch history and reports the outcome to the presenter as a string
 * resource id. The work is subscribed on the io scheduler and its result is observed on the
 * Android main thread. The subscription is handed to addDisposable so the base class keeps track
 * of it.
 */
package com.jalrolix.myclip_androidtv.ui.setting.clearWatchHistory;

import com.jalrolix.myclip.tv.R;
import com.jalrolix.myclip_androidtv.mvp.BaseInteractor;
import com.jalrolix.myclip_androidtv.utils.ResponseHandler;
import com.jalrolix.myclip_androidtv.network.content.ContentRepository;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class ClearWatchHistoryInteractor extends BaseInteractor<ClearWatchHistoryContract.Presenter> implements
		ClearWatchHistoryContract.Interactor {
	public ClearWatchHistoryInteractor(ClearWatchHistoryContract.Presenter presenter) {
		super(presenter);
	}

	@Override
	public void getFragment() {
		// ResponseHandler decides from the response whether it succeeded; either way the presenter
		// receives a message id, success or fail.
		addDisposable(
				ContentRepository.clearWatchHistory()
						.subscribeOn(Schedulers.io())
						.observeOn(AndroidSchedulers.mainThread())
						.subscribe(response -> ResponseHandler.handleResponse(response,
								new ResponseHandler.ResponseCallback() {
									@Override
									public void onSuccess() {
										getPresenter().showMessageRes(R.string.remove_watch_history_success);
									}

									@Override
									public void onError(int error, String message) {
										getPresenter().showMessageRes(R.string.remove_watch_history_fail);
									}
								}), throwable -> handleError(throwable)));

	}
}
