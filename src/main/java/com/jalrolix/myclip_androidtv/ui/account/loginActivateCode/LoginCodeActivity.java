package com.jalrolix.myclip_androidtv.ui.account.loginActivateCode;

import android.support.v4.app.Fragment;
import android.view.View;

import com.jalrolix.myclip.tv.R;
import com.jalrolix.myclip_androidtv.base.BaseActivity;
import com.jalrolix.myclip_androidtv.mvp.base.MvpContract;

/**
 * Hosts the activation-code login. All logic lives in the fragment's presenter.
 */
public class LoginCodeActivity extends BaseActivity {
    /**
     * The fragment reports RESULT_OK when login succeeds.
     */
    public static final int REQUEST_CODE_LOGIN = 114;

    @Override
    protected Fragment createContentFragment() {
        return new LoginCodePresenterImpl().getFragment();
    }

    @Override
    protected int getFragmentContainerId() {
        return R.id.contentContainer;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_login;
    }

    /**
     * The View parameter gives this the shape of an XML onClick handler. It performs the normal
     * back action.
     */
    public void onBackPressed(View view) {
        super.onBackPressed();
    }

    @Override
    public MvpContract.MvpPresenter getPresenterInstance() {
        // There is no activity presenter. LoginCodePresenterImpl drives the screen.
        return null;
    }
}
