package com.jalrolix.myclip_androidtv.ui.setting;

import com.jalrolix.myclip.tv.R;
import com.jalrolix.myclip_androidtv.base.BaseFragment;

/**
 * Settings view. It only supplies its layout to BaseFragment.
 */
public class SettingFragment extends BaseFragment<SettingContract.SettingViewContract>
        implements SettingContract.SettingFragmentView {
    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_setting;
    }
}
