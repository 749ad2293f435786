/*
 * Holds only the presenter reference passed to BaseInteractor and adds no behavior of its own.
 */
package com.jalrolix.myclip_androidtv.ui.setting.term;

import com.jalrolix.myclip_androidtv.mvp.BaseInteractor;

public class TermInteractor extends BaseInteractor<TermContract.Presenter> implements TermContract.Interactor {
	public TermInteractor(TermContract.Presenter presenter) {
		super(presenter);
	}
}
