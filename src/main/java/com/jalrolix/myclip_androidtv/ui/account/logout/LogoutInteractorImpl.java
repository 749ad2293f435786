/*
 * Sends the logout request for a token on the io scheduler. It hands the result to the presenter's
 * onLogoutResult, or a stream error to handleError.
 */
package com.jalrolix.myclip_androidtv.ui.account.logout;

import android.annotation.SuppressLint;

import com.jalrolix.myclip_androidtv.mvp.BaseInteractor;
import com.jalrolix.myclip_androidtv.network.auth.AuthRepository;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * CheckResult is suppressed because the returned subscription is kept through addDisposable
 * instead of being ignored.
 */
@SuppressLint("CheckResult")
public class LogoutInteractorImpl extends BaseInteractor<LogoutContract.LogoutPresenter> implements LogoutContract.LogoutInteractor {

    /**
     * The argument, though named view, is the presenter that getPresenter returns for result
     * callbacks.
     */
    public LogoutInteractorImpl(LogoutContract.LogoutPresenter view) {
        super(view);
    }

    @Override
    public void logout(String token) {
        // The result is delivered on the main thread, and the disposable is tracked by the base
        // presenter.
        Disposable disposable = AuthRepository.logout(token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(logoutResult ->
                        getPresenter().onLogoutResult(logoutResult), error -> handleError(error));
        addDisposable(disposable);
    }
}
