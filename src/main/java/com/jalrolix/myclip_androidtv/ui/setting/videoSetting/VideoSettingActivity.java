package com.jalrolix.myclip_androidtv.ui.setting.videoSetting;

import com.jalrolix.myclip_androidtv.mvp.BaseFragment;
import com.jalrolix.myclip_androidtv.mvp.MvpContract;

/**
 * Hosts the video setting screen and acts as its Presenter2.
 */
public class VideoSettingActivity extends BaseFragment<VideoSettingContract.View2, VideoSettingContract.Interactor> implements VideoSettingContract.Presenter2 {
    @Override
    public MvpContract.ViewContract createView() {
        // showUnauthorizedDialog returns a new VideoSettingFragment, which becomes this screen's
        // view.
        return showUnauthorizedDialog();
    }

    @Override
    public MvpContract.PresenterContract createPresenter() {
        return createInteractor();
    }

    public VideoSettingContract.View2 showUnauthorizedDialog() {
        return new VideoSettingFragment();
    }

    public VideoSettingContract.Interactor createInteractor() {
        // The interactor keeps this activity as its presenter.
        return new VideoSettingInteractor(this);
    }
}
