/*
 * Declares the router, presenter and view roles of the login-required screen, each typed against
 * the others through the shared contract bases.
 */
package com.jalrolix.myclip_androidtv.ui.requirelogin;

import com.jalrolix.myclip_androidtv.mvp.MvpContract;

public interface RequireLoginContract {
    interface Router extends MvpContract.InteractorContract<Presenter> {

    }

    interface Presenter extends MvpContract.PresenterContract<View, Router> {

    }

    interface View extends MvpContract.ViewContract<Presenter> {

    }
}
