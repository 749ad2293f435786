/*
 * Builds one shared Retrofit setup and hands out the auth, content, search and package service
 * proxies created from it. Callers get the singleton through getInstance and must call
 * initRetrofit before any getter. After that the proxies are reused, and every repository here
 * reaches the network through this path.
 */
package com.jalrolix.myclip_androidtv.network;

import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import com.jalrolix.myclip_androidtv.AppConfig;
import com.jalrolix.myclip_androidtv.network.auth.AuthService;
import com.jalrolix.myclip_androidtv.network.content.ContentService;
import com.jalrolix.myclip_androidtv.packages.PackageApi;
import com.jalrolix.myclip_androidtv.search.SearchApi;

import java.util.concurrent.TimeUnit;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class ApiClient {
    /**
     * Both timeouts are in milliseconds, so 60 * 1000 gives 60 seconds for connecting and 60
     * seconds for each read.
     */
    private static final int readTimeout = 60 * 1000;
    private static final int connectTimeout = 60 * 1000;
    private AuthService authService;
    private ContentService contentService;
    private SearchApi searchService;
    private PackageApi packageService;

    private static ApiClient instance;

    /**
     * Creates the single instance on first use, with the null check under the class lock so two
     * threads cannot each construct one. It does not call initRetrofit, so the service getters
     * return null until that has run.
     */
    public static ApiClient getInstance() {
        synchronized (ApiClient.class) {
            if (instance == null) {
                instance = new ApiClient();
            }
        }
        return instance;
    }

    /**
     * A JVM system property named api.base.url, when set, overrides AppConfig.BASE_URL.
     */
    private String getBaseUrl() {
        return System.getProperty("api.base.url", AppConfig.BASE_URL);
    }

    public void initRetrofit() {

        HttpLoggingInterceptor requestInterceptor = new HttpLoggingInterceptor();
        new Dispatcher().setMaxRequests(1);
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(connectTimeout, TimeUnit.MILLISECONDS)
                .readTimeout(readTimeout, TimeUnit.MILLISECONDS)
                .addInterceptor(requestInterceptor)
                .build();

        // Retrofit tries converters in the order they are added, so the scalars converter takes
        // String and primitive bodies before Gson handles the rest. The RxJava2 adapter lets the
        // service methods return Single.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(getBaseUrl())
                .client(client)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        // Calling initRetrofit again replaces all four proxies with ones bound to a new client and
        // the current base URL.
        authService = retrofit.create(AuthService.class);
        contentService = retrofit.create(ContentService.class);
        searchService = retrofit.create(SearchApi.class);
        packageService = retrofit.create(PackageApi.class);
    }

    public AuthService getAuthService() {
        return authService;
    }

    public ContentService getContentService() {
        return contentService;
    }

    public SearchApi getSearchService() {
        return searchService;
    }

    public PackageApi getPackageService() {
        return packageService;
    }
}
