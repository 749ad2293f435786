package com.jalrolix.myclip_androidtv.ui.setting.videoSetting;

import com.jalrolix.myclip_androidtv.mvp.MvpContract;

/**
 * Roles for the video setting screen: View2 is the fragment, Presenter2 the activity, and
 * Interactor the non-UI side.
 */
public interface VideoSettingContract {

    interface View2 extends MvpContract.ViewContract<Presenter2> {
    }

    interface Interactor extends MvpContract.PresenterContract<Presenter2> {
    }

    interface Presenter2 extends MvpContract.FragmentContract<View2, Interactor> {
    }
}
