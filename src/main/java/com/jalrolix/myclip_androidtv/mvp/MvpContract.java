package com.jalrolix.myclip_androidtv.mvp;

import android.content.Context;
import android.support.annotation.StringRes;
import android.support.v4.app.Fragment;

import io.reactivex.disposables.Disposable;

public interface MvpContract {
    interface ViewContract<P extends FragmentContract> {
        P getPresenter();

        void setPresenter(P presenter);

        /**
         * Returns the screen's Context; BaseFragment.getContext relies on it.
         */
        Context getViewContext();

        void showMessage(String message);
        void showMessageRes(@StringRes int messageRes);

        void showLoading();

        void hideLoading();
    }

    interface PresenterContract<P extends FragmentContract> {
        P getView();

        void addDisposable(Disposable disposable);

        void dispose();
    }

    interface FragmentContract<V extends ViewContract, I extends PresenterContract> {
        V getView();

        /**
         * Returns the presenter rather than cleaning anything up; releaseResources calls the
         * presenter's own dispose on the result.
         */
        I dispose();

        Fragment getFragment();
        Context getContext();

        ViewContract createView();

        PresenterContract createPresenter();

        void showError(int errorCode, String errorMessage);

        void releaseResources();
    }
}
