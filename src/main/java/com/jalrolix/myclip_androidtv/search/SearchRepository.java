/*
 * Runs a suggestion search or a full search through the shared ApiClient and flattens the grouped
 * response into one list of Content. Both methods follow the same rule: groups keep their order,
 * and each group adds only its first ten items.
 */
package com.jalrolix.myclip_androidtv.search;

import com.jalrolix.myclip_androidtv.model.Content;
import com.jalrolix.myclip_androidtv.api.model.ContentListResponse;
import com.jalrolix.myclip_androidtv.network.ApiClient;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;

public class SearchRepository {
    public static Single<List<Content>> searchSuggestions(String tokenKey, String query) {
        return ApiClient.getInstance().getSearchService()
                .fetchSuggestions(tokenKey, query)
                .flatMap(res -> {
                    List<Content> data = new ArrayList<>();
                    for (ContentListResponse item : res.getData()) {
                        // at most 10 items from each group
                        int size = (item.content.size() > 10) ? 10 : item.content.size();
                        // With 15 items in the first group and 3 in the second, the result holds
                        // 10 and then 3, 13 in all; items past the tenth are dropped, not moved to
                        // a later group.
                        for (int i = 0; i < size; i++) {
                            data.add(Content.fromResponse(item.content.get(i)));
                        }
                    }
                    return Single.just(data);
                });
    }

    public static Single<List<Content>> searchContent(String tokenKey, String query) {
        return ApiClient.getInstance().getSearchService()
                .searchContent(tokenKey, query)
                .flatMap(res -> {
                    List<Content> data = new ArrayList<>();
                    for (ContentListResponse item : res.getData()) {
                        // at most 10 items from each group
                        int size = (item.content.size() > 10) ? 10 : item.content.size();
                        // Mirrors the suggestion loop, so a group with an empty content list adds
                        // nothing.
                        for (int i = 0; i < size; i++) {
                            data.add(Content.fromResponse(item.content.get(i)));
                        }
                    }
                    return Single.just(data);
                });
    }
}
