/*
 * Declares empty view, presenter and interactor roles for the terms screen; they only link the
 * three types together and add no methods.
 */
package com.jalrolix.myclip_androidtv.ui.setting.term;

import com.jalrolix.myclip_androidtv.mvp.MvpContract;

public interface TermContract {
	interface View extends MvpContract.ViewContract<Presenter> {
	}

	interface Presenter extends MvpContract.PresenterContract<View, Interactor> {
	}

	interface Interactor extends MvpContract.InteractorContract<Presenter> {
	}
}
