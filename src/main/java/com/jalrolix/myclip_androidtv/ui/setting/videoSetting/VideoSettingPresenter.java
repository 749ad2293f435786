package com.jalrolix.myclip_androidtv.ui.setting.videoSetting;

import com.jalrolix.myclip_androidtv.mvp.BasePresenter;
import com.jalrolix.myclip_androidtv.mvp.MvpContract;

/**
 * The video setting screen's presenter.
 */
public class VideoSettingPresenter extends BasePresenter<VideoSettingContract.View, VideoSettingContract.Interactor> implements VideoSettingContract.Presenter {
    @Override
    public MvpContract.ViewContract createView() {
        return newView();
    }

    @Override
    public MvpContract.InteractorContract createPresenter() {
        return createInteractor();
    }

    public VideoSettingContract.View newView() {
        return new VideoSettingFragment();
    }

    public VideoSettingContract.Interactor createInteractor() {
        // The interactor keeps this presenter.
        return new VideoSettingInteractor(this);
    }
}
