/*
 * Runs the channel detail requests: channel info, follow toggling, and the extra content built by
 * zipping a playlist-shelf load with a related-channels load. Each public method subscribes on io,
 * observes on the main thread and keeps its subscription through addDisposable. API errors go to
 * the presenter's showError and stream errors to handleError. The two private loaders return
 * Singles that only loadChannelContent subscribes to. Both emit an empty result once the
 * presenter's context is gone.
 */
package com.jalrolix.myclip_androidtv.ui.channeldetail;

import android.annotation.SuppressLint;

import com.jalrolix.myclip.tv.R;
import com.jalrolix.myclip_androidtv.mvp.BaseInteractor;
import com.jalrolix.myclip_androidtv.model.Channel;
import com.jalrolix.myclip_androidtv.model.Shelf;
import com.jalrolix.myclip_androidtv.api.model.ChannelInfo;
import com.jalrolix.myclip_androidtv.api.model.PlaylistItem;
import com.jalrolix.myclip_androidtv.api.model.VideoSection;
import com.jalrolix.myclip_androidtv.network.content.ContentRepository;
import com.jalrolix.myclip_androidtv.storage.AuthManager;
import com.jalrolix.myclip_androidtv.utils.ResponseHandler;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * Model side of the channel detail screen. It fetches from ContentRepository with the user's
 * authorization header and reports results back through the Presenter passed to the constructor.
 */
@SuppressLint("CheckResult")
public class ChannelDetailModel extends BaseInteractor<ChannelDetailContract.Presenter> implements ChannelDetailContract.Model {

    /**
     * Every request in this class reports back to this presenter.
     */
    public ChannelDetailModel(ChannelDetailContract.Presenter presenter) {
        super(presenter);
    }

    /**
     * Loads the first page of the section keyed "playlist_public_" + channelId (for "42" that is
     * "playlist_public_42") and builds one Shelf per playlist item.
     */
    private Single<List<Shelf>> loadPlaylistChannels(String channelId) {
        return ContentRepository.getMoreContent(AuthManager.getInstance().getAuthorizationHeader(),
                "playlist_public_" + channelId, 1).flatMap(response -> {
            List<Shelf> shelves = new ArrayList<>();
            // Once the host context is gone, an empty list is emitted and the response is not
            // read.
            if (getPresenter().getContext() == null) {
                return Single.just(shelves);
            }
            VideoSection section = response.getData();
            // One shelf per playlist item, in response order. After the join in
            // loadChannelContent, these come before the related shelf.
            for (PlaylistItem item : section.content) {
                shelves.add(Shelf.fromChannelShelf(item));
            }
            return Single.just(shelves);
        });
    }

    /**
     * Builds the single related-channels shelf. If the host context is gone, an empty Shelf is
     * emitted.
     */
    private Single<Shelf> loadRelatedChannels(String channelId) {
        return ContentRepository.getChannelRelated(AuthManager.getInstance().getAuthorizationHeader(), channelId).flatMap(response -> {
            // A Shelf object exists on every path because Single.just does not accept null, so the
            // zip always gets a value.
            Shelf shelf = new Shelf();
            if (getPresenter().getContext() == null) {
                return Single.just(shelf);
            }
            ResponseHandler.handleResponse(response, new ResponseHandler.ResponseCallback() {
                @Override
                public void onSuccess() {
                    List<Channel> recentItems = new ArrayList<>();
                    // Label, type and channel list are only set inside this loop, so an empty
                    // content list leaves the shelf without a label or type.
                    for (ChannelInfo channelInfo : response.getData().content) {
                        recentItems.add(Channel.fromChannelInfo(channelInfo));
                        // getString needs the host context, which was checked non-null before
                        // handleResponse.
                        shelf.setLabel(getPresenter().getContext().getString(R.string.related_channel));
                        shelf.setType("CHANNEL");
                        // The same recentItems list is set on every pass, so after the loop the
                        // shelf holds all related channels.
                        shelf.setChannels(recentItems);
                    }
                }

                @Override
                public void onError(int code, String message) {
                    // This runs on the io thread, so the view hears of it on the main thread.
                    AndroidSchedulers.mainThread().scheduleDirect(() -> getPresenter().showError(code, message));
                }
            });
            // The shelf is emitted whatever the response code, so a failed related-channels call
            // does not fail the zip in loadChannelContent.
            return Single.just(shelf);
        });
    }

    @Override
    public void loadChannelInfo(String channelId) {
        // On success the view gets the channel detail combined with its most-viewed and newest
        // videos. Stream errors go to handleError.
        addDisposable(ContentRepository.getChannelDetail(AuthManager.getInstance().getAuthorizationHeader(), channelId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(response -> {
            ResponseHandler.handleResponse(response, new ResponseHandler.ResponseCallback() {
                @Override
                public void onSuccess() {
                    getPresenter().showChannelInfo(Channel.fromChannelInfoWithShelves(response.getData().detail, response.getData().mostViewVideo, response.getData().newestVideo));
                }

                @Override
                public void onError(int code, String message) {
                    getPresenter().showError(code, message);
                }
            });
        }, throwable -> handleError(throwable)));
    }

    @Override
    public void followChannel(String channelId, int followStatus) {
        // Sends followStatus for the channel and passes the returned isFollow and followCount to
        // showFollowResult.
        addDisposable(ContentRepository.followChannel(channelId, followStatus).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(response -> {
            ResponseHandler.handleResponse(response, new ResponseHandler.ResponseCallback() {
                @Override
                public void onSuccess() {
                    // The view shows the server's isFollow and followCount, not the followStatus
                    // that was sent.
                    getPresenter().showFollowResult(response.getData().isFollow, response.getData().followCount);
                }

                @Override
                public void onError(int code, String message) {
                    getPresenter().showError(code, message);
                }
            });
        }, throwable -> handleError(throwable)));
    }

    @Override
    public void loadChannelContent(String channelId) {
        // zip waits for both loads, and an error in either goes to handleError with no list shown.
        // Playlist shelves come first and the related shelf is always last.
        addDisposable(Single.zip(loadPlaylistChannels(channelId), loadRelatedChannels(channelId), (videoTypeShelves, recentShelf) -> {
            List<Shelf> shelfList = new ArrayList<>();
            shelfList.addAll(videoTypeShelves);
            // The related shelf is added even when it has no channels. The fragment skips rows
            // with no items, so such a shelf shows nothing.
            shelfList.add(recentShelf);
            return shelfList;
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(shelves -> {
            getPresenter().showChannelList(shelves);
        }, throwable -> handleError(throwable)));
    }

}
