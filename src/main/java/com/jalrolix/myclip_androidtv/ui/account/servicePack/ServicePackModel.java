/*
 * Sends the service pack screen's requests to PackageRepository: listing packs, registering one
 * and cancelling one. Each call sends the authorization header from AuthManager, runs the request
 * on the io scheduler, delivers the result on the Android main thread, and hands the subscription
 * to addDisposable. Register and cancel responses go through ResponseHandler, whose onSuccess and
 * onError callbacks report to the presenter. Stream failures go to handleError.
 */
package com.jalrolix.myclip_androidtv.ui.account.servicePack;

import com.jalrolix.myclip_androidtv.mvp.BaseInteractor;
import com.jalrolix.myclip_androidtv.model.PriceOption;
import com.jalrolix.myclip_androidtv.packages.PackageRepository;
import com.jalrolix.myclip_androidtv.storage.AuthManager;
import com.jalrolix.myclip_androidtv.utils.ResponseHandler;
import com.jalrolix.myclip_androidtv.utils.TrackingManager;
import com.jalrolix.myclip_androidtv.utils.AppConstants;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class ServicePackModel extends BaseInteractor<ServicePackContract.PresenterContract> implements ServicePackContract.ModelContract {
    public ServicePackModel(ServicePackContract.PresenterContract presenter) {
        super(presenter);
    }

    @Override
    public void registerPackage(PriceOption packages) {
        addDisposable(PackageRepository.registerPackage(
                AuthManager.getInstance().getAuthorizationHeader(),
                packages.getId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        response -> {
                            // On success only the server message is shown; registration does not
                            // change the PriceOption's registered flag here.
                            ResponseHandler.handleResponse(response, new ResponseHandler.ResponseCallback() {
                                @Override
                                public void onSuccess() {
                                    getPresenter().onMessage(response.getMessage());
                                }

                                // Apart from the created code, every error code goes to showError
                                // with the code and message given by ResponseHandler. Tracking
                                // happens only in the created branch.
                                @Override
                                public void onError(int code, String message) {
                                    // 201 is shown like a success and tracked as a registration
                                    if(code == AppConstants.ResponseCodes.HTTP_CREATED) {
                                        getPresenter().onMessage(response.getMessage());
                                        // The name is passed for both of the first two tracking
                                        // arguments.
                                        TrackingManager.getInstance().trackGoiCuocRegister(packages.getName(), packages.getName(), packages.getPrice());
                                    }else getPresenter().showError(code, message);
                                }
                            });
                        }, this::handleError
                )
        );
    }

    @Override
    public void cancelPackage(PriceOption packages) {
        addDisposable(PackageRepository.unregisterPackage(AuthManager.getInstance().getAuthorizationHeader(), packages.getId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        response -> {
                            ResponseHandler.handleResponse(response, new ResponseHandler.ResponseCallback() {
                                @Override
                                public void onSuccess() {
                                    // The flag is cleared on the PriceOption the fragment passed
                                    // in before the presenter is told. When showUpdatedMessage
                                    // then rebinds the rows, the card is drawn as unregistered.
                                    packages.setRegistered(false);
                                    getPresenter().onUpdatedMessage(response.getMessage());
                                }

                                @Override
                                public void onError(int code, String message) {
                                    getPresenter().showError(code, message);
                                }
                            });
                        }, this::handleError
                )
        );
    }

    @Override
    public void fetchPackages() {
        addDisposable(PackageRepository.listPackages(
                AuthManager.getInstance().getAuthorizationHeader()
                )
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                listPackagesV2Resp -> getPresenter().onPackagesLoaded(listPackagesV2Resp),
                                this::handleError
                        )
        );
    }
}
