/*
 * Declares the two GET search endpoints, suggestions and full search, which take the same token
 * header and query string and return lists of grouped content.
 */
package com.jalrolix.myclip_androidtv.search;

import com.jalrolix.myclip_androidtv.api.model.ContentListResponse;
import com.beltelix.basetv.app.net.ApiResponse;

import io.reactivex.Single;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Query;

public interface SearchApi {
    @GET("default/search-suggestion")
    Single<ApiResponse<List<ContentListResponse>>> fetchSuggestions(@Header("Authorization") String tokenKey,
                                                                    @Query("query") String query);
    /**
     * Has the same response shape as suggestions, so the repository flattens both the same way.
     */
    @GET("default/search")
    Single<ApiResponse<List<ContentListResponse>>> searchContent(@Header("Authorization") String tokenKey,
                                                                    @Query("query") String query);
}
