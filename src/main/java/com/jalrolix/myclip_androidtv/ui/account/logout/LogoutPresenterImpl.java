/*
 * Presenter for the account screen of a logged-in user. It shows avatar and phone from the stored
 * session. On logout it shows loading and sends the access token through LogoutInteractorImpl.
 * When the result comes back, it clears the session and restarts the host activity. All three
 * actions read UserSession.getAccountInfo, so they need a stored account.
 */
package com.jalrolix.myclip_androidtv.ui.account.logout;

import android.util.Log;

import com.jalrolix.myclip_androidtv.mvp.BasePresenter;
import com.jalrolix.myclip_androidtv.mvp.MvpContract;
import com.jalrolix.myclip_androidtv.entity.AuthResult;
import com.jalrolix.myclip_androidtv.utils.UserSession;

public class LogoutPresenterImpl extends BasePresenter<LogoutContract.LogoutView, LogoutContract.LogoutInteractor> implements LogoutContract.LogoutPresenter {

    @Override
    public void onLogoutResult(AuthResult logoutResult) {
        getView().hideLoading();
        // The session is cleared whatever the result contains, as long as the request emitted a
        // result.
        UserSession.getInstance().clearAccount();
        // relaunch the current activity
        getFragment().getActivity().startActivity(getFragment().getActivity().getIntent());
        // Finishing the old instance after starting it again with its own intent rebuilds the
        // screen in the logged-out state.
        getFragment().getActivity().finish();
    }

    @Override
    public void requestUserInfo() {
        Log.i("USER", UserSession.getInstance().getAccountInfo().toString());
        // getUserInfo must return non-null here. The avatar and phone passed on must also be
        // non-null for showUserInfo.
        String avatarUrl = UserSession.getInstance().getAccountInfo().getAvatarImage();
        String phone = UserSession.getInstance().getAccountInfo().getMsisdn();
        getView().showUserInfo(avatarUrl, phone);
    }

    @Override
    public void logout() {
        // Loading is hidden only in onLogoutResult. A stream failure goes to handleError in the
        // interactor and never reaches that method.
        getView().showLoading();
        // The token of the stored account is sent, so an account must be in the session when
        // logout is pressed.
        getInteractor().logout(UserSession.getInstance().getAccountInfo().getAccessToken());
    }

    @Override
    public MvpContract.ViewContract createView() {
        return newView();
    }

    @Override
    public MvpContract.InteractorContract createInteractor() {
        return newInteractor();
    }

    public LogoutContract.LogoutView newView() {
        return new LogoutFragment();
    }

    /**
     * Passes this presenter so the interactor can call onLogoutResult on it.
     */
    public LogoutContract.LogoutInteractor newInteractor() {
        return new LogoutInteractorImpl(this);
    }
}
