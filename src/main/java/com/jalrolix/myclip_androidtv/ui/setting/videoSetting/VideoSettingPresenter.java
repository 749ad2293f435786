/*
 * Supplies the video setting screen's parts to BasePresenter: a new VideoSettingFragment as the
 * view, and a VideoSettingInteractor built with this presenter.
 */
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

    /**
     * Each call returns a new fragment; createView only delegates here.
     */
    public VideoSettingContract.View newView() {
        return new VideoSettingFragment();
    }

    @Override
    public VideoSettingContract.Interactor createInteractor() {
        // The interactor keeps this presenter.
        return new VideoSettingInteractor(this);
    }
}
