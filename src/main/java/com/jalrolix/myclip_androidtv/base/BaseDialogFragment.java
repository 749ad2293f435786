/*
 * Base DialogFragment that plays the MVP view role. It holds the presenter passed to setPresenter,
 * shows toasts, and shows or hides its own loading dialog. The dialog and the activity reference
 * are both captured in onCreate, so the loading calls do nothing before that point.
 */
package com.jalrolix.myclip_androidtv.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v4.app.DialogFragment;
import android.widget.Toast;

import com.beltelix.basetv.util.DialogUtils;
import com.jalrolix.myclip_androidtv.mvp.MvpContract;

public abstract class BaseDialogFragment<P extends MvpContract.PresenterContract> extends DialogFragment
        implements MvpContract.ViewContract<P> {
    protected Activity activity;
    private Dialog dialog;
    private P presenter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = getActivity();
        // The loading dialog is built once per fragment instance. showLoading and hideLoading only
        // act on it after this line has run.
        dialog = DialogUtils.createLoadingDialog(getActivity());
    }

    @Override
    public P getPresenter() {
        return presenter;
    }

    @Override
    public void setPresenter(P presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showMessage(String message) {
        if (getActivity() == null) {
            return;
        }
        if (message == null) {
            return;
        }
        Toast.makeText(getActivity(), message, Toast.LENGTH_LONG).show();
    }

    @Override
    public void showLoading() {
        if (dialog != null) {
            dialog.show();
        }
    }

    @Override
    public void hideLoading() {
        if (dialog == null) {
            return;
        }
        // Dismissing only when the dialog is showing lets hideLoading be called repeatedly, or
        // without an earlier showLoading.
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    @Override
    public Context getViewContext() {
        return getActivity();
    }

    @Override
    public void showMessageRes(@StringRes int i) {
        if (getActivity() == null) {
            return;
        }
        // Uses the resource-id overload of makeText, which resolves i against the host activity.
        Toast.makeText(getActivity(), i, Toast.LENGTH_LONG).show();
    }
}
