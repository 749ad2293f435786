/*
 * Ties a view, an interactor and a presenter together as nested interfaces. The view and the
 * interactor each reach back to the presenter, which creates both through createView and
 * createInteractor. The interactor gathers RxJava Disposables through addDisposable, and
 * BasePresenter.releaseResources calls its dispose. BasePresenter casts its view to Fragment, so
 * views used with it must be Fragments.
 */
package com.jalrolix.myclip_androidtv.mvp;

import android.content.Context;
import android.support.annotation.StringRes;
import android.support.v4.app.Fragment;

import io.reactivex.disposables.Disposable;

public interface MvpContract {
    interface ViewContract<P extends PresenterContract> {
        P getPresenter();

        void setPresenter(P presenter);

        /**
         * Returns the screen's Context; BasePresenter.getContext relies on it.
         */
        Context getViewContext();

        void showMessage(String message);
        void showMessageRes(@StringRes int messageRes);

        /**
         * BasePresenter.showError calls hideLoading before it shows any error.
         */
        void showLoading();

        void hideLoading();
    }

    interface InteractorContract<P extends PresenterContract> {
        P getPresenter();

        void addDisposable(Disposable disposable);

        void dispose();
    }

    interface PresenterContract<V extends ViewContract, I extends InteractorContract> {
        V getView();

        I getInteractor();

        Fragment getFragment();
        Context getContext();

        ViewContract createView();

        InteractorContract createInteractor();

        /**
         * BasePresenter answers HTTP_FORBIDDEN with a login dialog and any other code with
         * showMessage.
         */
        void showError(int errorCode, String errorMessage);

        void releaseResources();
    }
}
