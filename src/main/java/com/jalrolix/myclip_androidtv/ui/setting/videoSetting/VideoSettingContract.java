package com.jalrolix.myclip_androidtv.ui.setting.videoSetting;

import com.jalrolix.myclip_androidtv.mvp.MvpContract;

/**
 * Roles for the video setting screen: View is the fragment, Presenter the presenter, and
 * Interactor the non-UI side.
 */
public interface VideoSettingContract {

    interface View extends MvpContract.ViewContract<Presenter> {
    }

    interface Interactor extends MvpContract.InteractorContract<Presenter> {
    }

    interface Presenter extends MvpContract.PresenterContract<View, Interactor> {
    }
}
