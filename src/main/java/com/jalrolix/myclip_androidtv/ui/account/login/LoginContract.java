/*
 * Declares the three roles of the login screen and how they call each other. The presenter asks
 * the interactor to load a captcha, log in, send an OTP or fetch a TV code. The interactor reports
 * back through onCaptchaLoaded, onLoginResult, onOtpSent and onTvCodeLoaded, and the presenter
 * then drives the view's captcha, TV code and navigation methods.
 */
package com.jalrolix.myclip_androidtv.ui.account.login;

import com.jalrolix.myclip_androidtv.mvp.MvpContract;
import com.jalrolix.myclip_androidtv.entity.AuthResult;

import java.io.InputStream;

public interface LoginContract {

  interface LoginView extends MvpContract.ViewContract<LoginPresenter> {
    /**
     * The stream is read once and decoded into the captcha image.
     */
    void showCaptchaImage(InputStream stream);

    void showCaptchaFields();

    void showTvCode(String code);

    void navigateAfterLogin();
  }

  interface LoginInteractor extends MvpContract.InteractorContract<LoginPresenter> {

    void loadCaptcha(String authorization);

    /**
     * The parameter order matches LoginPresenter.login, which forwards to this.
     */
    void login(String grantType, String deviceId, String phoneNumber, String password, String captcha);

    void requestOtp(String phoneNumber);

    /**
     * Fetches the TV code for this device, which is then passed to onTvCodeLoaded.
     */
    void fetchTvCode();
  }

  interface LoginPresenter extends MvpContract.PresenterContract<LoginView, LoginInteractor> {

    void onCaptchaLoaded(InputStream stream);

    void onTvCodeLoaded(String code);

    void onOtpSent();

    boolean isCaptchaRequired();

    void onLoginResult(AuthResult loginResult);

    void requestTvCode();

    void login(String grantType, String deviceId, String phoneNumber, String password, String captcha);

    void refreshCaptcha();

    void requestOtp(String phoneNumber);
  }
}
