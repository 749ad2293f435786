/*
 * Base for the app's MVP screens. onCreate sets the subclass layout, binds views with ButterKnife,
 * attaches the presenter and can add a content fragment; onDestroy undoes these steps. The
 * activity is registered on the default EventBus between onStart and onStop. Both bus events and
 * onResume trigger a connectivity check that toasts an offline message. One loading dialog per
 * activity is shown and hidden through the view interface.
 */
package com.jalrolix.myclip_androidtv.base;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.beltelix.basetv.service.ConnectionManager;
import com.beltelix.basetv.util.DialogUtils;
import com.beltelix.basetv.util.TaggedValue;
import com.beltelix.basetv.widgets.GemNotifyDialog;
import com.jalrolix.myclip.tv.R;
import com.jalrolix.myclip_androidtv.mvp.base.MvpContract;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseActivity<P extends MvpContract.MvpPresenter> extends FragmentActivity implements DialogInterface.OnCancelListener, MvpContract.MvpView<P> {

    /**
     * Set in onCreate from getPresenterInstance(). It may be null, and both onCreate and onDestroy
     * check for that before use.
     */
    private P presenter;
    /**
     * Built once at the end of onCreate, so showLoading must not run before onCreate.
     */
    private Dialog loadingDialog;
    private Unbinder unbinder;
    private GemNotifyDialog messageDialog;

    protected abstract int getLayoutResId();

    protected abstract Fragment createContentFragment();

    protected abstract int getFragmentContainerId();

    @Override
    public P getPresenter() {
        return this.presenter;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(this.getLayoutResId());
        this.unbinder = ButterKnife.bind(this);
        // The cast to P is unchecked, so a presenter of another type is not caught at this point.
        this.presenter = (P) this.getPresenterInstance();
        if (this.presenter != null) {
            this.presenter.setView(this);
        }

        // A fragment is added only when the container id is nonzero and createContentFragment()
        // returns non-null. The method is called twice, so the fragment that gets added is the
        // second instance it returns.
        if (this.getFragmentContainerId() != 0 && this.createContentFragment() != null) {
            this.getSupportFragmentManager().beginTransaction().add(this.getFragmentContainerId(), this.createContentFragment()).commit();
        }

        // The activity is passed both as context and as the OnCancelListener; onCancel itself does
        // nothing.
        this.loadingDialog = DialogUtils.createLoadingDialog(this, this);
    }

    @Override
    protected void onDestroy() {
        // The dialog is dismissed before the window goes away. Views are then unbound and the
        // presenter is released, with super called last.
        hideLoading();
        this.unbinder.unbind();
        if (this.getPresenter() != null) {
            this.getPresenter().onDestroy();
        }

        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Connectivity is checked again each time the screen returns to the foreground.
        this.onConnectionChanged();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // This is paired with the unregister in onStop, so events arrive only while the activity
        // is started.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void showMessage(@StringRes int messageId) {
        Toast.makeText(this, messageId, Toast.LENGTH_LONG).show();
    }

    @Subscribe(
            threadMode = ThreadMode.MAIN
    )
    public void onMessageEvent(TaggedValue event) {
        // Only events tagged 8 run the connectivity check; events with other tags are ignored
        // here.
        if (event.getTag() == 8) {
            this.onConnectionChanged();
        }

    }

    @Override
    public void showToast(String p) {
        Toast.makeText(this, p, Toast.LENGTH_LONG).show();
    }


    @Override
    public void showLoading() {
        // There is no null check here, unlike in hideLoading, so this relies on onCreate having
        // built the dialog.
        if (!this.loadingDialog.isShowing()) {
            this.loadingDialog.show();
        }

    }

    @Override
    public void hideLoading() {
        if (this.loadingDialog != null && this.loadingDialog.isShowing()) {
            this.loadingDialog.dismiss();
        }

    }

    @Override
    public void hideProgress() {
        hideLoading();
    }

    public void onConnectionChanged() {
        // The toast appears only when the device is neither connected nor connecting, so no
        // offline text is shown while a link is still being set up.
        if (!ConnectionManager.getInstance().isConnected() && !ConnectionManager.getInstance().isConnecting()) {
            this.showMessage(R.string.offline_message);
        }

    }

    public void onViewDetached() {
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            // Immersive sticky full-screen mode
            getWindow().getDecorView().setSystemUiVisibility(5894);
        }
    }
}
