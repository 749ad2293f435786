/*
 * Declares empty view, presenter and interactor roles for the app info screen, each typed to its
 * MVP counterparts.
 */
package com.jalrolix.myclip_androidtv.ui.setting.appInfo;

import com.jalrolix.myclip_androidtv.mvp.MvpContract;

public interface AppInfoContract {
    interface Interactor extends MvpContract.InteractorContract<Presenter> {
    }

    interface View extends MvpContract.ViewContract<Presenter> {
    }

    interface Presenter extends MvpContract.PresenterContract<View, Interactor> {
    }

}
