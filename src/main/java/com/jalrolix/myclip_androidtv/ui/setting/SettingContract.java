package com.jalrolix.myclip_androidtv.ui.setting;

import com.jalrolix.myclip_androidtv.mvp.MvpContract;

/**
 * Settings MVP contract. None of its roles adds methods beyond the base contracts.
 */
public interface SettingContract {
    interface SettingPresenter extends MvpContract.InteractorContract<SettingViewContract> {

    }

    interface SettingViewContract extends MvpContract.PresenterContract<SettingFragmentView, SettingPresenter> {

    }

    interface SettingFragmentView extends MvpContract.ViewContract<SettingViewContract> {

    }
}
