package com.jalrolix.myclip_androidtv.mvp;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.beltelix.basetv.widgets.ConfirmDialog;
import com.jalrolix.myclip.tv.R;
import com.jalrolix.myclip_androidtv.ui.account.login.LoginActivity;
import com.jalrolix.myclip_androidtv.utils.UserSession;
import com.jalrolix.myclip_androidtv.utils.AppConstants;

/**
 * Owns one view and one interactor, both built in the constructor and kept for the fragment's
 * lifetime.
 */
public abstract class BasePresenter<V extends MvpContract.ViewContract, I extends MvpContract.InteractorContract> implements MvpContract.PresenterContract<V, I>{
    private V view;
    private I interactor;

    /**
     * createView and createInteractor run before any subclass field initializers, so they must not
     * read subclass fields.
     */
    public BasePresenter() {
        this.view = (V) createView();
        this.interactor = (I) createInteractor();

        this.view.setPresenter(this);
    }

    /**
     * The session is cleared before the context check, so a detached fragment still logs the user
     * out, only without showing the dialog.
     */
    private void showUnauthorizedDialog() {
        UserSession.getInstance().clearAccount();

        if (this.getContext() == null) {
            return;
        }

        ConfirmDialog.create(getContext())
                .withMessageRes(R.string.unauthorized_message)
                .withPositiveRes(R.string.login).withNegativeRes(R.string.cancel)
                .withPositiveListener(() -> {
                    Intent intent =new Intent(getContext(), LoginActivity.class);
                    // The login result comes back to the hosting activity under LoginActivity's request code.
                    getFragment().getActivity().startActivityForResult(intent, LoginActivity.REQUEST_CODE_LOGIN);
                })
                .show();
    }

    /**
     * The view must be a Fragment subclass, or this cast throws ClassCastException; getFragment
     * relies on the same rule.
     */
    public Fragment withArguments(Bundle arguments) {
        ((Fragment) view).setArguments(arguments);

        return (Fragment) view;
    }

    @Override
    public V getView() {
        return view;
    }

    @Override
    public void showError(int errorCode, String errorMessage) {
        getView().hideLoading();

        // 403: the session is no longer valid, ask the user to log in again
        if (errorCode == AppConstants.ResponseCodes.HTTP_FORBIDDEN) {
            showUnauthorizedDialog();

            return;
        }

        getView().showMessage(errorMessage);
    }

    @Override
    public I getInteractor() {
        return interactor;
    }

    @Override
    public Fragment getFragment() {
        return (Fragment) view;
    }

    @Override
    public Context getContext() {
        return view.getViewContext();
    }

    @Override
    public void releaseResources() {
        getInteractor().dispose();
    }
}
