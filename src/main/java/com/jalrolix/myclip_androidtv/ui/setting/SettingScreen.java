/*
 * Wires the settings screen: createView and createInteractor delegate to public build methods, so
 * overriding those methods swaps the view or interactor implementation.
 */
package com.jalrolix.myclip_androidtv.ui.setting;

import com.jalrolix.myclip_androidtv.mvp.BasePresenter;
import com.jalrolix.myclip_androidtv.mvp.MvpContract;

/**
 * Pairs SettingFragment with SettingInteractorImpl. Each create call returns a new instance.
 */
public class SettingScreen extends BasePresenter<SettingContract.SettingView, SettingContract.SettingInteractor>
        implements SettingContract.SettingPresenter {

    @Override
    public MvpContract.ViewContract createView() {
        return buildView();
    }

    @Override
    public MvpContract.InteractorContract createInteractor() {
        return buildInteractor();
    }

    public SettingContract.SettingView buildView() {
        return new SettingFragment();
    }

    public SettingContract.SettingInteractor buildInteractor() {
        // The interactor receives this presenter at construction.
        return new SettingInteractorImpl(this);
    }
}
