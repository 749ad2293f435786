package com.jalrolix.myclip_androidtv.player;

import com.jalrolix.myclip_androidtv.mvp.base.MvpContract;
import com.jalrolix.myclip_androidtv.mvp.base.BaseViewPresenter;
import com.jalrolix.myclip_androidtv.model.VideoDetail;

/**
 * Relays model results to the view. The casts assume getView() is a VodInfoContract.View2 and the
 * subscription holder is a VodInfoContract.Model.
 */
public class VodInfoPresenter extends BaseViewPresenter<VodInfoContract.View2, VodInfoContract.Model> implements VodInfoContract.Presenter2 {
  /**
   * Stays empty until setSessionId is called, and is passed as-is to fetchStreamUrl.
   */
  private String sessionId = "";

  @Override
  public void onItemSelected(int position) {
    ((VodInfoContract.View2) getView()).showItemSelected(position);
  }

  @Override
  public void onProgressChanged(int curProgress, int maxProgress) {
    ((VodInfoContract.View2) getView()).showProgress(curProgress, maxProgress);
  }

  @Override
  public void showError(int m, String err) {
    // After the base handling, the view leaves its loading state.
    super.showError(m, err);

    ((VodInfoContract.View2) getView()).hideLoading();
  }

  @Override
  public void onVodInfoLoaded(VideoDetail vodDetail) {
    ((VodInfoContract.View2) getView()).hideLoading();
    ((VodInfoContract.View2) getView()).showVodInfo(vodDetail);
  }

  @Override
  public void setSessionId(String sessionId) {
    this.sessionId = sessionId;
  }

  @Override
  public void onVodSelected(String vodId, int position) {
    ((VodInfoContract.View2) getView()).showLoading();

    ((VodInfoContract.Model) getSubscriptionHolder()).unsubscribe();
    ((VodInfoContract.Model) getSubscriptionHolder()).fetchStreamUrl(vodId, position, sessionId);
  }

  @Override
  public MvpContract.SubscriptionHolder createSubscriptionHolder() {
    // The model doubles as the subscription holder, so every fetch goes through a VodInfoModel
    // bound to this presenter.
    return createModel();
  }

  @Override
  public void onVodDetailRequested(String vodId) {
    ((VodInfoContract.View2) getView()).showLoading();
    ((VodInfoContract.Model) getSubscriptionHolder()).fetchVodDetail(vodId);
  }

  @Override
  public void onRelatedRequested(String vodId, int position) {
    ((VodInfoContract.Model) getSubscriptionHolder()).fetchRelatedVods(vodId, position);

  }

  @Override
  public void onSubscribeRequested(String msg) {
    ((VodInfoContract.View2) getView()).hideLoading();
    ((VodInfoContract.View2) getView()).showMessage(msg);
  }

  @Override
  public void onChannelRequested(String packageId, int action) {
    ((VodInfoContract.Model) getSubscriptionHolder()).fetchChannelInfo(packageId, action);
  }

  @Override
  public void onRatingRequested(String vodId, int score) {
    ((VodInfoContract.Model) getSubscriptionHolder()).sendRating(vodId, score);
  }

  public VodInfoContract.Model createModel() {
    return new VodInfoModel(this);
  }
}
