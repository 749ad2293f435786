package com.jalrolix.myclip_androidtv.ui.splash;

import com.jalrolix.myclip_androidtv.mvp.base.MvpContract;

/**
 * Splash flow: the presenter asks the interactor to fetch settings, and the interactor calls
 * navigateNext, which makes the view open home.
 */
public interface SplashContract {

    interface View2 extends MvpContract.MvpView<Presenter2> {
        void openHome();
    }

    interface Interactor extends MvpContract.SubscriptionHolder<Presenter2> {
        void fetchData();
    }

    interface Presenter2 extends MvpContract.MvpPresenter<View2, Interactor> {
        void loadData();

        void navigateNext();
    }
}
