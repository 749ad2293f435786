/*
 * Coordinates loading of a video list. loadVideos stores the category, shows the loading indicator
 * and fetches the first page; loadMore fetches further pages for the stored category unless a
 * request is pending. onVideosLoaded clears the pending flag, hands the videos to the view and
 * records a tracking event for history, watch-later and own-video lists.
 */
package com.jalrolix.myclip_androidtv.ui.videorow;

import com.jalrolix.myclip_androidtv.mvp.BasePresenter;
import com.jalrolix.myclip_androidtv.mvp.MvpContract;
import com.jalrolix.myclip_androidtv.model.Vod;
import com.jalrolix.myclip_androidtv.utils.TrackingManager;

import java.util.List;

public class VideoRowPresenterImpl extends BasePresenter<VideoRowContract.VideoListView, VideoRowContract.VideoRowInteractor> implements VideoRowContract.VideoRowPresenter {
  /**
   * Set by loadVideos; loadMore reads it, so loadVideos must run first.
   */
  private String categoryId;

  public VideoRowPresenterImpl() {
  }

  public VideoRowContract.VideoListView newView() {
    return new VideoListFragment();
  }

  @Override
  public MvpContract.ViewContract createView() {
    return newView();
  }

  public VideoRowContract.VideoRowInteractor newInteractor() {
    return new VideoRowInteractorImpl(this);
  }

  @Override
  public MvpContract.InteractorContract createInteractor() {
    return newInteractor();
  }

  /**
   * Set while a load or loadMore request is pending and cleared on success or error, so repeated
   * focus events start only one request.
   */
  private boolean loading;

  @Override
  public void loadMore(int offset) {
    if (!loading) {
      loading = true;
      // The offset is passed as the page argument, so after 30 items the next request asks for 30.
      getInteractor().fetchVideos(categoryId, offset);
    }
  }

  @Override
  public void onError(String message) {
    loading = false;
    getView().hideLoading();
    getView().showMessage(message);
  }

  @Override
  public void loadVideos(String categoryId, int page) {
    this.categoryId = categoryId;
    // Unlike loadMore, this starts a request even if one is already pending.
    loading = true;
    getView().showLoading();
    getInteractor().fetchVideos(categoryId, page);
  }

  @Override
  public void onVideosLoaded(String categoryId, List<Vod> videos) {
    loading = false;

    getView().hideLoading();
    getView().showVideos(categoryId, videos);

    // categoryId comes from the response and must not be null here; lists other than these three
    // are not tracked.
    if (categoryId.equals("video_history")) {
      // History and own-video events include the number of videos in this page; watch-later has no
      // count.
      TrackingManager.getInstance().trackViewHistory(videos.size());
    } else if (categoryId.equals("video_watch_later")) {
      TrackingManager.getInstance().trackWatchLater();
    } else if (categoryId.equals("video_owner")) {
      TrackingManager.getInstance().trackMyVideos(videos.size());
    }
  }
}
