/*
 * Base Fragment for the MVP view role. It inflates the layout named by getLayoutResId, binds views
 * with ButterKnife and keeps the presenter passed to setPresenter. Loading is not shown here but
 * forwarded to the host activity when that host is a BaseActivity, while toasts go to the host
 * directly. When the view is destroyed it unbinds the views, tells the presenter to release
 * resources and then notifies the host, in that order, so a presenter must have been set before
 * the view is torn down.
 */
package com.jalrolix.myclip_androidtv.base;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.beltelix.basetv.util.ErrorLogger;
import com.jalrolix.myclip_androidtv.base.BaseActivity;
import com.jalrolix.myclip_androidtv.mvp.MvpContract;

/**
 * View ở dạng Fragment
 *
 * @param <P> Presenter
 */
public abstract class BaseFragment<P extends MvpContract.PresenterContract> extends Fragment
        implements MvpContract.ViewContract<P> {
    /**
     * Captured in onCreate and used by the keyboard helpers; it stays null until onCreate has run.
     */
    protected FragmentActivity activity;
    private Unbinder unbinder;
    private P presenter;

    protected abstract int getLayoutResId();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View rootView = inflater.inflate(getLayoutResId(), container, false);
        // The returned Unbinder is kept so that onDestroyView can release the bindings made here.
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    /**
     * Giải phóng resource
     */
    @Override
    public void onDestroyView() {
        // Views are unbound first, before the presenter and the host are told the view is going
        // away.
        unbinder.unbind();
        /**
         * Release hết resource cho Presenter
         */
        getPresenter().releaseResources();
        // Unlike showLoading, this has no null check, so the host must be a BaseActivity while the
        // view goes away.
        getActivityContract().onViewDetached();
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    public void setupView() {
    }

    /**
     * @return P Presenter
     */
    @Override
    public P getPresenter() {
        return presenter;
    }

    @Override
    public void setPresenter(P p) {
        this.presenter = p;
    }

    @Override
    public void showMessageRes(@StringRes int messageResId) {
        if (getActivity() == null) {
            return;
        }
        // The string is resolved with getString before display, which needs the fragment to be
        // attached; the null check above covers that.
        Toast.makeText(getActivity(), getString(messageResId), Toast.LENGTH_LONG).show();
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
        if (getActivityContract() == null) {
            return;
        }
        getActivityContract().showLoading();
    }

    @Override
    public void hideLoading() {
        if (getActivityContract() == null) {
            return;
        }
        getActivityContract().hideLoading();
    }

    @Override
    public Context getViewContext() {
        return getActivity();
    }

    /**
     * A missing host gives null. A host that is not a BaseActivity throws ClassCastException,
     * which is logged and also turned into null, so showLoading and hideLoading skip their work in
     * both cases.
     */
    protected BaseActivity getActivityContract() {
        BaseActivity baseActivity = null;
        try {
            baseActivity = (BaseActivity) getActivity();
        } catch (Exception e) {
            ErrorLogger.log(e);
        }
        return baseActivity;
    }

    public void hideSoftKeyboard(View view) {
        // Uses the activity field set in onCreate, so this must not be called before onCreate;
        // flag 0 hides the keyboard with no extra conditions.
        InputMethodManager imm = (InputMethodManager) activity
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public void showSoftKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) activity
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        // SHOW_IMPLICIT asks for the keyboard as if the user had not explicitly requested it, so
        // the system may decline to show it.
        imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }

}
