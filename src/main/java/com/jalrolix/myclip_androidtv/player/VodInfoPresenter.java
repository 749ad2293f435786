/*
 * Takes requests from the video-info view, forwards them to a VodInfoModel and turns the model's
 * replies into display calls. Loading is shown only for a video selection and a package
 * registration, and is hidden again by the matching success callback or by showError. The session
 * id held here is sent with each detail fetch.
 */
package com.jalrolix.myclip_androidtv.player;

import com.jalrolix.myclip_androidtv.mvp.base.MvpContract;
import com.jalrolix.myclip_androidtv.mvp.base.BaseViewPresenter;
import com.jalrolix.myclip_androidtv.model.VideoDetail;

/**
 * Relays model results to the view. The casts assume getView() is a VodInfoContract.View and the
 * subscription holder is a VodInfoContract.Model.
 */
public class VodInfoPresenter extends BaseViewPresenter<VodInfoContract.View, VodInfoContract.Model> implements VodInfoContract.Presenter {
  /**
   * Stays empty until setSessionId is called, and is passed as-is to fetchVideoDetail.
   */
  private String sessionId = "";

  @Override
  public void onLikeChanged(int status) {
    getView().showLikeStatus(status);
  }

  @Override
  public void onFollowChanged(int isFollow, int followCount) {
    getView().showFollowStatus(isFollow, followCount);
  }

  @Override
  public void showError(int m, String err) {
    // After the base handling, the view leaves its loading state.
    super.showError(m, err);

    getView().hideLoading();
  }

  @Override
  public void onVodInfoLoaded(VideoDetail vodDetail) {
    getView().hideLoading();
    getView().showVodInfo(vodDetail);
  }

  @Override
  public void setSessionId(String sessionId) {
    this.sessionId = sessionId;
  }

  @Override
  public void onVodSelected(String vodId, int position) {
    getView().showLoading();

    // unsubscribe runs before fetchVideoDetail, so it cannot touch the request this call starts.
    getSubscriptionHolder().unsubscribe();
    getSubscriptionHolder().fetchVideoDetail(vodId, position, sessionId);
  }

  /**
   * Delegates to createModel, so a subclass that overrides createModel changes the holder the base
   * class receives.
   */
  @Override
  public MvpContract.SubscriptionHolder createSubscriptionHolder() {
    return createModel();
  }

  @Override
  public void onRegisterPackageRequested(String packageId) {
    getView().showLoading();
    getSubscriptionHolder().registerPackage(packageId);
  }

  /**
   * No loading state here; the new status reaches the view only through onLikeChanged, and a
   * failure through showError.
   */
  @Override
  public void onLikeRequested(String videoId, int status) {
    getSubscriptionHolder().toggleLike(videoId, status);

  }

  @Override
  public void onPackageRegistered(String msg) {
    getView().hideLoading();
    getView().showMessage(msg);
  }

  @Override
  public void onFollowRequested(String channelId, int status) {
    getSubscriptionHolder().followChannel(channelId, status);
  }

  @Override
  public void onWatchTimeReported(String videoId, int seconds) {
    getSubscriptionHolder().recordWatchTime(videoId, seconds);
  }

  public VodInfoContract.Model createModel() {
    return new VodInfoModel(this);
  }
}
