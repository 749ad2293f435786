/*
 * Shows an activation code and then tries a login with this device's id every five seconds until
 * the screen goes away. Once the view exists, the fragment asks the presenter for a code. The
 * presenter's showActivateCode call starts polling, and each poll reschedules itself. onDestroy
 * removes the pending poll, and finishWithSuccess returns RESULT_OK to the host activity and
 * finishes it.
 */
package com.jalrolix.myclip_androidtv.ui.account.loginActivateCode;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.jalrolix.myclip.tv.R;
import com.jalrolix.myclip_androidtv.base.BaseFragment;
import com.jalrolix.myclip_androidtv.utils.DeviceInfo;

public class LoginCodeFragment extends BaseFragment<LoginCodeContract.LoginCodePresenter> implements LoginCodeContract.LoginCodeView {
    @BindView(R.id.tvActivateCode)
    TextView tvActivateCode;

    private Handler handler = new Handler();
    /**
     * Delay in milliseconds, used both before the first poll and between polls.
     */
    private final int refreshIntervalMs = 5000;

    // Retries the login with this device's id until the code has been activated
    private Runnable pollRunnable = new Runnable() {
        @Override
        public void run() {
            // Only the device id identifies the device here. The user name, password and captcha
            // are sent blank.
            String grantType = "smart_tv";
            String deviceId = DeviceInfo.getInstance().getDeviceId();
            String userName = "";
            String password = "";
            String captcha = "";
            getPresenter().login(grantType, deviceId, userName, password, captcha);
            // Rescheduled after every login call whatever its outcome, so polling only stops when
            // onDestroy removes it.
            handler.postDelayed(this, refreshIntervalMs);
        }
    };

    @Override
    public void showActivateCode(String activateCode) {
        tvActivateCode.setText(activateCode);
        // The first poll runs 5000 ms after the code is shown, not immediately.
        handler.postDelayed(pollRunnable, refreshIntervalMs);
    }

    @Override
    public void finishWithSuccess() {
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_login_activate_code;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Starts the flow, but nothing polls until the presenter answers with showActivateCode.
        getPresenter().requestActivateCode();
    }

    @Override
    public void onDestroy() {
        // Removing the queued poll before teardown keeps a login from firing after the fragment is
        // destroyed.
        handler.removeCallbacks(pollRunnable);
        super.onDestroy();
    }
}
