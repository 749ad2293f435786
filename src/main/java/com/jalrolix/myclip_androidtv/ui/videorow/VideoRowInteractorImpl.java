/*
 * Fetches one page of a category from ContentRepository with the stored authorization header,
 * asking for 30 items, off the main thread. ResponseHandler decides whether a response is a
 * success: on success the data becomes a Shelf whose id and items go to onVideosLoaded; otherwise
 * showError gets the status code and message. Stream failures go to handleError, and the
 * subscription is kept through addDisposable.
 */
package com.jalrolix.myclip_androidtv.ui.videorow;

import com.jalrolix.myclip_androidtv.network.content.ContentRepository;
import com.jalrolix.myclip_androidtv.storage.AuthManager;
import com.jalrolix.myclip_androidtv.mvp.BaseInteractor;
import com.jalrolix.myclip_androidtv.model.Shelf;
import com.jalrolix.myclip_androidtv.api.model.VideoGroup;
import com.jalrolix.myclip_androidtv.utils.ResponseHandler;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class VideoRowInteractorImpl extends BaseInteractor<VideoRowContract.VideoRowPresenter> implements VideoRowContract.VideoRowInteractor {

  public VideoRowInteractorImpl(VideoRowContract.VideoRowPresenter presenter) {
    super(presenter);
  }

  @Override
  public void fetchVideos(String id, int page) {
    Disposable disposable = ContentRepository.getMoreContentPaged(
            AuthManager.getInstance().getAuthorizationHeader(), id, page, 30)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(response -> {
              ResponseHandler.handleResponse(response, new ResponseHandler.ResponseCallback() {
                @Override
                public void onSuccess() {
                  // The shelf's own id, not the requested id, is reported, so the view's
                  // categoryId comes from the response.
                  Shelf shelf = Shelf.fromShelfResponse(response.getData());
                  getPresenter().onVideosLoaded(shelf.getId(), shelf.getItems());
                }

                @Override
                public void onError(int statusCode, String message) {
                  getPresenter().showError(statusCode, message);
                }
              });
            }, throwable -> handleError(throwable));
    addDisposable(disposable);
  }
}
