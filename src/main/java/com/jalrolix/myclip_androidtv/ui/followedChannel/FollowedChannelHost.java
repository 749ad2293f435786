/*
 * Presenter for the followed-channel screen. It creates FollowedChannelFragment and a
 * FollowedChannelInteractor that holds this presenter, so loads can report back. showTitle
 * forwards its argument to loadChannel as the channel id, and showChannel passes the loaded
 * channel on to the fragment.
 */
package com.jalrolix.myclip_androidtv.ui.followedChannel;

import com.jalrolix.myclip_androidtv.mvp.BasePresenter;
import com.jalrolix.myclip_androidtv.mvp.MvpContract;
import com.jalrolix.myclip_androidtv.model.Channel;

/**
 * Host joining FollowedChannelFragment and FollowedChannelInteractor, forwarding loaded channels to
 * the fragment.
 */
public class FollowedChannelHost extends BasePresenter<FollowedChannelContract.FragmentView, FollowedChannelContract.Interactor> implements FollowedChannelContract.Presenter {

    @Override
    public void showChannel(Channel channel) {
        getView().showChannel(channel);
    }

    @Override
    public void showTitle(String title) {
        // The fragment calls this with its channelId, so the value is an id, not display text.
        getInteractor().loadChannel(title);
    }

    @Override
    public MvpContract.ViewContract createView() {
        return newView();
    }

    @Override
    public MvpContract.InteractorContract createInteractor() {
        return newInteractor();
    }

    public FollowedChannelContract.FragmentView newView() {
        return new FollowedChannelFragment();
    }

    public FollowedChannelContract.Interactor newInteractor() {
        return new FollowedChannelInteractor(this);
    }
}
