package com.jalrolix.myclip_androidtv.mvp.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.beltelix.basetv.widgets.ConfirmDialog;
import com.jalrolix.myclip.tv.R;
import com.jalrolix.myclip_androidtv.ui.account.login.LoginActivity;
import com.jalrolix.myclip_androidtv.utils.UserSession;
import com.jalrolix.myclip_androidtv.utils.AppConstants;

/**
 * Presenter giữ View và SubscriptionHolder
 *
 * @param <V> View, View phải triển khai MvpView
 * @param <I> Model, SubscriptionHolder
 */
public abstract class BaseViewPresenter<V extends MvpContract.MvpView, I extends MvpContract.SubscriptionHolder>
        implements MvpContract.MvpPresenter<V, I> {

    private V view;
    private I model;

    public BaseViewPresenter() {
        // This runs inside the constructor, so an overriding createSubscriptionHolder sees
        // subclass fields before their initializers have run.
        model = (I) createSubscriptionHolder();
    }

    @Override
    public V getView() {
        return view;
    }

    @Override
    public void showError(int errorCode, String message) {
        getView().hideLoading();
        // Code 403 clears the session and offers login instead of showing a toast.
        if (errorCode == AppConstants.ResponseCodes.HTTP_FORBIDDEN) {
            showUnauthorizedDialog();
        } else {
            getView().showToast(message);
        }
    }

    @Override
    public void setView(V view) {
        this.view = view;
    }

    @Override
    public I getSubscriptionHolder() {
        return model;
    }

    @Override
    public void onDestroy() {
        getSubscriptionHolder().unsubscribe();
    }

    @Override
    public Context getHostContext() {
        // Throws ClassCastException unless the view set here is a Context, such as an Activity.
        return (Context) view;
    }

    /**
     * Xóa phiên đăng nhập và hỏi người dùng có mở màn hình đăng nhập không
     */
    public void showUnauthorizedDialog() {
        // The session is cleared before the dialog appears, so choosing cancel still leaves the
        // user signed out.
        UserSession.getInstance().clearAccount();
        ConfirmDialog.create(getHostContext())
                .withMessageRes(R.string.unauthorized_message)
                .withPositiveRes(R.string.login).withNegativeRes(R.string.cancel)
                .withPositiveListener(() -> {
                    // The result comes back to the view Activity's onActivityResult with LoginActivity's
                    // request code.
                    Intent intent = new Intent((Activity) getView(), LoginActivity.class);
                    ((Activity) getView()).startActivityForResult(intent, LoginActivity.REQUEST_CODE_LOGIN);
                })
                .show();
    }
}
