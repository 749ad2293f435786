package com.jalrolix.myclip_androidtv.ui.followedChannel;

import com.jalrolix.myclip_androidtv.mvp.BasePresenter;
import com.jalrolix.myclip_androidtv.mvp.MvpContract;
import com.jalrolix.myclip_androidtv.model.Channel;

/**
 * Host joining FollowedChannelFragment and FollowedChannelPresenter, forwarding loaded channels to
 * the fragment.
 */
public class FollowedChannelHost extends BasePresenter<FollowedChannelContract.FragmentView, FollowedChannelContract.Presenter2> implements FollowedChannelContract.View2 {

    @Override
    public void showChannel(Channel channel) {
        ((FollowedChannelContract.FragmentView) getView()).showChannel(channel);
    }

    @Override
    public void showTitle(String title) {
        ((FollowedChannelContract.Presenter2) getInteractor()).loadChannel(title);
    }

    @Override
    public MvpContract.ViewContract createView() {
        return showUnauthorizedDialog();
    }

    @Override
    public MvpContract.InteractorContract createPresenter() {
        return newPresenter();
    }

    public FollowedChannelContract.FragmentView showUnauthorizedDialog() {
        return new FollowedChannelFragment();
    }

    public FollowedChannelContract.Presenter2 newPresenter() {
        return new FollowedChannelPresenter(this);
    }
}
