/*
 * Runs the change-password screen's two network calls on the io scheduler and delivers results to
 * the presenter on the main thread. Each subscription is registered with addDisposable from the
 * base class. Captcha bodies go to the presenter as a byte stream, and captcha failures are only
 * printed. Password changes pass through ResponseHandler, which splits success from coded errors,
 * while transport failures go to handleError.
 */
package com.jalrolix.myclip_androidtv.ui.setting.changePassword;

import android.annotation.SuppressLint;

import com.jalrolix.myclip_androidtv.mvp.BaseInteractor;
import com.jalrolix.myclip_androidtv.network.ApiClient;
import com.jalrolix.myclip_androidtv.network.auth.AuthRepository;
import com.jalrolix.myclip_androidtv.utils.ResponseHandler;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

@SuppressLint("CheckResult")
public class ChangePasswordInteractor extends BaseInteractor<ChangePasswordContract.Presenter>
        implements ChangePasswordContract.Interactor {

    public ChangePasswordInteractor(ChangePasswordContract.Presenter presenter) {
        super(presenter);
    }

    @Override
    public void loadCaptcha(String authorization) {
        // The body stream is handed on unread and decoded later by the view. A failure prints a
        // stack trace and leaves the current image as it is.
        addDisposable(ApiClient.getInstance().getAuthService().getCaptcha(authorization)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(captchaResponse -> getPresenter().showCaptcha(captchaResponse.byteStream()), Throwable::printStackTrace));
    }

    @Override
    public void changePassword(String oldPassword, String newPassword, String captcha) {
        addDisposable(AuthRepository.changePassword(oldPassword, newPassword, captcha)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(commonResponseRemake ->
                        ResponseHandler.handleResponse(commonResponseRemake, new ResponseHandler.ResponseCallback() {
                            // Success and coded errors both reach the presenter, which hides the
                            // loading indicator in either case.
                            @Override
                            public void onSuccess() {
                                getPresenter().onPasswordChanged();
                            }

                            @Override
                            public void onError(int errorCode, String message) {
                                getPresenter().showError(errorCode, message);
                            }
                        }), throwable ->
                        handleError(throwable)));
    }
}
