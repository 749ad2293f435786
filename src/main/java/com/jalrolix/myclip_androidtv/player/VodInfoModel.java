package com.jalrolix.myclip_androidtv.player;

import android.annotation.SuppressLint;

import com.jalrolix.myclip_androidtv.network.content.ContentRepository;
import com.jalrolix.myclip_androidtv.packages.PackageRepository;
import com.jalrolix.myclip_androidtv.mvp.base.BasePresenter;
import com.jalrolix.myclip_androidtv.model.Channel;
import com.jalrolix.myclip_androidtv.model.Shelf;
import com.jalrolix.myclip_androidtv.model.VideoDetail;
import com.jalrolix.myclip_androidtv.storage.AuthManager;
import com.jalrolix.myclip_androidtv.utils.DeviceInfo;
import com.jalrolix.myclip_androidtv.utils.ResponseHandler;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Each request runs on the io scheduler, delivers on the main thread and, except sendRating, is
 * registered through addDisposable. Failed responses go to the presenter's showError, and thrown
 * errors go to handleError.
 */
public class VodInfoModel extends BasePresenter<VodInfoContract.Presenter2> implements VodInfoContract.Model {
  public VodInfoModel(VodInfoContract.Presenter2 presenter) {
    super(presenter);
  }

  /**
   * Second step after fetchStreamUrl: the related videos are stored as the detail's episodes
   * before the presenter sees the detail. A null watch history would throw here.
   */
  private void loadVodInfo(VideoDetail vodDetail) {
    Channel watchHistory = vodDetail.getWatchHistory();

    addDisposable(ContentRepository.getRelatedVideos(vodDetail.getId(), watchHistory.getId(), DeviceInfo.getInstance().getDeviceId(), watchHistory.getName(), vodDetail.getTitle(), vodDetail.getTrailerUrl())
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(response -> ResponseHandler.handleResponse(response, new ResponseHandler.ResponseCallback() {
          @Override
          public void onSuccess() {
            vodDetail.setEpisodes(Shelf.fromShelfResponse(response.getData()));

            getPresenter().onVodInfoLoaded(vodDetail);
          }

          @Override
          public void onError(int m, String err) {
            getPresenter().showError(m, err);
          }
        }), throwable -> {
          handleError(throwable);
        }));
  }

  @Override
  public void fetchVodDetail(String vodId) {
    // Registers a package for vodId using the user's authorization header, and shows the reply
    // message to the user.
    addDisposable(PackageRepository.registerPackage(AuthManager.getInstance().getAuthorizationHeader(), vodId)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(response -> ResponseHandler.handleResponse(response, new ResponseHandler.ResponseCallback() {
          @Override
          public void onSuccess() {
            getPresenter().onSubscribeRequested(response.getMessage());
          }

          @Override
          public void onError(int m, String err) {
            // code 201 still carries a message to show instead of an error
            if (m == 201) {
              getPresenter().onSubscribeRequested(response.getMessage());
            } else {
              getPresenter().showError(m, err);
            }
          }
        }), throwable -> {
          handleError(throwable);
        }));
  }

  @Override
  public void fetchRelatedVods(String vodId, int position) {
    // Sends toggleLike, and the returned status is passed on through onItemSelected.
    addDisposable(ContentRepository.toggleLike(vodId, position)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(response -> ResponseHandler.handleResponse(response, new ResponseHandler.ResponseCallback() {
          @Override
          public void onSuccess() {
            getPresenter().onItemSelected(response.getData().status);
          }

          @Override
          public void onError(int m, String err) {
            getPresenter().showError(m, err);
          }
        }), throwable -> {
          handleError(throwable);
        }));
  }

  @Override
  public void fetchStreamUrl(String vodId, int position, String sessionId) {
    addDisposable(ContentRepository.getVideoDetail(vodId, position, sessionId)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(response -> ResponseHandler.handleResponse(response, new ResponseHandler.ResponseCallback() {
          @Override
          public void onSuccess() {
            // The detail is not handed over yet, because loadVodInfo completes it first.
            loadVodInfo(VideoDetail.fromResponse(response.getData()));
          }

          @Override
          public void onError(int m, String err) {
            getPresenter().showError(m, err);
          }
        }), throwable -> {
          handleError(throwable);
        }));
  }

  @Override
  public void fetchChannelInfo(String channelId, int position) {
    // Sends followChannel, and the follow state and follower count are passed on through
    // onProgressChanged.
    addDisposable(ContentRepository.followChannel(channelId, position)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(response -> ResponseHandler.handleResponse(response, new ResponseHandler.ResponseCallback() {
          @Override
          public void onSuccess() {
            getPresenter().onProgressChanged(response.getData().isFollow, response.getData().followCount);
          }

          @Override
          public void onError(int m, String err) {
            getPresenter().showError(m, err);
          }
        }), throwable -> {
          handleError(throwable);
        }));
  }

  @SuppressLint("CheckResult")
  @Override
  public void sendRating(String vodId, int score) {
    // Not registered through addDisposable, so it is not tracked with the other requests, and both
    // outcomes are ignored.
    ContentRepository.recordWatchTime(vodId, score)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread()).subscribe((r) -> {
    }, (t) -> {
    });
  }
}
