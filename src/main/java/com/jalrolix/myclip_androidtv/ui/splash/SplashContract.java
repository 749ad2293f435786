/*
 * Declares the splash roles: the presenter's loadData reaches the interactor's fetchData, whose
 * outcome comes back through navigateNext to the view's openHome.
 */
package com.jalrolix.myclip_androidtv.ui.splash;

import com.jalrolix.myclip_androidtv.mvp.base.MvpContract;

public interface SplashContract {

    interface View extends MvpContract.MvpView<Presenter> {
        void openHome();
    }

    interface Interactor extends MvpContract.SubscriptionHolder<Presenter> {
        void fetchData();
    }

    interface Presenter extends MvpContract.MvpPresenter<View, Interactor> {
        void loadData();

        void navigateNext();
    }
}
