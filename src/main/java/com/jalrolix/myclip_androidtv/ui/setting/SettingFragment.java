/*
 * A settings view whose only behavior of its own is naming its layout resource.
 */
package com.jalrolix.myclip_androidtv.ui.setting;

import com.jalrolix.myclip.tv.R;
import com.jalrolix.myclip_androidtv.base.BaseFragment;

public class SettingFragment extends BaseFragment<SettingContract.SettingPresenter>
        implements SettingContract.SettingView {
    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_setting;
    }
}
