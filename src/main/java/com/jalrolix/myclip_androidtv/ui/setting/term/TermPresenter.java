/*
 * Wires up the terms screen: createView builds a new TermFragment, and createInteractor builds a
 * TermInteractor bound to this presenter.
 */
package com.jalrolix.myclip_androidtv.ui.setting.term;

import com.jalrolix.myclip_androidtv.mvp.BasePresenter;
import com.jalrolix.myclip_androidtv.mvp.MvpContract;

public class TermPresenter extends BasePresenter<TermContract.View, TermContract.Interactor>
		implements TermContract.Presenter {
	@Override
	public MvpContract.ViewContract createView() {
		return buildView();
	}

	@Override
	public MvpContract.InteractorContract createInteractor() {
		return buildInteractor();
	}

	public TermContract.View buildView() {
		return new TermFragment();
	}

	public TermContract.Interactor buildInteractor() {
		// Passes this presenter so the interactor can reach it through the base class.
		return new TermInteractor(this);
	}
}
