package com.jalrolix.myclip_androidtv.ui.setting.appInfo;

import com.jalrolix.myclip_androidtv.mvp.MvpContract;

/**
 * Groups the three MVP roles for this screen; none adds methods to its base contract.
 */
public interface AppInfoContract {
    interface Interactor extends MvpContract.PresenterContract<Presenter2> {
    }

    interface View2 extends MvpContract.ViewContract<Presenter2> {
    }

    interface Presenter2 extends MvpContract.FragmentContract<View2, Interactor> {
    }

}
