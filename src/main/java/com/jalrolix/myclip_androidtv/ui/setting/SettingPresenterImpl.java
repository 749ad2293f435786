package com.jalrolix.myclip_androidtv.ui.setting;

import com.jalrolix.myclip_androidtv.mvp.BaseInteractor;

/**
 * Settings presenter with no behavior beyond BasePresenter.
 */
public class SettingPresenterImpl extends BaseInteractor<SettingContract.SettingViewContract>
        implements SettingContract.SettingPresenter {
    public SettingPresenterImpl(SettingContract.SettingViewContract view) {
        super(view);
    }
}
