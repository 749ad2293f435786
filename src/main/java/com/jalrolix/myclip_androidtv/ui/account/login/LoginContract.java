package com.jalrolix.myclip_androidtv.ui.account.login;

import com.jalrolix.myclip_androidtv.mvp.MvpContract;
import com.jalrolix.myclip_androidtv.entity.Playlist;

import java.io.InputStream;

public interface LoginContract {

  interface LoginView extends MvpContract.ViewContract<LoginPresenter> {
    void showCaptchaImage(InputStream stream);

    void showCaptchaFields();

    void showMessage2(String s);

    void navigateAfterLogin();
  }

  interface LoginInteractor extends MvpContract.PresenterContract<LoginPresenter> {

    void loadCaptcha(String captchaId);

    /**
     * captcha is an empty string when no captcha field is shown; LoginFragment passes "login" as
     * the first argument.
     */
    void login(String oauth, String deviceId, String phoneNumber, String password, String captcha);

    void requestOtp(String phoneNumber);

    /**
     * Fetches a captcha id for this device, which is then passed to loadCaptcha.
     */
    void fetchCaptchaStatus();
  }

  interface LoginPresenter extends MvpContract.FragmentContract<LoginView, LoginInteractor> {

    /**
     * Receives the raw image bytes as a stream for the view to decode.
     */
    void onCaptchaLoaded(InputStream stream);

    void loadCaptcha(String captchaId);

    void onOtpSent();

    boolean isCaptchaRequired();

    void onLoginResult(Playlist playlist);

    void requestCaptcha();

    void login(String loginMedthod, String deviceId, String phoneNumber, String password, String captcha);

    void showUnauthorizedDialog();

    void requestOtp(String phoneNumber);
  }
}
