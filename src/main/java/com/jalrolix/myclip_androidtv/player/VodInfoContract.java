package com.jalrolix.myclip_androidtv.player;

import com.jalrolix.myclip_androidtv.mvp.base.MvpContract;
import com.jalrolix.myclip_androidtv.model.VideoDetail;

/**
 * Info-screen contract. Model methods send requests, Presenter2 callbacks receive their replies,
 * and View2 receives only display calls. VodInfoModel shows which request each Model method
 * actually sends.
 */
public interface VodInfoContract {
  interface View2 extends MvpContract.MvpView<Presenter2> {
    void showVodInfo(VideoDetail vodDetail);

    void showProgress(int curProgress, int maxProgress);

    void showItemSelected(int position);

    void showMessage(String msg);
  }

  interface Presenter2 extends MvpContract.MvpPresenter<View2, Model> {
    void setSessionId(String sessionId);

    void onVodSelected(String vodId, int position);

    void onVodInfoLoaded(VideoDetail vodDetail);

    void onItemSelected(int position);

    void onProgressChanged(int curProgress, int maxProgress);

    void onVodDetailRequested(String vodId);

    void onRelatedRequested(String vodId, int position);

    void onSubscribeRequested(String message);

    void onChannelRequested(String channelId, int position);

    void onRatingRequested(String vodId, int score);
  }

  interface Model extends MvpContract.SubscriptionHolder<Presenter2> {
    void fetchVodDetail(String vodId);

    void fetchRelatedVods(String vodId, int position);

    /**
     * sessionId comes from the presenter's setSessionId and is empty if that was never called.
     */
    void fetchStreamUrl(String vodId, int position, String sessionId);

    void fetchChannelInfo(String channelId, int position);

    void sendRating(String vodId, int score);
  }
}
