package com.jalrolix.myclip_androidtv.ui.followedChannel;

import com.jalrolix.myclip_androidtv.mvp.MvpContract;
import com.jalrolix.myclip_androidtv.model.Channel;

/**
 * View2 is the host side, FragmentView the fragment side, and Presenter2 loads a channel by id.
 */
public interface FollowedChannelContract {

    interface View2 extends MvpContract.PresenterContract<FragmentView, Presenter2> {
        void showChannel(Channel channel);

        void showTitle(String channel);
    }

    interface FragmentView extends MvpContract.ViewContract<View2> {

        void showChannel(Channel channel);
    }

    interface Presenter2 extends MvpContract.InteractorContract<View2> {
        void loadChannel(String id);
    }
}
