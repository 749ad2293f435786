package com.jalrolix.myclip_androidtv.ui.channeldetail;

import com.jalrolix.myclip_androidtv.mvp.BasePresenter;
import com.jalrolix.myclip_androidtv.mvp.MvpContract;
import com.jalrolix.myclip_androidtv.model.Channel;
import com.jalrolix.myclip_androidtv.model.Shelf;

import java.util.List;

/**
 * Sits between ChannelDetailModel as model and ChannelDetailFragment as view.
 */
public class ChannelDetailPresenter extends BasePresenter<ChannelDetailContract.View, ChannelDetailContract.Model> implements ChannelDetailContract.Presenter {

    /**
     * The two values are the follow state and follow count from followChannel, passed on
     * unchanged.
     */
    @Override
    public void showFollowResult(int isFollow, int followCount) {
        getView().showFollowResult(isFollow, followCount);
    }

    @Override
    public void showChannelInfo(Channel channel) {
        getView().hideProgress();
        getView().showChannel(channel);
    }

    /**
     * The progress shown here is hidden in showChannelInfo.
     */
    @Override
    public void loadChannel(String channelId) {
        getView().showProgress();
        getInteractor().loadChannelInfo(channelId);
    }

    @Override
    public void followChannel(String channelId, int followStatus) {
        getInteractor().followChannel(channelId, followStatus);
    }

    @Override
    public void showChannelList(List<Shelf> shelfList) {
        getView().showContentRows(shelfList);
    }

    @Override
    public void loadContent(String channelId) {
        getInteractor().loadChannelContent(channelId);
    }

    @Override
    public MvpContract.ViewContract createView() {
        return newView();
    }

    @Override
    public MvpContract.InteractorContract createInteractor() {
        return newInteractor();
    }

    /**
     * Overriding newView or newInteractor swaps the view or model that createView and
     * createInteractor return.
     */
    public ChannelDetailContract.View newView() {
        return new ChannelDetailFragment();
    }

    public ChannelDetailContract.Model newInteractor() {
        return new ChannelDetailModel(this);
    }
}
