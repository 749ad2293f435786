/*
 * Wraps the package endpoints taken from the shared ApiClient instance. It turns the fetched
 * package list into PriceOption objects and passes register and unregister responses through
 * unchanged. Nothing is sent until the returned Single is subscribed, so the caller chooses the
 * threads and handles errors.
 */
package com.jalrolix.myclip_androidtv.packages;

import com.jalrolix.myclip_androidtv.model.PriceOption;
import com.jalrolix.myclip_androidtv.api.model.ServicePackage;
import com.jalrolix.myclip_androidtv.network.ApiClient;
import com.beltelix.basetv.app.net.ApiResponse;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;

public class PackageRepository {
    public static Single<List<PriceOption>> listPackages(String tokenKey) {
        return ApiClient.getInstance().getPackageService()
                .fetchPackages(tokenKey)
                .flatMap(res -> {
                    List<PriceOption> pkgs = new ArrayList<>();
                    for (ServicePackage pkg : res.getData()) {
                        pkgs.add(PriceOption.create(pkg));
                    }
                    return Single.just(pkgs);
                });
    }

    public static Single<ApiResponse> registerPackage(String tokenKey, String packageId) {
        return ApiClient.getInstance().getPackageService()
                .registerService(tokenKey, packageId);
    }

    public static Single<ApiResponse> unregisterPackage(String tokenKey, String packageId) {
        return ApiClient.getInstance().getPackageService()
                .unregisterService(tokenKey, packageId);
    }
}
