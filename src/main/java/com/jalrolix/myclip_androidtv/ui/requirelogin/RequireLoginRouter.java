/*
 * Router for the login-required screen; it only hands its presenter to the shared interactor base.
 */
package com.jalrolix.myclip_androidtv.ui.requirelogin;

import com.jalrolix.myclip_androidtv.mvp.BaseInteractor;

public class RequireLoginRouter extends BaseInteractor<RequireLoginContract.Presenter> implements RequireLoginContract.Router {

    public RequireLoginRouter(RequireLoginContract.Presenter mainPresenter) {
        super(mainPresenter);
    }

}
