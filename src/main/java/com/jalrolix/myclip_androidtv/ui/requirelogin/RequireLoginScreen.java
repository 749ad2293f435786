/*
 * Presenter for the login-required screen that also builds its parts. createView and
 * createInteractor return a new RequireLoginFragment and a new router bound back to this
 * presenter.
 */
package com.jalrolix.myclip_androidtv.ui.requirelogin;

import com.jalrolix.myclip_androidtv.mvp.BasePresenter;
import com.jalrolix.myclip_androidtv.mvp.MvpContract;

public class RequireLoginScreen extends BasePresenter<RequireLoginContract.View, RequireLoginContract.Router> implements RequireLoginContract.Presenter {
    @Override
    public MvpContract.ViewContract createView() {
        return newView();
    }

    @Override
    public MvpContract.InteractorContract createInteractor() {
        return createRouter();
    }

    public RequireLoginContract.View newView() {
        return new RequireLoginFragment();
    }

    public RequireLoginContract.Router createRouter() {
        return new RequireLoginRouter(this);
    }
}
