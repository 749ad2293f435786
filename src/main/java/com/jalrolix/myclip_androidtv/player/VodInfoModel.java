package com.jalrolix.myclip_androidtv.player;

import android.annotation.SuppressLint;

import com.jalrolix.myclip_androidtv.network.content.ContentRepository;
import com.jalrolix.myclip_androidtv.packages.PackageRepository;
import com.jalrolix.myclip_androidtv.mvp.base.BaseSubscriptionHolder;
import com.jalrolix.myclip_androidtv.model.Channel;
import com.jalrolix.myclip_androidtv.model.Shelf;
import com.jalrolix.myclip_androidtv.model.VideoDetail;
import com.jalrolix.myclip_androidtv.storage.AuthManager;
import com.jalrolix.myclip_androidtv.utils.DeviceInfo;
import com.jalrolix.myclip_androidtv.utils.ResponseHandler;
import com.jalrolix.myclip_androidtv.utils.AppConstants;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Each request runs on the io scheduler, delivers on the main thread and, except recordWatchTime, is
 * registered through addDisposable. Failed responses go to the presenter's showError, and thrown
 * errors go to handleError.
 */
public class VodInfoModel extends BaseSubscriptionHolder<VodInfoContract.Presenter> implements VodInfoContract.Model {
  public VodInfoModel(VodInfoContract.Presenter presenter) {
    super(presenter);
  }

  /**
   * Second step after fetchVideoDetail: the related videos are stored as the detail's episodes
   * before the presenter sees the detail. A null channel would throw here.
   */
  private void loadVodInfo(VideoDetail vodDetail) {
    Channel channel = vodDetail.getChannel();

    addDisposable(ContentRepository.getRelatedVideos(vodDetail.getId(), channel.getId(), DeviceInfo.getInstance().getDeviceId(), channel.getName(), vodDetail.getTitle(), vodDetail.getTagName())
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
  public void registerPackage(String packageId) {
    // Registers the package using the user's authorization header, and shows the reply
    // message to the user.
    addDisposable(PackageRepository.registerPackage(AuthManager.getInstance().getAuthorizationHeader(), packageId)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(response -> ResponseHandler.handleResponse(response, new ResponseHandler.ResponseCallback() {
          @Override
          public void onSuccess() {
            getPresenter().onPackageRegistered(response.getMessage());
          }

          @Override
          public void onError(int m, String err) {
            // code 201 still carries a message to show instead of an error
            if (m == AppConstants.ResponseCodes.HTTP_CREATED) {
              getPresenter().onPackageRegistered(response.getMessage());
            } else {
              getPresenter().showError(m, err);
            }
          }
        }), throwable -> {
          handleError(throwable);
        }));
  }

  @Override
  public void toggleLike(String videoId, int status) {
    // Sends toggleLike, and the returned status is passed on through onLikeChanged.
    addDisposable(ContentRepository.toggleLike(videoId, status)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(response -> ResponseHandler.handleResponse(response, new ResponseHandler.ResponseCallback() {
          @Override
          public void onSuccess() {
            getPresenter().onLikeChanged(response.getData().status);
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
  public void fetchVideoDetail(String vodId, int position, String sessionId) {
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
  public void followChannel(String channelId, int status) {
    // Sends followChannel, and the follow state and follower count are passed on through
    // onFollowChanged.
    addDisposable(ContentRepository.followChannel(channelId, status)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(response -> ResponseHandler.handleResponse(response, new ResponseHandler.ResponseCallback() {
          @Override
          public void onSuccess() {
            getPresenter().onFollowChanged(response.getData().isFollow, response.getData().followCount);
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
  public void recordWatchTime(String videoId, int seconds) {
    // Not registered through addDisposable, so it is not tracked with the other requests, and both
    // outcomes are ignored.
    ContentRepository.recordWatchTime(videoId, seconds)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread()).subscribe((r) -> {
    }, (t) -> {
    });
  }
}
