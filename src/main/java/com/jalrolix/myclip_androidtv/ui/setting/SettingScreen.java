package com.jalrolix.myclip_androidtv.ui.setting;

import com.jalrolix.myclip_androidtv.mvp.BasePresenter;
import com.jalrolix.myclip_androidtv.mvp.MvpContract;

/**
 * Pairs SettingFragment with SettingPresenterImpl. Each create call returns a new instance.
 */
public class SettingScreen extends BasePresenter<SettingContract.SettingFragmentView, SettingContract.SettingPresenter>
        implements SettingContract.SettingViewContract {

    @Override
    public MvpContract.ViewContract createView() {
        return buildView();
    }

    @Override
    public MvpContract.InteractorContract createInteractor() {
        return buildInteractor();
    }

    public SettingContract.SettingFragmentView buildView() {
        return new SettingFragment();
    }

    public SettingContract.SettingPresenter buildInteractor() {
        return new SettingPresenterImpl(this);
    }
}
