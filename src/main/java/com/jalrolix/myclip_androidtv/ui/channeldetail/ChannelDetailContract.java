/*
 * Declares the three roles of the channel detail screen and the calls between them. The view asks
 * the presenter to load channel and content, and the presenter asks the model. The model answers
 * through the presenter's show methods, which pass results on to the view.
 */
package com.jalrolix.myclip_androidtv.ui.channeldetail;

import com.jalrolix.myclip_androidtv.model.Channel;
import com.jalrolix.myclip_androidtv.model.Shelf;
import com.jalrolix.myclip_androidtv.mvp.MvpContract;

import java.util.List;

/**
 * Channel detail screen: ChannelDetailPresenter joins ChannelDetailFragment (the view) and
 * ChannelDetailModel (the model).
 */
public interface ChannelDetailContract {
    interface Presenter extends MvpContract.PresenterContract<View, Model> {
        /**
         * As the fragment reads it, isFollow 1 means followed and any other value means not
         * followed. followCount is the new total shown under the channel.
         */
        void showFollowResult(int isFollow, int followCount);

        void showChannelInfo(Channel channel);

        void loadChannel(String channelId);

        /**
         * The fragment sends 1 to follow and 0 to unfollow.
         */
        void followChannel(String channelId, int followStatus);

        void showChannelList(List<Shelf> shelves);

        void loadContent(String channelId);
    }

    interface View extends MvpContract.ViewContract<Presenter> {
        void showProgress();

        void hideProgress();

        void showChannel(Channel channel);

        void showContentRows(List<Shelf> shelves);

        void showFollowResult(int isFollow, int followCount);
    }

    interface Model extends MvpContract.InteractorContract<Presenter> {
        void loadChannelInfo(String channelId);

        void followChannel(String channelId, int followStatus);

        void loadChannelContent(String channelId);
    }
}
