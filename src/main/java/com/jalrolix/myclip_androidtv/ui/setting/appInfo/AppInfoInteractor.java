/*
 * Interactor for the app info screen; it adds no work beyond holding its presenter through the
 * base class.
 */
package com.jalrolix.myclip_androidtv.ui.setting.appInfo;

import com.jalrolix.myclip_androidtv.mvp.BaseInteractor;

public class AppInfoInteractor extends BaseInteractor<AppInfoContract.Presenter>
        implements AppInfoContract.Interactor {

    public AppInfoInteractor(AppInfoContract.Presenter presenter) {
        super(presenter);
    }
}
