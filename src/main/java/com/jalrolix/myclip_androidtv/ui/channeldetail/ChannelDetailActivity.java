/*
 * Activity that places the channel detail content in contentContainer, with the intent extras,
 * KEY_ID included, passed on as its arguments. It logs a screen view each time it resumes.
 */
package com.jalrolix.myclip_androidtv.ui.channeldetail;

import android.support.v4.app.Fragment;

import com.jalrolix.myclip.tv.R;
import com.jalrolix.myclip_androidtv.base.BaseActivity;
import com.jalrolix.myclip_androidtv.mvp.base.MvpContract;
import com.jalrolix.myclip_androidtv.utils.DeviceInfo;

/**
 * Hosts the channel page of the channel whose id comes as KEY_ID.
 */
public class ChannelDetailActivity extends BaseActivity {

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_channel_detail;
    }

    @Override
    protected Fragment createContentFragment() {
        // The whole extras bundle is forwarded, so the channel id must be in the launching intent.
        return new ChannelDetailPresenter().withArguments(getIntent().getExtras());
    }

    @Override
    protected int getFragmentContainerId() {
        return R.id.contentContainer;
    }

    @Override
    public MvpContract.MvpPresenter getPresenterInstance() {
        return null;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so coming back from a child screen logs another view.
        DeviceInfo.logScreenView(this);
    }
}
