package com.jalrolix.myclip_androidtv.ui.setting.appInfo;

import com.jalrolix.myclip_androidtv.mvp.BaseFragment;
import com.jalrolix.myclip_androidtv.mvp.MvpContract;

public class AppInfoPresenter extends BaseFragment<AppInfoContract.View2, AppInfoContract.Interactor> implements AppInfoContract.Presenter2 {

    @Override
    public MvpContract.ViewContract createView() {
        // showUnauthorizedDialog returns a new AppInfoFragment on each call; no dialog is involved
        // here.
        return showUnauthorizedDialog();
    }

    @Override
    public MvpContract.PresenterContract createPresenter() {
        return createInteractor();
    }

    public AppInfoContract.View2 showUnauthorizedDialog() {
        return new AppInfoFragment();
    }

    public AppInfoContract.Interactor createInteractor() {
        // The interactor keeps this presenter as its back-reference.
        return new AppInfoInteractor(this);
    }
}
