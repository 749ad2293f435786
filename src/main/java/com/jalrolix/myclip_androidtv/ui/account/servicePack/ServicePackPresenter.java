package com.jalrolix.myclip_androidtv.ui.account.servicePack;

import com.jalrolix.myclip_androidtv.mvp.BaseFragment;
import com.jalrolix.myclip_androidtv.model.PriceOption;

import java.util.List;

/**
 * Casts getView and getModel to this screen's contracts. This holds because createView and
 * createModel return those types.
 */
public class ServicePackPresenter extends BaseFragment<ServicePackContract.ViewContract, ServicePackContract.ModelContract>
        implements ServicePackContract.PresenterContract {
    @Override
    public void registerPackage(PriceOption packages) {
        ((ServicePackContract.ModelContract) dispose()).registerPackage(packages);
    }

    @Override
    public void onMessage(String message) {
        ((ServicePackContract.ViewContract) getView()).showHtmlMessage(message);
    }

    @Override
    public void onPackagesLoaded(List<PriceOption> packagesList) {
        ((ServicePackContract.ViewContract) getView()).hideLoading();
        ((ServicePackContract.ViewContract) getView()).showPackages(packagesList);
    }

    @Override
    public void cancelPackage(PriceOption packages) {
        ((ServicePackContract.ModelContract) dispose()).cancelPackage(packages);
    }

    @Override
    public void onUpdatedMessage(String message) {
        ((ServicePackContract.ViewContract) getView()).showUpdatedMessage(message);
    }

    @Override
    public void loadData() {
        ((ServicePackContract.ViewContract) getView()).showLoading();
        ((ServicePackContract.ModelContract) dispose()).fetchPackages();
    }

    /**
     * Each call creates a new fragment.
     */
    @Override
    public ServicePackContract.ViewContract createView() {
        return new ServicePackFragment();
    }

    @Override
    public ServicePackContract.ModelContract createPresenter() {
        // The model receives this presenter, so its callbacks come back to this instance.
        return new ServicePackModel(this);
    }
}
