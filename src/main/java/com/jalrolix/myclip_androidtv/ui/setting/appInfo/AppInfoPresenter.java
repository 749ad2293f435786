/*
 * Presenter for the app info screen that supplies a new AppInfoFragment as its view and an
 * AppInfoInteractor wired back to itself.
 */
package com.jalrolix.myclip_androidtv.ui.setting.appInfo;

import com.jalrolix.myclip_androidtv.mvp.BasePresenter;
import com.jalrolix.myclip_androidtv.mvp.MvpContract;

public class AppInfoPresenter extends BasePresenter<AppInfoContract.View, AppInfoContract.Interactor> implements AppInfoContract.Presenter {

    @Override
    public MvpContract.ViewContract createView() {
        return newView();
    }

    /**
     * Returns a fresh fragment on each call.
     */
    public AppInfoContract.View newView() {
        return new AppInfoFragment();
    }

    @Override
    public AppInfoContract.Interactor createInteractor() {
        return new AppInfoInteractor(this);
    }
}
