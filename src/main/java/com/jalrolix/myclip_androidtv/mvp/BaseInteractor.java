/*
 * Base class for interactors. It keeps the presenter that receives results and a list of Rx
 * Disposables. Subclasses start requests, register them with addDisposable, and route failures to
 * handleError, which logs the error and forwards a code and a message to the presenter. dispose
 * cancels whatever is still running.
 */
package com.jalrolix.myclip_androidtv.mvp;

import com.beltelix.basetv.app.net.ErrorHandler;
import com.beltelix.basetv.util.ErrorLogger;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

/**
 * Base for interactors that collect Rx subscriptions, so one dispose() call ends all of them when
 * the screen goes away.
 */
public abstract class BaseInteractor<P extends MvpContract.PresenterContract> implements MvpContract.InteractorContract<P>{
    private List<Disposable> disposables;
    private P presenter;

    /**
     * The list starts empty, and only this class changes it, through addDisposable and dispose.
     */
    public BaseInteractor(P presenter) {
        this.presenter = presenter;
        this.disposables = new ArrayList<>();
    }

    @Override
    public  P getPresenter() {
        return this.presenter;
    }

    @Override
    public void addDisposable(Disposable disposable) {
        // Entries are added as they are; a disposable that has already finished stays in the list
        // until dispose clears it.
        this.disposables.add(disposable);
    }

    /**
     * The code and message are read from the shared ErrorHandler right after handleError, so both
     * must come from this same throwable. A 403 code makes BasePresenter open the login prompt.
     */
    protected void handleError(Throwable e) {
        ErrorLogger.log(e);
        ErrorHandler errorHandler = ErrorHandler.getInstance();

        errorHandler.handleError(e);
        getPresenter().showError(errorHandler.getErrorCode(), errorHandler.getErrorMessage());
    }

    @Override
    public void dispose() {
        // Entries that are already disposed are skipped, and the list is cleared so later
        // addDisposable calls start from an empty list.
        if (this.disposables != null && !this.disposables.isEmpty()) {
            for (Disposable disposable : disposables) {
                if (!disposable.isDisposed()) {
                    disposable.dispose();
                }
            }

            disposables.clear();
        }
    }
}
