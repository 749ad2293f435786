package com.jalrolix.myclip_androidtv.ui.setting.term;

import com.jalrolix.myclip_androidtv.base.fragment.mvp.BaseMvpPresenter;
import com.jalrolix.myclip_androidtv.mvp.MvpContract;

/**
 * Only builds TermFragment and TermInteractor and adds no screen-specific behaviour.
 */
public class TermPresenter extends BaseMvpPresenter
		implements TermContract.Presenter2 {
	@Override
	public MvpContract.ViewContract showUnauthorizedDialog() {
		return buildView();
	}

	@Override
	public MvpContract.PresenterContract createInteractor() {
		return buildInteractor();
	}

	public TermContract.View2 buildView() {
		return new TermFragment();
	}

	public TermContract.Interactor buildInteractor() {
		return new TermInteractor(this);
	}
}
