package com.jalrolix.myclip_androidtv.ui.channeldetail;

import com.jalrolix.myclip_androidtv.mvp.BasePresenter;
import com.jalrolix.myclip_androidtv.mvp.MvpContract;
import com.jalrolix.myclip_androidtv.model.Channel;
import com.jalrolix.myclip_androidtv.model.Shelf;

import java.util.List;

/**
 * Sits between ChannelDetailPresenter as model and ChannelDetailFragment as view. getView() must
 * be a View2 and getPresenter() a Model, or the casts below throw.
 */
public class ChannelDetailActivity2 extends BasePresenter<ChannelDetailContract.View2, ChannelDetailContract.Model> implements ChannelDetailContract.Presenter2 {

    /**
     * The two values are the follow state and follow count from loadChannelStats, passed on
     * unchanged.
     */
    @Override
    public void showPageRange(int start, int end) {
        ((ChannelDetailContract.View2) getView()).showFollowResult(start, end);
    }

    @Override
    public void showChannelInfo(Channel channel) {
        ((ChannelDetailContract.View2)getView()).hideProgress();
        ((ChannelDetailContract.View2)getView()).showChannel(channel);
    }

    /**
     * The progress shown here is hidden in showChannelInfo.
     */
    @Override
    public void loadChannel(String channelId) {
        ((ChannelDetailContract.View2)getView()).showProgress();
        ((ChannelDetailContract.Model)getInteractor()).loadChannelInfo(channelId);
    }

    @Override
    public void loadChannelStats(String channelId, int followStatus) {
        ((ChannelDetailContract.Model)getInteractor()).loadChannelStats(channelId, followStatus);
    }

    @Override
    public void showChannelList(List<Shelf> shelfList) {
        ((ChannelDetailContract.View2)getView()).showContentRows(shelfList);
    }

    @Override
    public void loadContent(String channelId) {
        ((ChannelDetailContract.Model)getInteractor()).loadChannelContent(channelId);
    }

    @Override
    public MvpContract.ViewContract createView() {
        return newView();
    }

    @Override
    public MvpContract.InteractorContract createPresenter() {
        return newPresenter();
    }

    /**
     * Overriding newView or newPresenter swaps the view or model that createView and
     * createPresenter return.
     */
    public ChannelDetailContract.View2 newView() {
        return new ChannelDetailFragment();
    }

    public ChannelDetailContract.Model newPresenter() {
        return new ChannelDetailPresenter(this);
    }
}
