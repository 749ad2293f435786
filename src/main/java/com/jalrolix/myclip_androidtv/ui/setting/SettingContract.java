/*
 * Declares the settings screen's contract, whose presenter, interactor and view add no operations
 * to the shared base contracts.
 */
package com.jalrolix.myclip_androidtv.ui.setting;

import com.jalrolix.myclip_androidtv.mvp.MvpContract;

public interface SettingContract {
    interface SettingInteractor extends MvpContract.InteractorContract<SettingPresenter> {

    }

    interface SettingPresenter extends MvpContract.PresenterContract<SettingView, SettingInteractor> {

    }

    interface SettingView extends MvpContract.ViewContract<SettingPresenter> {

    }
}
