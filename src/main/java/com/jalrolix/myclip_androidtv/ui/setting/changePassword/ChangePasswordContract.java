package com.jalrolix.myclip_androidtv.ui.setting.changePassword;

import com.jalrolix.myclip_androidtv.mvp.MvpContract;

import java.io.InputStream;

public interface ChangePasswordContract {
    interface Interactor extends MvpContract.PresenterContract<Presenter2> {
        /**
         * The argument is passed to the captcha request unchanged.
         */
        void loadCaptcha(String macAddress);

        void changePassword(String oldPassword, String newPassword, String captcha);
    }

    interface View2 extends MvpContract.ViewContract<Presenter2> {
        void showCaptcha(InputStream inputStream);

        void showPasswordChanged();
    }

    /**
     * The presenter relays captcha images and change results between the interactor and the view.
     */
    interface Presenter2 extends MvpContract.FragmentContract<View2, Interactor> {
        void showCaptcha(InputStream inputStream);

        /**
         * Called by the interactor once a password change succeeds.
         */
        void showUnauthorizedDialog();

        void changePassword(String oldPassword, String newPassword, String captcha);

        void loadCaptcha();
    }

}
