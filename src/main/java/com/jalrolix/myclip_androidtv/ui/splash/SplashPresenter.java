/*
 * Forwards splash actions: loadData goes to the interactor's fetchData, and navigateNext goes to
 * the view's openHome.
 */
package com.jalrolix.myclip_androidtv.ui.splash;

import com.jalrolix.myclip_androidtv.mvp.base.BaseViewPresenter;
import com.jalrolix.myclip_androidtv.mvp.base.MvpContract;

public class SplashPresenter extends BaseViewPresenter<SplashContract.View, SplashContract.Interactor> implements SplashContract.Presenter {
    @Override
    public MvpContract.SubscriptionHolder createSubscriptionHolder() {
        // The interactor also serves as the subscription holder, so getSubscriptionHolder() yields
        // the SplashInteractor that loadData calls.
        return createInteractor();
    }

    @Override
    public void loadData() {
        getSubscriptionHolder().fetchData();
    }

    @Override
    public void navigateNext() {
        getView().openHome();
    }

    public SplashContract.Interactor createInteractor() {
        return new SplashInteractor(this);
    }
}
