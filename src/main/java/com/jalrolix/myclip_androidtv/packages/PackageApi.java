/*
 * Declares the Retrofit endpoints for listing service packages and for registering or
 * unregistering one. Each call sends the caller's token in the Authorization header and returns an
 * RxJava Single.
 */
package com.jalrolix.myclip_androidtv.packages;

import com.jalrolix.myclip_androidtv.api.model.ServicePackage;
import com.beltelix.basetv.app.net.ApiResponse;

import io.reactivex.Single;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;

public interface PackageApi {
    @GET("default/list-package")
    Single<ApiResponse<List<ServicePackage>>> fetchPackages(@Header("Authorization") String tokenKey);
    /**
     * Form-encoded POST: the package id goes in the request body as the package_id field, not in
     * the URL.
     */
    @POST("account/register-service")
    @FormUrlEncoded
    Single<ApiResponse> registerService(@Header("Authorization") String tokenKey, @Field("package_id") String packageId);
    @POST("account/unregister-service")
    @FormUrlEncoded
    Single<ApiResponse> unregisterService(@Header("Authorization") String tokenKey, @Field("package_id") String packageId);
}
