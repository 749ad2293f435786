package com.jalrolix.myclip_androidtv.ui.setting.videoSetting;

import com.jalrolix.myclip_androidtv.mvp.BaseInteractor;

/**
 * Declares no behaviour of its own. It only links the base presenter to the owning Presenter.
 */
public class VideoSettingInteractor extends BaseInteractor<VideoSettingContract.Presenter> implements VideoSettingContract.Interactor {

    public VideoSettingInteractor(VideoSettingContract.Presenter videoSettingPresenter) {
        super(videoSettingPresenter);
    }
}
