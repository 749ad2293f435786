package com.jalrolix.myclip_androidtv.ui.setting.term;

import com.jalrolix.myclip_androidtv.mvp.MvpContract;

/**
 * All roles are empty: the terms screen needs no calls between view, presenter and interactor.
 */
public interface TermContract {
	interface View2 extends MvpContract.ViewContract<Presenter2> {
	}

	interface Presenter2 extends MvpContract.FragmentContract<View2, Interactor> {
	}

	interface Interactor extends MvpContract.PresenterContract<Presenter2> {
	}
}
