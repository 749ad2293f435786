package com.jalrolix.myclip_androidtv.network.auth;

import com.beltelix.basetv.app.net.ApiResponse;
import com.jalrolix.myclip_androidtv.data.api.AuthResponse;
import com.jalrolix.myclip_androidtv.api.model.CodeResponse;
import com.jalrolix.myclip_androidtv.entity.Playlist;
import com.jalrolix.myclip_androidtv.network.ApiClient;
import com.jalrolix.myclip_androidtv.storage.AuthManager;

import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.functions.Function;

public class AuthRepository {

    public static Single<Playlist> logout(String refreshToken) {
        return ApiClient.getInstance().getAuthService().logout(AuthManager.getInstance().getAuthorizationHeader(), refreshToken)
                .flatMap(new Function<AuthResponse, SingleSource<Playlist>>() {
                    @Override
                    public SingleSource<Playlist> apply(AuthResponse response) {
                        Playlist logoutPlaylist = new Playlist();
                        logoutPlaylist.applyResponse(response);
                        return Single.just(logoutPlaylist);
                    }
                });
    }

    public static Single<ApiResponse> pushOtp(String appId, String username) {
        return ApiClient.getInstance().getAuthService().pushOtp(appId, username);
    }

    public static Single<ApiResponse> changePassword(String oldPass, String newPass, String captchaCode) {
        return ApiClient.getInstance().getAuthService().changePassword(AuthManager.getInstance().getAuthorizationHeader(), oldPass, newPass, newPass, captchaCode);

    }

    public static Single<Playlist> login(String appId, String grantType, String userName, String password, String captchaCode) {
        return ApiClient.getInstance().getAuthService().login(AuthManager.getInstance().getAuthorizationHeader(), appId, grantType, userName, password, captchaCode)
                .flatMap(new Function<AuthResponse, SingleSource<Playlist>>() {
                    @Override
                    public SingleSource<Playlist> apply(AuthResponse response) {
                        Playlist loginPlaylist = new Playlist();
                        loginPlaylist.applyResponse(response);
                        return Single.just(loginPlaylist);
                    }
                });
    }

    public static Single<String> getTvCode(String appId) {
        return ApiClient.getInstance().getAuthService().getTvCode(appId)
                .flatMap((Function<ApiResponse<CodeResponse>, SingleSource<String>>) response -> Single.just(response.getData() != null ? response.getData().code : ""));
    }

}
