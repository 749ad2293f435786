/*
 * Passes user actions from the view to the model and model results back to the view, adding only
 * the loading indicator. loadData shows loading before fetching, and onPackagesLoaded hides it
 * before showing the list. createView and createInteractor supply a new ServicePackFragment and a
 * ServicePackModel tied to this presenter.
 */
package com.jalrolix.myclip_androidtv.ui.account.servicePack;

import com.jalrolix.myclip_androidtv.mvp.BasePresenter;
import com.jalrolix.myclip_androidtv.model.PriceOption;

import java.util.List;

public class ServicePackPresenter extends BasePresenter<ServicePackContract.ViewContract, ServicePackContract.ModelContract>
        implements ServicePackContract.PresenterContract {
    @Override
    public void registerPackage(PriceOption packages) {
        getInteractor().registerPackage(packages);
    }

    @Override
    public void onMessage(String message) {
        // Register messages arrive here and are shown without refreshing the list, unlike
        // onUpdatedMessage.
        getView().showHtmlMessage(message);
    }

    @Override
    public void onPackagesLoaded(List<PriceOption> packagesList) {
        getView().hideLoading();
        getView().showPackages(packagesList);
    }

    @Override
    public void cancelPackage(PriceOption packages) {
        getInteractor().cancelPackage(packages);
    }

    @Override
    public void onUpdatedMessage(String message) {
        getView().showUpdatedMessage(message);
    }

    @Override
    public void loadData() {
        getView().showLoading();
        getInteractor().fetchPackages();
    }

    @Override
    public ServicePackContract.ViewContract createView() {
        return new ServicePackFragment();
    }

    @Override
    public ServicePackContract.ModelContract createInteractor() {
        return new ServicePackModel(this);
    }
}
