/*
 * Maps an account screen key to the fragment built by the matching presenter. The "login" key
 * gives the logout fragment when the shared user session reports a logged-in user and the login
 * fragment otherwise; any other key, "service_pack" aside, gives null, so callers must handle
 * null.
 */
package com.jalrolix.myclip_androidtv.ui.account;

import android.support.v4.app.Fragment;

import com.jalrolix.myclip_androidtv.ui.account.login.LoginPresenterImpl;
import com.jalrolix.myclip_androidtv.ui.account.logout.LogoutPresenterImpl;
import com.jalrolix.myclip_androidtv.ui.account.servicePack.ServicePackPresenter;
import com.jalrolix.myclip_androidtv.utils.UserSession;

public class AccountFragmentFactory {
  public static Fragment createFragment(String type) {
    switch (type) {
      case "service_pack":
        return new ServicePackPresenter().getFragment();
      case "login":
        if (UserSession.getInstance().isLoggedIn()) {
          return new LogoutPresenterImpl().getFragment();
        } else {
          return new LoginPresenterImpl().getFragment();
        }
      default:
        return null;
    }
  }
}
