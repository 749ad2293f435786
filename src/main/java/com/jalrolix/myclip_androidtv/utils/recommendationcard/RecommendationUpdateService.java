/*
 * Refreshes recommendations in the background. onHandleIntent fetches the first page of eight
 * items of the video_home shelf using the stored authorization header. On success it turns the
 * response into a Shelf and hands each item to its own RecommendationNotifier.
 */
package com.jalrolix.myclip_androidtv.utils.recommendationcard;

import android.annotation.SuppressLint;
import android.app.IntentService;
import android.content.Intent;
import android.support.annotation.Nullable;

import com.jalrolix.myclip_androidtv.storage.AuthManager;
import com.jalrolix.myclip_androidtv.api.model.VideoGroup;
import com.jalrolix.myclip_androidtv.model.Shelf;
import com.jalrolix.myclip_androidtv.model.Vod;
import com.jalrolix.myclip_androidtv.network.content.ContentRepository;
import com.jalrolix.myclip_androidtv.utils.ResponseHandler;

import io.reactivex.schedulers.Schedulers;

public class RecommendationUpdateService extends IntentService {
    private static final String SERVICE_NAME = "AutoRecommendationUpdate";
    /**
     * Priority given to the first item; each later item gets one less.
     */
    private static final int MAX_ITEMS = 8;

    public RecommendationUpdateService() {
        super(SERVICE_NAME);
    }

    /**
     * Index i becomes the notification id and builder position, so item 0 gets priority 8 and sort
     * key 1.0, and item 5 gets priority 3 and sort key 0.3. Each notifier starts its own thread,
     * so this loop returns before the cards are posted.
     */
    private void addRecommendations(Shelf shelf) {
        for (int i = 0; i < shelf.getItems().size(); i++) {
            RecommendationNotifier notifier = new RecommendationNotifier(getApplicationContext());
            notifier.showRecommendation(
                    i,
                    shelf.getItems().get(i),
                    MAX_ITEMS - i);
        }
    }

    @SuppressLint("CheckResult")
    @Override
    protected void onHandleIntent(@Nullable Intent intent) {
        // The request and the notifications run on this service's worker thread, so subscribe
        // returns only once they are done and the service may stop. Errors of both kinds are
        // dropped.
        ContentRepository.getMoreContentPaged(AuthManager.getInstance().getAuthorizationHeader(), "video_home", 0, 8)
                .subscribeOn(Schedulers.trampoline())
                .observeOn(Schedulers.trampoline())
                .subscribe(res -> ResponseHandler.handleResponse(res, new ResponseHandler.ResponseCallback() {
                    @Override
                    public void onSuccess() {
                        Shelf shelf = Shelf.fromShelfResponse(res.getData());
                        addRecommendations(shelf);
                    }

                    @Override
                    public void onError(int code, String message) {

                    }
                }), error -> {

                });

    }
}
