/*
 * Fetches app settings on an IO thread, stores them in UserSession and tells the presenter to move
 * on. Results are observed on the main thread, so the presenter and view calls run there.
 */
package com.jalrolix.myclip_androidtv.ui.splash;

import com.jalrolix.myclip_androidtv.mvp.base.BaseSubscriptionHolder;
import com.jalrolix.myclip_androidtv.model.Terms;
import com.jalrolix.myclip_androidtv.network.content.ContentRepository;
import com.jalrolix.myclip_androidtv.utils.ResponseHandler;
import com.jalrolix.myclip_androidtv.utils.UserSession;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class SplashInteractor extends BaseSubscriptionHolder<SplashContract.Presenter> implements SplashContract.Interactor {
    public SplashInteractor(SplashContract.Presenter basePresenter) {
        super(basePresenter);
    }

    @Override
    public void fetchData() {
        // The subscription is registered with addDisposable so the holder keeps it.
        // ResponseHandler decides whether the response counts as onSuccess or onError.
        addDisposable(ContentRepository.getSettings()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> ResponseHandler.handleResponse(response, new ResponseHandler.ResponseCallback() {
                    @Override
                    public void onSuccess() {
                        // response.getData() is converted to Terms and saved before navigating, so
                        // later screens can read it through UserSession.getAppSettings.
                        Terms appSettings = Terms.fromSettings(response.getData());
                        UserSession.getInstance().saveAppSettings(appSettings);
                        getPresenter().navigateNext();
                    }

                    @Override
                    public void onError(int code, String message) {
                        // Cached settings are enough to continue when the request fails
                        if (UserSession.getInstance().getAppSettings() != null)
                            getPresenter().navigateNext();
                        else
                            getPresenter().showError(code, message);
                    }
                }), error -> handleError(error)));
    }
}
