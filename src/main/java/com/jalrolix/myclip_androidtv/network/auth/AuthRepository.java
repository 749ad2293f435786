/*
 * Wraps the authentication endpoints as static Rx Singles and adds the stored authorization header
 * from AuthManager where the caller passes none. Login and logout turn the raw AuthResponse into
 * an AuthResult, and the TV code call reduces its response to the code string. Network and parsing
 * failures reach the subscriber as Single errors.
 */
package com.jalrolix.myclip_androidtv.network.auth;

import com.beltelix.basetv.app.net.ApiResponse;
import com.jalrolix.myclip_androidtv.data.api.AuthResponse;
import com.jalrolix.myclip_androidtv.api.model.CodeResponse;
import com.jalrolix.myclip_androidtv.entity.AuthResult;
import com.jalrolix.myclip_androidtv.network.ApiClient;
import com.jalrolix.myclip_androidtv.storage.AuthManager;

import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.functions.Function;

public class AuthRepository {

    /**
     * Sends the refresh token with the current authorization header, then copies the reply into a
     * fresh AuthResult through applyResponse.
     */
    public static Single<AuthResult> logout(String refreshToken) {
        return ApiClient.getInstance().getAuthService().logout(AuthManager.getInstance().getAuthorizationHeader(), refreshToken)
                .flatMap(new Function<AuthResponse, SingleSource<AuthResult>>() {
                    @Override
                    public SingleSource<AuthResult> apply(AuthResponse response) {
                        AuthResult logoutResult = new AuthResult();
                        logoutResult.applyResponse(response);
                        return Single.just(logoutResult);
                    }
                });
    }

    /**
     * Unlike the other calls here, the caller supplies the authorization header. The username is
     * sent as the msisdn form field.
     */
    public static Single<ApiResponse> pushOtp(String authorization, String username) {
        return ApiClient.getInstance().getAuthService().pushOtp(authorization, username);
    }

    public static Single<ApiResponse> changePassword(String oldPass, String newPass, String captchaCode) {
        // newPass is passed twice, filling both the new_password and repeat_password fields, so
        // those two always carry the same value.
        return ApiClient.getInstance().getAuthService().changePassword(AuthManager.getInstance().getAuthorizationHeader(), oldPass, newPass, newPass, captchaCode);

    }

    /**
     * The header is read from AuthManager when login is called, not when the Single is subscribed.
     * The reply is mapped into an AuthResult the same way as in logout.
     */
    public static Single<AuthResult> login(String grantType, String smartTvToken, String userName, String password, String captchaCode) {
        return ApiClient.getInstance().getAuthService().login(AuthManager.getInstance().getAuthorizationHeader(), grantType, smartTvToken, userName, password, captchaCode)
                .flatMap(new Function<AuthResponse, SingleSource<AuthResult>>() {
                    @Override
                    public SingleSource<AuthResult> apply(AuthResponse response) {
                        AuthResult loginResult = new AuthResult();
                        loginResult.applyResponse(response);
                        return Single.just(loginResult);
                    }
                });
    }

    public static Single<String> getTvCode(String token) {
        // A response with null data yields an empty string instead of an error, so callers see ""
        // when no code came back.
        return ApiClient.getInstance().getAuthService().getTvCode(token)
                .flatMap((Function<ApiResponse<CodeResponse>, SingleSource<String>>) response -> Single.just(response.getData() != null ? response.getData().code : ""));
    }

}
