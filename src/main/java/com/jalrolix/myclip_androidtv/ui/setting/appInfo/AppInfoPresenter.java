package com.jalrolix.myclip_androidtv.ui.setting.appInfo;

import com.jalrolix.myclip_androidtv.mvp.BaseFragment;
import com.jalrolix.myclip_androidtv.mvp.MvpContract;

public class AppInfoPresenter extends BaseFragment<AppInfoContract.View, AppInfoContract.Interactor> implements AppInfoContract.Presenter {

    @Override
    public MvpContract.ViewContract createView() {
        return newView();
    }

    @Override
    public MvpContract.PresenterContract createPresenter() {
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
