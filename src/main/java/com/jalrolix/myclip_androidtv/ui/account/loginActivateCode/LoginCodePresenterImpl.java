/*
 * Presenter for the activation-code login screen. requestActivateCode and login go to the
 * interactor, which calls back onActivateCodeReceived and onLoginResult on this presenter.
 * onLoginResult drives the view and calls finishWithSuccess only after the user is saved in
 * UserSession. createView and createInteractor build a LoginCodeFragment and a
 * LoginCodeInteractorImpl bound to this presenter.
 */
package com.jalrolix.myclip_androidtv.ui.account.loginActivateCode;

import com.jalrolix.myclip.tv.R;
import com.jalrolix.myclip_androidtv.mvp.BasePresenter;
import com.jalrolix.myclip_androidtv.mvp.MvpContract;
import com.jalrolix.myclip_androidtv.entity.AuthResult;
import com.jalrolix.myclip_androidtv.utils.UserSession;
import com.jalrolix.myclip_androidtv.utils.AppConstants;

/**
 * Handles results of the repeated login polls. Only status 200 ends the flow; the other known
 * codes leave polling running.
 */
public class LoginCodePresenterImpl extends BasePresenter<LoginCodeContract.LoginCodeView, LoginCodeContract.LoginCodeInteractor> implements LoginCodeContract.LoginCodePresenter {

    @Override
    public void onLoginResult(AuthResult loginResult) {
        // There is no default case. A code outside the listed ones does nothing, so any loading
        // shown stays visible.
        switch (loginResult.getCode()) {
            case AppConstants.ResponseCodes.HTTP_OK:
                getView().hideLoading();
                getView().showMessageRes(R.string.login_success_message);
                // The session is stored before the activity finishes, so the caller sees a
                // logged-in user when it gets RESULT_OK.
                UserSession.getInstance().saveAccountInfo(loginResult.getUser());
                getView().finishWithSuccess();
                break;
            case AppConstants.ResponseCodes.HTTP_FORBIDDEN:
            // These codes are expected while the code is not yet activated. Loading is hidden and
            // the next poll simply retries.
            case 800:
            case 808:
            case 888:
                getView().hideLoading();
                break;
        }
    }

    @Override
    public void onActivateCodeReceived(String activateCode) {
        getView().showActivateCode(activateCode);
    }

    @Override
    public void login(String grantType, String deviceId, String userName, String password, String captcha) {
        // All five values go to the interactor unchanged. The outcome returns later through
        // onLoginResult, not from this call.
        getInteractor().login(grantType, deviceId, userName, password, captcha);
    }

    @Override
    public void requestActivateCode() {
        // The code arrives later through onActivateCodeReceived, which puts it on the view.
        getInteractor().fetchActivateCode();
    }

    @Override
    public MvpContract.ViewContract createView() {
        return newView();
    }

    @Override
    public MvpContract.InteractorContract createInteractor() {
        return newInteractor();
    }

    /**
     * createView delegates here, so overriding this changes which view the presenter builds.
     */
    public LoginCodeContract.LoginCodeView newView() {
        return new LoginCodeFragment();
    }

    public LoginCodeContract.LoginCodeInteractor newInteractor() {
        // The presenter passes itself as the callback target for login results and the activation
        // code.
        return new LoginCodeInteractorImpl(this);
    }

}
