package com.jalrolix.myclip_androidtv.ui.account.logout;

import com.jalrolix.myclip_androidtv.mvp.MvpContract;
import com.jalrolix.myclip_androidtv.entity.AuthResult;

public interface LogoutContract {
    interface LogoutView extends MvpContract.ViewContract<LogoutPresenter> {
        void showUserInfo(String avatarUrl, String phone);
    }
    interface LogoutPresenter extends MvpContract.PresenterContract<LogoutView, LogoutInteractor> {
        void onLogoutResult(AuthResult logoutResult);
        void requestUserInfo();
        /**
         * Takes no token. The presenter reads the access token from the session before calling
         * the interactor.
         */
        void logout();
    }

    interface LogoutInteractor extends MvpContract.InteractorContract<LogoutPresenter> {

        /**
         * The token is the user's access token from UserSession.
         */
        void logout(String token);
    }
}
