/*
 * Shows one remove button that opens a confirmation dialog and, if the user agrees, asks the
 * presenter to clear search history. The presenter then calls showMessage to toast the success or
 * failure text. The listener is attached only after the superclass onViewCreated has run.
 */
package com.jalrolix.myclip_androidtv.ui.setting.clearhistory;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Toast;

import butterknife.BindView;

import com.beltelix.basetv.widgets.ConfirmDialog;
import com.beltelix.basetv.widgets.GemTextView;
import com.jalrolix.myclip.tv.R;
import com.jalrolix.myclip_androidtv.base.BaseFragment;

public class ClearSearchHistoryFragment extends BaseFragment<ClearSearchHistoryContract.Presenter>
		implements ClearSearchHistoryContract.View {

	@BindView(R.id.btnRemove)
	GemTextView btnRemove;

	/**
	 * Only the positive listener reaches the presenter, so choosing cancel leaves search history
	 * untouched.
	 */
	private void setupRemoveButton() {
		btnRemove.setOnClickListener(view ->
				ConfirmDialog
						.create(activity)
						.withTitleRes(R.string.remove_search_history)
						.withMessageRes(R.string.remove_search_history_messge)
						.withPositiveRes(R.string.text_agree)
						.withNegativeRes(R.string.text_cancel)
						.withPositiveListener(() -> getPresenter().removeSearchHistory())
						.show());
	}

	@Override
	public void showMessage(int messageRes) {
		// Resolves the id to text before toasting, so messageRes must name a string resource.
		Toast.makeText(getContext(), getString(messageRes), Toast.LENGTH_LONG).show();
	}

	@Override
	protected int getLayoutResId() {
		return R.layout.fragment_clear_search_history;
	}

	@Override
	public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Needs btnRemove to be non-null, so it runs after the superclass setup rather than before
		// it.
		setupRemoveButton();
	}
}
