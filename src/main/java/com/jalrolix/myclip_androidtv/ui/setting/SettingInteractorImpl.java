/*
 * Keeps the settings presenter through BaseInteractor for getPresenter() and declares no requests
 * of its own.
 */
package com.jalrolix.myclip_androidtv.ui.setting;

import com.jalrolix.myclip_androidtv.mvp.BaseInteractor;

/**
 * Settings presenter with no behavior beyond BasePresenter.
 */
public class SettingInteractorImpl extends BaseInteractor<SettingContract.SettingPresenter>
        implements SettingContract.SettingInteractor {
    public SettingInteractorImpl(SettingContract.SettingPresenter view) {
        super(view);
    }
}
