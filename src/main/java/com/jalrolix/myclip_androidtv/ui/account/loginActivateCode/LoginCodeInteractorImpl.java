/*
 * Runs the network calls of the activation-code login flow through AuthRepository: one call
 * fetches a code for this device and the other logs in. Each call subscribes on the IO scheduler
 * and delivers on the main thread. Results go to the presenter and errors to handleError, and each
 * call registers its Disposable so dispose can cancel it.
 */
package com.jalrolix.myclip_androidtv.ui.account.loginActivateCode;

import android.annotation.SuppressLint;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import com.jalrolix.myclip_androidtv.mvp.BaseInteractor;
import com.jalrolix.myclip_androidtv.network.auth.AuthRepository;
import com.jalrolix.myclip_androidtv.utils.DeviceInfo;

/**
 * Suppresses the lint warning about ignored subscribe results; each Disposable here is still kept
 * through addDisposable.
 */
@SuppressLint("CheckResult")
public class LoginCodeInteractorImpl extends BaseInteractor<LoginCodeContract.LoginCodePresenter> implements LoginCodeContract.LoginCodeInteractor {

    /**
     * The argument is the presenter that receives onLoginResult and onActivateCodeReceived;
     * BaseInteractor stores it.
     */
    public LoginCodeInteractorImpl(LoginCodeContract.LoginCodePresenter view) {
        super(view);
    }

    @Override
    public void login(String grantType, String deviceId, String userName, String password, String captcha) {
        // The request runs on the IO scheduler, and the result is delivered on the main thread so
        // the view can be touched.
        Disposable disposable = AuthRepository.login(grantType, deviceId, userName, password, captcha)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(loginResult ->
                        getPresenter().onLoginResult(loginResult), error -> handleError(error));
        // The disposable is registered with the base presenter so the request can be cancelled
        // with it.
        addDisposable(disposable);
    }

    @Override
    public void fetchActivateCode() {
        // The code is requested for this device's id, the same id the polling login sends.
        Disposable disposable = AuthRepository.getTvCode(DeviceInfo.getInstance().getDeviceId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(codeLogin -> getPresenter().onActivateCodeReceived(codeLogin), error -> handleError(error));
        // Kept like the login request, so a pending code fetch is cancelled by the same dispose
        // call.
        addDisposable(disposable);
    }
}
