/*
 * Clears stored search history synchronously on the calling thread and reports success or failure
 * to the presenter as a string resource id.
 */
package com.jalrolix.myclip_androidtv.ui.setting.clearhistory;

import com.jalrolix.myclip.tv.R;
import com.jalrolix.myclip_androidtv.mvp.BaseInteractor;
import com.jalrolix.myclip_androidtv.storage.SearchHistory;

public class ClearSearchHistoryInteractor extends BaseInteractor<ClearSearchHistoryContract.Presenter>
		implements ClearSearchHistoryContract.Interactor {
	public ClearSearchHistoryInteractor(ClearSearchHistoryContract.Presenter presenter) {
		super(presenter);
	}

	@Override
	public void removeSearchHistory() {
		// The boolean returned by clearHistory picks between the success message and the fail
		// message.
		if (SearchHistory.clearHistory()) {
			getPresenter().showMessage(R.string.remove_search_history_success);
		} else {
			getPresenter().showMessage(R.string.remove_search_history_fail);
		}
	}
}
