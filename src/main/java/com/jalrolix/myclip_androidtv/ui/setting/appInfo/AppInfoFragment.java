/*
 * Shows the installed app's version name and the device model in two text views once the
 * fragment's view exists.
 */
package com.jalrolix.myclip_androidtv.ui.setting.appInfo;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.jalrolix.myclip.tv.R;
import com.jalrolix.myclip_androidtv.base.BaseFragment;
import com.beltelix.basetv.util.ErrorLogger;

public class AppInfoFragment extends BaseFragment<AppInfoContract.Presenter> implements AppInfoContract.View {

    @BindView(R.id.tvAppVersion)
    TextView tvAppVersion;
    @BindView(R.id.tvDevice)
    TextView tvDevice;

    @Override
    protected int getLayoutResId() {
        // The layout must contain tvAppVersion and tvDevice, because the binder requires both
        // views.
        return R.layout.fragment_app_info;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The package lookup can throw. The error is only logged, which leaves the version text
        // unset, and the device model is still shown below.
        try{
            String appVersion = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionName;
            tvAppVersion.setText(appVersion);
        }catch (Exception e){
            ErrorLogger.log(e);
        }

        tvDevice.setText(Build.MODEL);
    }
}
