/*
 * Declares the view, presenter and interactor roles for activation-code login: the view asks for a
 * code, the interactor fetches it and submits logins, and results come back through the
 * presenter's two callbacks.
 */
package com.jalrolix.myclip_androidtv.ui.account.loginActivateCode;

import com.jalrolix.myclip_androidtv.mvp.MvpContract;
import com.jalrolix.myclip_androidtv.entity.AuthResult;

public interface LoginCodeContract {
    interface LoginCodeView extends MvpContract.ViewContract<LoginCodePresenter> {
        void showActivateCode(String activateCode);
        void finishWithSuccess();
    }

    interface LoginCodePresenter extends MvpContract.PresenterContract<LoginCodeView, LoginCodeInteractor> {
        void onLoginResult(AuthResult loginResult);

        void onActivateCodeReceived(String activateCode);

        /**
         * The fragment calls this repeatedly with the device id and a blank user name, password
         * and captcha.
         */
        void login(String grantType, String deviceId, String userName, String password, String captcha);

        void requestActivateCode();

    }

    /**
     * Download/Get data
     */
    interface LoginCodeInteractor extends MvpContract.InteractorContract<LoginCodePresenter> {

        void login(String grantType, String deviceId, String userName, String password, String captcha);

        void fetchActivateCode();

    }
}
