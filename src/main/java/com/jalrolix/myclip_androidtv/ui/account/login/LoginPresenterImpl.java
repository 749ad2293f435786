/*
 * Sits between the login view and LoginInteractorImpl. User actions such as login, requestOtp and
 * requestTvCode go to the interactor, often after the loading state is shown. The interactor's
 * callbacks come back here to update the view. onLoginResult is the main branch point: it maps
 * each status code to messages, saves the session or refreshes the captcha. The view and the
 * interactor are created through newView and newInteractor.
 */
package com.jalrolix.myclip_androidtv.ui.account.login;

import com.jalrolix.myclip.tv.R;
import com.jalrolix.myclip_androidtv.mvp.BasePresenter;
import com.jalrolix.myclip_androidtv.mvp.MvpContract;
import com.jalrolix.myclip_androidtv.entity.AuthResult;
import com.jalrolix.myclip_androidtv.storage.AuthManager;
import com.jalrolix.myclip_androidtv.utils.UserSession;
import com.jalrolix.myclip_androidtv.utils.AppConstants;

import java.io.InputStream;

/**
 * Presenter side of the phone/password login screen. It forwards user actions to the interactor
 * and turns each login status code into view updates.
 */
public class LoginPresenterImpl extends BasePresenter<LoginContract.LoginView, LoginContract.LoginInteractor> implements LoginContract.LoginPresenter {


    @Override
    public void onLoginResult(AuthResult loginResult) {

        // status code returned by the login request
        switch (loginResult.getCode()) {
            case AppConstants.ResponseCodes.HTTP_OK:
                getView().hideLoading();
                getView().showMessageRes(R.string.login_success_message);
                // The user is saved before navigating, so the next screen already sees a logged-in
                // session.
                UserSession.getInstance().saveAccountInfo(loginResult.getUser());
                getView().navigateAfterLogin();
                break;
            case 888:
                getView().showMessageRes(R.string.wraning_account_lock);
                getView().hideLoading();
                break;
            case AppConstants.ResponseCodes.HTTP_FORBIDDEN:
                getView().showMessageRes(R.string.warning_login_invalid);
                getView().hideLoading();
                break;
            case 808:
                getView().showMessageRes(R.string.warning_captcha_invalid);
                // After a wrong captcha, a fresh captcha is fetched so the user can retry with a
                // new image.
                refreshCaptcha();
                getView().hideLoading();
                break;
            case 800:
                // A fresh captcha is loaded and the captcha field is revealed, so the next login
                // attempt can include a code.
                refreshCaptcha();
                getView().hideLoading();
                getView().showCaptchaFields();
                break;
            default:
                getView().hideLoading();
                getView().showMessage(loginResult.getMessage());
        }
    }

    @Override
    public void refreshCaptcha() {
        // Asks the interactor to load a captcha, passing the current authorization header.
        String authorizationToken = AuthManager.getInstance().getAuthorizationHeader();
        getInteractor().loadCaptcha(authorizationToken);
    }


    @Override
    public void requestOtp(String phone) {
        // The loading shown here is hidden again by onOtpSent.
        getView().showLoading();
        getInteractor().requestOtp(phone);
    }


    @Override
    public void requestTvCode() {
        // No loading state is shown for this request; the code arrives through onTvCodeLoaded.
        getInteractor().fetchTvCode();
    }

    @Override
    public void onCaptchaLoaded(InputStream bitmap) {
        // The stream is passed to the view unchanged, and decoding it is left to the view.
        getView().showCaptchaImage(bitmap);
    }

    @Override
    public void onOtpSent() {
        getView().hideLoading();
        // Hides the loading that requestOtp showed, then tells the user the OTP was sent.
        getView().showMessage(getContext().getString(R.string.message_get_otp_success));
    }

    @Override
    public void onTvCodeLoaded(String code) {
        getView().showTvCode(code);
    }

    @Override
    public boolean isCaptchaRequired() {
        // Always true, whatever the server state.
        return true;
    }

    @Override
    public void login(String grantType, String deviceId, String username, String password, String captchaCode) {
        getView().showLoading();
        getInteractor().login(grantType, deviceId, username, password, captchaCode);
    }


    @Override
    public MvpContract.ViewContract createView() {
        // Delegates to newView, which a subclass can override to supply a different view.
        return newView();
    }

    @Override
    public MvpContract.InteractorContract createInteractor() {
        // Delegates to newInteractor, which a subclass can override in the same way.
        return newInteractor();
    }

    public LoginContract.LoginView newView() {
        // Each call creates a new LoginFragment.
        return new LoginFragment();
    }

    public LoginContract.LoginInteractor newInteractor() {
        // The presenter passes itself so the interactor can call back onLoginResult, onOtpSent
        // and the captcha callbacks.
        return new LoginInteractorImpl(this);
    }


}
