package com.jalrolix.myclip_androidtv.ui.setting;

import com.jalrolix.myclip_androidtv.mvp.BasePresenter;

/**
 * Settings presenter with no behavior beyond BasePresenter.
 */
public class SettingPresenterImpl extends BasePresenter<SettingContract.SettingViewContract>
        implements SettingContract.SettingPresenter {
    public SettingPresenterImpl(SettingContract.SettingViewContract view) {
        super(view);
    }
}
