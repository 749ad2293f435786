package com.jalrolix.myclip_androidtv.ui.channeldetail;

import com.jalrolix.myclip_androidtv.model.Channel;
import com.jalrolix.myclip_androidtv.model.Shelf;
import com.jalrolix.myclip_androidtv.mvp.MvpContract;

import java.util.List;

/**
 * Channel detail screen: ChannelDetailActivity2 joins ChannelDetailFragment (the view) and
 * ChannelDetailPresenter (the model).
 */
public interface ChannelDetailContract {
    interface Presenter2 extends MvpContract.PresenterContract<View2, Model> {
        void showPageRange(int isFollow, int followCount);

        void showChannelInfo(Channel channel);

        void loadChannel(String channelId);

        void loadChannelStats(String channelId, int followStatus);

        void showChannelList(List<Shelf> shelves);

        void loadContent(String channelId);
    }

    interface View2 extends MvpContract.ViewContract<Presenter2> {
        void showProgress();

        void hideProgress();

        void showChannel(Channel channel);

        void showContentRows(List<Shelf> shelves);

        void showFollowResult(int isFollow, int followCount);
    }

    interface Model extends MvpContract.InteractorContract<Presenter2> {
        void loadChannelInfo(String channelId);

        void loadChannelStats(String channelId, int followStatus);

        void loadChannelContent(String channelId);
    }
}
