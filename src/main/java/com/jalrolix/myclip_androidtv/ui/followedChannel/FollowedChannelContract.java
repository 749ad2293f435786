package com.jalrolix.myclip_androidtv.ui.followedChannel;

import com.jalrolix.myclip_androidtv.mvp.MvpContract;
import com.jalrolix.myclip_androidtv.model.Channel;

/**
 * Presenter is the host side, FragmentView the fragment side, and Interactor loads a channel by id.
 */
public interface FollowedChannelContract {

    interface Presenter extends MvpContract.PresenterContract<FragmentView, Interactor> {
        void showChannel(Channel channel);

        void showTitle(String channel);
    }

    interface FragmentView extends MvpContract.ViewContract<Presenter> {

        void showChannel(Channel channel);
    }

    interface Interactor extends MvpContract.InteractorContract<Presenter> {
        void loadChannel(String id);
    }
}
