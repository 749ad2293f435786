package com.jalrolix.myclip_androidtv.ui.setting.videoSetting;

import com.jalrolix.myclip_androidtv.base.fragment.mvp.FragmentMvpContract;

/**
 * Roles for the video setting screen: View2 is the fragment, Presenter2 the activity, and
 * Interactor the non-UI side.
 */
public interface VideoSettingContract {

    interface View2 extends FragmentMvpContract.ViewContract<Presenter2> {
    }

    interface Interactor extends FragmentMvpContract.PresenterContract<Presenter2> {
    }

    interface Presenter2 extends FragmentMvpContract.FragmentContract<View2, Interactor> {
    }
}
