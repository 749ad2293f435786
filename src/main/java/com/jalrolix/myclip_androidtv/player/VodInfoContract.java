/*
 * Declares the three roles of the video-info screen and ties them together through generics: View
 * is typed to its Presenter, Presenter to both View and Model, and Model is a subscription holder
 * for the Presenter.
 */
package com.jalrolix.myclip_androidtv.player;

import com.jalrolix.myclip_androidtv.mvp.base.MvpContract;
import com.jalrolix.myclip_androidtv.model.VideoDetail;

/**
 * Info-screen contract. Model methods send requests, Presenter callbacks receive their replies,
 * and View receives only display calls.
 */
public interface VodInfoContract {
  interface View extends MvpContract.MvpView<Presenter> {
    void showVodInfo(VideoDetail vodDetail);

    void showFollowStatus(int isFollow, int followCount);

    void showLikeStatus(int status);

    void showMessage(String msg);
  }

  interface Presenter extends MvpContract.MvpPresenter<View, Model> {
    void setSessionId(String sessionId);

    /**
     * In the presenter here, a selection starts fetchVideoDetail, and the finished detail comes
     * back through onVodInfoLoaded.
     */
    void onVodSelected(String vodId, int position);

    void onVodInfoLoaded(VideoDetail vodDetail);

    void onLikeChanged(int status);

    void onFollowChanged(int isFollow, int followCount);

    void onRegisterPackageRequested(String packageId);

    void onLikeRequested(String videoId, int status);

    void onPackageRegistered(String message);

    void onFollowRequested(String channelId, int status);

    /**
     * Forwarded to recordWatchTime, whose reply no method in this contract receives.
     */
    void onWatchTimeReported(String videoId, int seconds);
  }

  interface Model extends MvpContract.SubscriptionHolder<Presenter> {
    void registerPackage(String packageId);

    void toggleLike(String videoId, int status);

    void fetchVideoDetail(String vodId, int position, String sessionId);

    void followChannel(String channelId, int status);

    void recordWatchTime(String videoId, int seconds);
  }
}
