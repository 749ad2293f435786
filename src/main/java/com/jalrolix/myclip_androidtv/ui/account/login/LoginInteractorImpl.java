/*
 * Runs the login screen's network calls with RxJava and hands results to the presenter. Each
 * method subscribes on the io scheduler, observes on the Android main thread, and registers its
 * Disposable through addDisposable from BaseInteractor. Errors thrown by a stream go to
 * handleError. requestOtp also lets ResponseHandler decide whether the server reply is a success,
 * sending failures to the presenter's showError with the status code and message.
 */
package com.jalrolix.myclip_androidtv.ui.account.login;

import android.annotation.SuppressLint;

import com.jalrolix.myclip_androidtv.network.ApiClient;
import com.jalrolix.myclip_androidtv.network.auth.AuthRepository;
import com.jalrolix.myclip_androidtv.storage.AuthManager;
import com.jalrolix.myclip_androidtv.mvp.BaseInteractor;
import com.jalrolix.myclip_androidtv.utils.DeviceInfo;
import com.jalrolix.myclip_androidtv.utils.ResponseHandler;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import okhttp3.ResponseBody;

/**
 * Silences the lint check on Rx subscribe results that are not used.
 */
@SuppressLint("CheckResult")
public class LoginInteractorImpl extends BaseInteractor<LoginContract.LoginPresenter> implements LoginContract.LoginInteractor {

  public LoginInteractorImpl(LoginContract.LoginPresenter presenter) {
    super(presenter);
  }

  @Override
  public void loadCaptcha(String authorization) {
    // The captcha arrives as a raw ResponseBody; its byte stream is passed to the presenter on the
    // main thread, where the view decodes it.
    Disposable disposable = ApiClient.getInstance().getAuthService().getCaptcha(authorization)
                                     .subscribeOn(Schedulers.io())
                                     .observeOn(AndroidSchedulers.mainThread())
                                     .subscribe((ResponseBody captchaResponse) -> getPresenter().onCaptchaLoaded(captchaResponse.byteStream()),
                                                throwable -> handleError(throwable));

    addDisposable(disposable);
  }

  @Override
  public void login(String grantType, String deviceId, String phoneNumber, String password, String captcha) {
    // The request runs on the io scheduler, and the result reaches the presenter on
    // the main thread.
    Disposable disposable = AuthRepository.login(grantType, deviceId, phoneNumber, password, captcha)
                                          .subscribeOn(Schedulers.io())
                                          .observeOn(AndroidSchedulers.mainThread())
                                          .subscribe(loginResult -> getPresenter().onLoginResult(loginResult),
                                                     throwable -> handleError(throwable));
    addDisposable(disposable);
  }

  @Override
  public void requestOtp(String phoneNumber) {
    // The OTP request uses the stored authorization header from AuthManager instead of taking one
    // as an argument; onOtpSent runs only when ResponseHandler reports success.
    addDisposable(AuthRepository.pushOtp(AuthManager.getInstance().getAuthorizationHeader(), phoneNumber)
                  .subscribeOn(Schedulers.io())
                  .observeOn(AndroidSchedulers.mainThread())
                  .subscribe(response -> ResponseHandler.handleResponse(response, new ResponseHandler.ResponseCallback() {
                    @Override
                    public void onSuccess() {
                      getPresenter().onOtpSent();
                    }

                    @Override
                    public void onError(int statusCode, String message) {
                      getPresenter().showError(statusCode, message);
                    }
                  }), throwable -> handleError(throwable)));
  }

  @Override
  public void fetchTvCode() {
    // Looks up the code for this device id and passes it to the presenter.
    Disposable disposable = AuthRepository.getTvCode(DeviceInfo.getInstance().getDeviceId())
                                          .subscribeOn(Schedulers.io())
                                          .observeOn(AndroidSchedulers.mainThread())
                                          .subscribe(code -> getPresenter().onTvCodeLoaded(code), throwable -> handleError(throwable));
    // Kept with the other disposables so the request can be cancelled along with them.
    addDisposable(disposable);
  }
}
