package com.jalrolix.myclip_androidtv.ui.setting.appInfo;

import com.jalrolix.myclip_androidtv.mvp.BasePresenter;
import com.jalrolix.myclip_androidtv.mvp.MvpContract;

public class AppInfoPresenter extends BasePresenter<AppInfoContract.View, AppInfoContract.Interactor> implements AppInfoContract.Presenter {

    @Override
    public MvpContract.ViewContract createView() {
        return newView();
    }

    @Override
    public MvpContract.InteractorContract createPresenter() {
        return createInteractor();
    }

    public AppInfoContract.View newView() {
        return new AppInfoFragment();
    }

    public AppInfoContract.Interactor createInteractor() {
        // The interactor keeps this presenter as its back-reference.
        return new AppInfoInteractor(this);
    }
}
