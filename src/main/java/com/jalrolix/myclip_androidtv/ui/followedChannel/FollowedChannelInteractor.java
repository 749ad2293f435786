/*
 * Fetches one channel's detail by id for the followed-channel screen. It hands the presenter a
 * Channel built from the detail together with its most-viewed and newest video lists. The request
 * carries the stored authorization header, so it uses the current login. API errors and stream
 * errors take separate routes back.
 */
package com.jalrolix.myclip_androidtv.ui.followedChannel;

import android.annotation.SuppressLint;

import com.jalrolix.myclip_androidtv.mvp.BaseInteractor;
import com.jalrolix.myclip_androidtv.model.Channel;
import com.jalrolix.myclip_androidtv.api.model.ChannelDetail;
import com.jalrolix.myclip_androidtv.network.content.ContentRepository;
import com.jalrolix.myclip_androidtv.storage.AuthManager;
import com.jalrolix.myclip_androidtv.utils.ResponseHandler;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * The subscription is kept through addDisposable rather than the returned value.
 */
@SuppressLint("CheckResult")
public class FollowedChannelInteractor extends BaseInteractor<FollowedChannelContract.Presenter> implements FollowedChannelContract.Interactor {


    /**
     * The argument, though named view, is the presenter that getPresenter returns for callbacks.
     */
    public FollowedChannelInteractor(FollowedChannelContract.Presenter view) {
        super(view);
    }

    /**
     * Each call starts its own request, and every response that arrives is passed on to the
     * presenter.
     */
    @Override
    public void loadChannel(String id) {
        // Requested with the auth header on the io scheduler; results are handled on the main
        // thread.
        addDisposable(ContentRepository.getChannelDetail(

                AuthManager.getInstance().getAuthorizationHeader(), id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    // ResponseHandler decides between success and error. API errors go to
                    // showError, and stream failures go to handleError.
                    ResponseHandler.handleResponse(response, new ResponseHandler.ResponseCallback() {
                        @Override
                        public void onSuccess() {
                            // The response data is cast to ChannelDetail, and the channel is built
                            // from its detail, most-viewed and newest videos.
                            getPresenter().showChannel(Channel.fromChannelInfoWithShelves(response.getData().detail,
                                    response.getData().mostViewVideo,
                                    response.getData().newestVideo));
                        }

                        @Override
                        public void onError(int errorCode, String error) {
                            // The code and message from the response go to the presenter
                            // unchanged.
                            getPresenter().showError(errorCode, error);
                        }
                    });
                }, throwable -> handleError(throwable)));
    }
}
