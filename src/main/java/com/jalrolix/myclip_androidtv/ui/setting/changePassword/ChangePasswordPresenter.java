/*
 * Mediates between the change-password fragment and interactor: it shows loading before a submit
 * and hides it on success or on a coded error. After either outcome it requests a new captcha with
 * the current authorization header.
 */
package com.jalrolix.myclip_androidtv.ui.setting.changePassword;

import com.jalrolix.myclip.tv.R;
import com.jalrolix.myclip_androidtv.mvp.BasePresenter;
import com.jalrolix.myclip_androidtv.mvp.MvpContract;
import com.jalrolix.myclip_androidtv.storage.AuthManager;

import java.io.InputStream;

public class ChangePasswordPresenter extends BasePresenter<ChangePasswordContract.View, ChangePasswordContract.Interactor> implements ChangePasswordContract.Presenter {

    /**
     * Code 411 shows the invalid-old-password message and returns the fragment to step 1. Code 808
     * shows the captcha message and focuses the captcha field. Other codes show nothing here.
     * Every path then loads a fresh captcha.
     */
    @Override
    public void showError(int errorCode, String message) {
        getView().hideLoading();
        switch (errorCode) {
            case 411:
                getView().showMessageRes(R.string.warning_invalid_old_password);
                ((ChangePasswordFragment) getView()).onClickBack();
                break;
            case 808:
                getView().showMessageRes(R.string.warning_captcha_invalid);
                ((ChangePasswordFragment) getView()).etCaptcha.requestFocus();
                break;
        }
        getInteractor().loadCaptcha(AuthManager.getInstance().getAuthorizationHeader());
    }

    @Override
    public void showCaptcha(InputStream inputStream) {
        getView().showCaptcha(inputStream);
    }

    @Override
    public void changePassword(String oldPassword, String newPassword, String captcha) {
        getView().showLoading();
        getInteractor().changePassword(oldPassword, newPassword, captcha);
    }

    @Override
    public void loadCaptcha() {
        getInteractor().loadCaptcha(AuthManager.getInstance().getAuthorizationHeader());
    }

    @Override
    public MvpContract.ViewContract createView() {
        return newView();
    }

    @Override
    public void onPasswordChanged() {
        getView().hideLoading();
        getView().showPasswordChanged();
        // Requested after showPasswordChanged, so the cleared captcha field faces a new image.
        getInteractor().loadCaptcha(AuthManager.getInstance().getAuthorizationHeader());
    }

    /**
     * Returns a new fragment on each call.
     */
    public ChangePasswordContract.View newView() {
        return new ChangePasswordFragment();
    }

    @Override
    public ChangePasswordContract.Interactor createInteractor() {
        return new ChangePasswordInteractor(this);
    }
}
