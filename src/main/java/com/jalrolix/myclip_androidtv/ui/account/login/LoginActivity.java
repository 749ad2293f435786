/*
 * Hosts the login fragment as a standalone screen: createContentFragment supplies the fragment and
 * getFragmentContainerId names the view that holds it. The fragment gets KEY_REQUEST_FOCUS set to
 * true so its phone field takes focus on start. When a login succeeds, the fragment calls
 * finishWithSuccess, which ends this activity with RESULT_OK.
 */
package com.jalrolix.myclip_androidtv.ui.account.login;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.jalrolix.myclip.tv.R;
import com.jalrolix.myclip_androidtv.base.BaseActivity;
import com.jalrolix.myclip_androidtv.mvp.base.MvpContract;
import com.jalrolix.myclip_androidtv.utils.DeviceInfo;

public class LoginActivity extends BaseActivity {
  public static final int REQUEST_CODE_LOGIN = 113;

  
  @Override
  protected int getLayoutResId() {
    return R.layout.activity_login;
  }

  @Override
  protected Fragment createContentFragment() {
    Fragment loginFragment = new LoginPresenterImpl().getFragment();
    Bundle data = new Bundle();
    data.putBoolean("KEY_REQUEST_FOCUS", true);
    loginFragment.setArguments(data);
    return loginFragment;
  }

  @Override
  protected int getFragmentContainerId() {
    return R.id.contentContainer;
  }

  public void finishWithSuccess() {
    // The result intent carries no extras; RESULT_OK alone tells the caller the login succeeded.
    setResult(RESULT_OK, new Intent());
    this.finish();
  }

  @Override
  public MvpContract.MvpPresenter getPresenterInstance() {
    return null;
  }

  /**
   * The View argument is ignored; this runs the normal back handling.
   */
  public void onBackPressed(View view) {
    super.onBackPressed();
  }

  @Override
  protected void onResume() {
    super.onResume();
    // Logs the screen view on every resume, as the other screens do.
    DeviceInfo.logScreenView(this);
  }
}
