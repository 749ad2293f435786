/*
 * Has the same shape as BaseInteractor, but serves the MvpContract.SubscriptionHolder contract: it
 * keeps a presenter and a list of Disposables. Requests are registered with addDisposable,
 * failures go through handleError to the presenter's showError, and unsubscribe cancels the ones
 * still live.
 */
package com.jalrolix.myclip_androidtv.mvp.base;

import com.beltelix.basetv.app.net.ErrorHandler;
import com.beltelix.basetv.util.ErrorLogger;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

/**
 * SubscriptionHolder, giữ Presenter và các tiến trình disposables
 *
 * @param <P> Presenter
 */
public abstract class BaseSubscriptionHolder<P extends MvpContract.MvpPresenter> implements MvpContract.SubscriptionHolder<P> {

    /**
     * Set once in the constructor and never replaced, so every callback goes to the same
     * presenter.
     */
    private P presenter;
    private List<Disposable> disposables;

    /**
     * @param p Presenter
     */
    public BaseSubscriptionHolder(P p) {
        this.presenter = p;
        disposables = new ArrayList<>();
    }

    @Override
    public P getPresenter() {
        return presenter;
    }

    @Override
    public void addDisposable(Disposable disposable) {
        // No check is made for duplicate or already disposed entries; unsubscribe passes over
        // those by testing isDisposed.
        disposables.add(disposable);
    }

    /**
     * Logs the throwable and passes an error code and message to the presenter. The presenter
     * given to the constructor must not be null.
     */
    protected void handleError(Throwable throwable) {
        /**
         * Ghi log lại lỗi
         */
        ErrorLogger.log(throwable);
        /**
         * Chuyển mã lỗi và thông báo lỗi cho Presenter hiển thị
         */
        ErrorHandler errorHandler = ErrorHandler.getInstance();
        // Must run before the getters below, which read the code and message from the shared
        // ErrorHandler instance.
        errorHandler.handleError(throwable);
        getPresenter().showError(errorHandler.getErrorCode(), errorHandler.getErrorMessage());
    }

    @Override
    public void unsubscribe() {
        // Either early return leaves the list untouched, so a second unsubscribe in a row does
        // nothing.
        if (disposables == null) {
            return;
        }
        if (disposables.isEmpty()) {
            return;
        }
        for (Disposable disposable : disposables) {
            if (!disposable.isDisposed()) {
                disposable.dispose();
            }
        }
        // The list is emptied after disposing, so later additions start from an empty list and
        // nothing is disposed twice.
        disposables.clear();
    }
}
