/*
 * Declares the video-row roles: the view asks the presenter to loadVideos for a category and
 * loadMore by offset, the presenter has the interactor fetchVideos, and the interactor reports
 * back through onVideosLoaded or onError before the presenter calls showVideos.
 */
package com.jalrolix.myclip_androidtv.ui.videorow;

import com.jalrolix.myclip_androidtv.mvp.MvpContract;
import com.jalrolix.myclip_androidtv.model.Vod;

import java.util.List;

public interface VideoRowContract {

  interface VideoRowPresenter extends
          MvpContract.PresenterContract<VideoRowContract.VideoListView, VideoRowContract.VideoRowInteractor> {
    void loadVideos(String id, int page);

    void loadMore(int offset);

    void onVideosLoaded(String categoryId, List<Vod> videos);

    void onError(String message);
  }

  interface VideoRowInteractor extends
          MvpContract.InteractorContract<VideoRowContract.VideoRowPresenter> {
    void fetchVideos(String id, int page);
  }

  interface VideoListView extends MvpContract.ViewContract<VideoRowContract.VideoRowPresenter> {

    void showVideos(String categoryId, List<Vod> videos);
  }
}
