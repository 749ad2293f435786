package com.jalrolix.myclip_androidtv.ui.account.login;

import com.jalrolix.myclip.tv.R;
import com.jalrolix.myclip_androidtv.mvp.BaseFragment;
import com.jalrolix.myclip_androidtv.mvp.MvpContract;
import com.jalrolix.myclip_androidtv.entity.Playlist;
import com.jalrolix.myclip_androidtv.storage.AuthManager;
import com.jalrolix.myclip_androidtv.utils.UserSession;

import java.io.InputStream;

/**
 * Presenter side of the phone/password login screen. It forwards user actions to the interactor
 * and turns each login status code into view updates.
 */
public class LoginController extends BaseFragment<LoginContract.LoginView, LoginContract.LoginInteractor> implements LoginContract.LoginPresenter {


    @Override
    public void onLoginResult(Playlist loginResult) {

        // status code returned by the login request
        switch (loginResult.getId()) {
            case 200:
                ((LoginContract.LoginView) getView()).hideLoading();
                ((LoginContract.LoginView) getView()).showMessageRes(R.string.login_success_message);
                // The user is saved before navigating, so the next screen already sees a logged-in
                // session.
                UserSession.getInstance().saveAccountInfo(loginResult.getOwner());
                ((LoginContract.LoginView) getView()).navigateAfterLogin();
                break;
            case 888:
                ((LoginContract.LoginView) getView()).showMessageRes(R.string.wraning_account_lock);
                ((LoginContract.LoginView) getView()).hideLoading();
                break;
            case 403:
                ((LoginContract.LoginView) getView()).showMessageRes(R.string.warning_login_invalid);
                ((LoginContract.LoginView) getView()).hideLoading();
                break;
            case 808:
                ((LoginContract.LoginView) getView()).showMessageRes(R.string.warning_captcha_invalid);
                // After a wrong captcha, a fresh captcha is fetched so the user can retry with a
                // new image.
                showUnauthorizedDialog();
                ((LoginContract.LoginView) getView()).hideLoading();
                break;
            case 800:
                // A fresh captcha is loaded and the captcha field is revealed, so the next login
                // attempt can include a code.
                showUnauthorizedDialog();
                ((LoginContract.LoginView) getView()).hideLoading();
                ((LoginContract.LoginView) getView()).showCaptchaFields();
                break;
            default:
                ((LoginContract.LoginView) getView()).hideLoading();
                ((LoginContract.LoginView) getView()).showMessage(loginResult.getTitle());
        }
    }

    @Override
    public void showUnauthorizedDialog() {
        // Despite the name, this shows no dialog. It asks the interactor to load a captcha,
        // passing the current authorization header.
        String authorizationToken = AuthManager.getInstance().getAuthorizationHeader();
        ((LoginContract.LoginInteractor) getPresenter()).loadCaptcha(authorizationToken);
    }


    @Override
    public void requestOtp(String phone) {
        ((LoginContract.LoginView) getView()).showLoading();
        ((LoginContract.LoginInteractor) getPresenter()).requestOtp(phone);
    }


    @Override
    public void requestCaptcha() {
        ((LoginContract.LoginInteractor) getPresenter()).fetchCaptchaStatus();
    }

    @Override
    public void onCaptchaLoaded(InputStream bitmap) {
        ((LoginContract.LoginView) getView()).showCaptchaImage(bitmap);
    }

    @Override
    public void onOtpSent() {
        ((LoginContract.LoginView) getView()).hideLoading();
        ((LoginContract.LoginView) getView()).showMessage(getContext().getString(R.string.message_get_otp_success));
    }

    @Override
    public void loadCaptcha(String message) {
        ((LoginContract.LoginView) getView()).showMessage2(message);
    }

    @Override
    public boolean isCaptchaRequired() {
        // Always true, whatever the server state.
        return true;
    }

    @Override
    public void login(String deviceType, String deviceId, String username, String password, String captchaCode) {
        ((LoginContract.LoginView) getView()).showLoading();
        ((LoginContract.LoginInteractor) getPresenter()).login(deviceType, deviceId, username, password, captchaCode);
    }


    @Override
    public MvpContract.ViewContract createView() {
        return newView();
    }

    @Override
    public MvpContract.PresenterContract createPresenter() {
        return newPresenter();
    }

    public LoginContract.LoginView newView() {
        return new LoginFragment();
    }

    public LoginContract.LoginInteractor newPresenter() {
        // The controller passes itself so the interactor can call back onLoginResult, onOtpSent
        // and the captcha callbacks.
        return new LoginInteractorImpl(this);
    }


}
