package com.jalrolix.myclip_androidtv.ui.setting.appInfo;

import com.jalrolix.myclip_androidtv.mvp.BasePresenter;

/**
 * Holds no logic of its own; it only fills the Interactor role.
 */
public class AppInfoInteractor extends BasePresenter<AppInfoContract.Presenter>
        implements AppInfoContract.Interactor {

    public AppInfoInteractor(AppInfoContract.Presenter presenter) {
        super(presenter);
    }
}
