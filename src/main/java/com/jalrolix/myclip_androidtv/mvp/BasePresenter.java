package com.jalrolix.myclip_androidtv.mvp;

import com.beltelix.basetv.app.net.ErrorHandler;
import com.beltelix.basetv.util.ErrorLogger;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

/**
 * Base for presenters that collect Rx subscriptions, so one dispose() call ends all of them when
 * the screen goes away.
 */
public abstract class BasePresenter<P extends MvpContract.FragmentContract> implements MvpContract.PresenterContract<P>{
    private List<Disposable> disposables;
    private P view;

    public BasePresenter(P view) {
        this.view = view;
        this.disposables = new ArrayList<>();
    }

    @Override
    public  P getView() {
        return this.view;
    }

    @Override
    public void addDisposable(Disposable disposable) {
        this.disposables.add(disposable);
    }

    /**
     * The code and message are read from the shared ErrorHandler right after handleError, so both
     * must come from this same throwable. A 403 code makes BaseFragment open the login prompt.
     */
    protected void handleError(Throwable e) {
        ErrorLogger.log(e);
        ErrorHandler errorHandler = ErrorHandler.getInstance();

        errorHandler.handleError(e);
        getView().showError(errorHandler.getErrorCode(), errorHandler.getErrorMessage());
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
