/*
 * Defines the three roles of the service pack screen. The view calls the presenter, which forwards
 * register, cancel and fetch to the model. The model reports back through onPackagesLoaded,
 * onMessage and onUpdatedMessage, and the presenter turns these into showPackages and the two
 * message calls on the view.
 */
package com.jalrolix.myclip_androidtv.ui.account.servicePack;

import com.jalrolix.myclip_androidtv.mvp.MvpContract;
import com.jalrolix.myclip_androidtv.model.PriceOption;

import java.util.List;

public interface ServicePackContract {
    interface ModelContract extends MvpContract.InteractorContract<PresenterContract> {
        void registerPackage(PriceOption packages);

        void cancelPackage(PriceOption packages);

        void fetchPackages();
    }

    interface PresenterContract extends MvpContract.PresenterContract<ViewContract, ModelContract> {
        void onPackagesLoaded(List<PriceOption> packages);

        void onMessage(String message);

        void registerPackage(PriceOption packages);

        void onUpdatedMessage(String message);

        void cancelPackage(PriceOption packages);

        void loadData();
    }

    interface ViewContract extends MvpContract.ViewContract<PresenterContract> {
        void showPackages(List<PriceOption> packagesList);

        void showHtmlMessage(String message);

        void showUpdatedMessage(String message);

        void refreshList();
    }
}
