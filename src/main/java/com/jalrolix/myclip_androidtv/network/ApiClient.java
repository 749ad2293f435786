package com.jalrolix.myclip_androidtv.network;

import b.p;
import b.z;

import com.jalrolix.myclip_androidtv.network.auth.AuthService;
import com.jalrolix.myclip_androidtv.network.content.ContentService;
import com.jalrolix.myclip_androidtv.packages.PackageApi;
import com.jalrolix.myclip_androidtv.search.SearchApi;

import java.util.concurrent.TimeUnit;

import retrofit2.Retrofit;
import retrofit2.a.a.h;

public class ApiClient {
    private static final int readTimeout = 60 * 1000;
    private static final int connectTimeout = 60 * 1000;
    private AuthService authService;
    private ContentService contentService;
    private SearchApi trackingService;
    private PackageApi extraService;

    private static ApiClient instance;

    public static ApiClient getInstance() {
        synchronized (ApiClient.class) {
            if (instance == null) {
                instance = new ApiClient();
            }
        }
        return instance;
    }

    private String getBaseUrl() {
        return "http://api.example/api_v2.php/v2/";
    }

    public void initRetrofit() {

        b.b.a_2 requestInterceptor = new b.b.a_2();
        new p().a(1);
        z client = new z.a_2()
                .a(connectTimeout, TimeUnit.MILLISECONDS)
                .b(readTimeout, TimeUnit.MILLISECONDS)
                .a(requestInterceptor)
                .c();

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(getBaseUrl())
                .client(client)
                .a(h.a())
                .a(retrofit2.b.b.c_2.a())
                .a(retrofit2.b.a.a_2.a())
                .build();
        authService = retrofit.create(AuthService.class);
        contentService = retrofit.create(ContentService.class);
        trackingService = retrofit.create(SearchApi.class);
        extraService = retrofit.create(PackageApi.class);
    }

    public AuthService getAuthService() {
        return authService;
    }

    public ContentService getContentService() {
        return contentService;
    }

    public SearchApi getTrackingService() {
        return trackingService;
    }

    public PackageApi getExtraService() {
        return extraService;
    }
}
