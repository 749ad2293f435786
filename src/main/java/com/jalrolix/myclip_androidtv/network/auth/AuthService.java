/*
 * Declares the auth endpoints for Retrofit, with paths resolved against the base URL set in
 * ApiClient. Each method returns a Single that performs the request when subscribed.
 */
package com.jalrolix.myclip_androidtv.network.auth;

import okhttp3.ResponseBody;

import com.beltelix.basetv.app.net.ApiResponse;
import com.jalrolix.myclip_androidtv.data.api.AuthResponse;
import com.jalrolix.myclip_androidtv.api.model.CodeResponse;

import io.reactivex.Single;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface AuthService {

    @FormUrlEncoded
    @POST("auth/logout")
    Single<AuthResponse> logout(@Header("Authorization") String authorization,
                                @Field("refresh_token") String refreshToken);

    @FormUrlEncoded
    @POST("auth/push-otp")
    Single<ApiResponse> pushOtp(@Header("Authorization") String authorization,
                                @Field("msisdn") String msisdn);

    @FormUrlEncoded
    @POST("auth/change-password")
    Single<ApiResponse> changePassword(@Header("Authorization") String authorization,
                                       @Field("password") String password,
                                       @Field("new_password") String newPassword,
                                       @Field("repeat_password") String repeatPassword,
                                       @Field("captcha") String captcha);

    @FormUrlEncoded
    @POST("auth/authorize")
    Single<AuthResponse> login(@Header("Authorization") String authorization,
                               @Field("grant_type") String grantType,
                               @Field("smart_tv_token") String smartTvToken,
                               @Field("username") String userName,
                               @Field("password") String password,
                               @Field("captcha") String captchaCode);

    /**
     * The raw body is returned undecoded, because a ResponseBody bypasses the Gson converter. The
     * caller must read and close it.
     */
    @GET("auth/get-captcha")
    Single<ResponseBody> getCaptcha(@Header("Authorization") String authorization);

    /**
     * Sends no Authorization header; the token travels only as a query parameter.
     */
    @GET("tv/get-code")
    Single<ApiResponse<CodeResponse>> getTvCode(@Query("token") String token);
}
