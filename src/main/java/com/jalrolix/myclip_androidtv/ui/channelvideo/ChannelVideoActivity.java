/*
 * Screen that fills contentContainer with a FollowedChannelFragment built from the launching
 * intent's extras. It offers a spinner toggled by showLoading and hideLoading, and a no-data label
 * toggled by setNoDataVisible. It keeps a reference to the fragment so the down key can be routed
 * by the fragment's focus state.
 */
package com.jalrolix.myclip_androidtv.ui.channelvideo;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.github.ybq.android.spinkit.SpinKitView;
import com.jalrolix.myclip.tv.R;
import com.jalrolix.myclip_androidtv.base.BaseActivity;
import com.jalrolix.myclip_androidtv.mvp.base.MvpContract;
import com.jalrolix.myclip_androidtv.ui.followedChannel.FollowedChannelFragment;
import com.jalrolix.myclip_androidtv.ui.followedChannel.FollowedChannelHost;

public class ChannelVideoActivity extends BaseActivity {
    @BindView(R.id.spinKit)
    SpinKitView spinKit;

    @BindView(R.id.tvNoData)
    TextView tvNoData;

    /**
     * Set in createContentFragment and null until then, which is why onKeyDown checks it.
     */
    private FollowedChannelFragment followedChannelFragment;

    @Override
    public MvpContract.MvpPresenter getPresenterInstance() {
        return null;
    }

    public void setNoDataVisible(boolean visible) {
        tvNoData.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_channel_video;
    }

    @Override
    protected Fragment createContentFragment() {
        Bundle extra = getIntent().getExtras();
        // The cast requires withArguments to return a FollowedChannelFragment. The reference is
        // kept for onKeyDown.
        followedChannelFragment = (FollowedChannelFragment)new FollowedChannelHost().withArguments(extra);
        return followedChannelFragment;
    }

    @Override
    protected int getFragmentContainerId() {
        return R.id.contentContainer;
    }

    @Override
    public void showLoading() {
        spinKit.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        spinKit.setVisibility(View.GONE);
    }

    public void onBackPressed(View v) {
        onBackPressed();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_DPAD_DOWN:
                // With the fragment present, its isChildFocused result alone decides whether the
                // down key is consumed, and the base class is skipped. With no fragment, the
                // switch falls through to the base handling, as every other key does.
                if (followedChannelFragment != null) {
                    return followedChannelFragment.isChildFocused();
                }
        }
        return super.onKeyDown(keyCode, event);
    }
}
