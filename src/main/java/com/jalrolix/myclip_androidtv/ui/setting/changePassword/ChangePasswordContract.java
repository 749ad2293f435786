/*
 * Defines the change-password screen roles: the interactor fetches a captcha image and submits the
 * change, the presenter relays results, and the view draws the captcha and reports success.
 */
package com.jalrolix.myclip_androidtv.ui.setting.changePassword;

import com.jalrolix.myclip_androidtv.mvp.MvpContract;

import java.io.InputStream;

public interface ChangePasswordContract {
    interface Interactor extends MvpContract.InteractorContract<Presenter> {
        /**
         * Takes the authorization header value the captcha request is sent with.
         */
        void loadCaptcha(String authorization);

        void changePassword(String oldPassword, String newPassword, String captcha);
    }

    interface View extends MvpContract.ViewContract<Presenter> {
        void showCaptcha(InputStream inputStream);

        void showPasswordChanged();
    }

    interface Presenter extends MvpContract.PresenterContract<View, Interactor> {
        void showCaptcha(InputStream inputStream);

        void onPasswordChanged();

        void changePassword(String oldPassword, String newPassword, String captcha);

        void loadCaptcha();
    }

}
