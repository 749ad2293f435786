package com.jalrolix.myclip_androidtv.ui.account.servicePack;

import com.jalrolix.myclip_androidtv.mvp.BasePresenter;
import com.jalrolix.myclip_androidtv.model.PriceOption;

import java.util.List;

/**
 * Casts getView and getModel to this screen's contracts. This holds because createView and
 * createModel return those types.
 */
public class ServicePackPresenter extends BasePresenter
        implements ServicePackContract.PresenterContract {
    @Override
    public void registerPackage(PriceOption packages) {
        ((ServicePackContract.ModelContract) getModel()).registerPackage(packages);
    }

    @Override
    public void onMessage(String message) {
        ((ServicePackContract.ViewContract) getView()).showHtmlMessage(message);
    }

    @Override
    public void onPackagesLoaded(List<PriceOption> packagesList) {
        ((ServicePackContract.ViewContract) getView()).getViewContext();
        ((ServicePackContract.ViewContract) getView()).showPackages(packagesList);
    }

    @Override
    public void cancelPackage(PriceOption packages) {
        ((ServicePackContract.ModelContract) getModel()).cancelPackage(packages);
    }

    @Override
    public void onUpdatedMessage(String message) {
        ((ServicePackContract.ViewContract) getView()).showUpdatedMessage(message);
    }

    @Override
    public void loadData() {
        ((ServicePackContract.ViewContract) getView()).getFragment();
        ((ServicePackContract.ModelContract) getModel()).fetchPackages();
    }

    /**
     * Each call creates a new fragment.
     */
    @Override
    public ServicePackContract.ViewContract createView() {
        return new ServicePackFragment();
    }

    @Override
    public ServicePackContract.ModelContract createModel() {
        // The model receives this presenter, so its callbacks come back to this instance.
        return new ServicePackModel(this);
    }
}
