/*
 * Launch screen that starts two background services, logs its screen view and asks its presenter
 * to load app settings. When that finishes, the presenter calls openHome, which opens HomeActivity
 * and closes this screen. It also handles the result of a READ_PHONE_STATE request: a grant
 * resumes loading, while a denial shows a dialog offering to ask again or quit.
 */
package com.jalrolix.myclip_androidtv.ui.splash;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;

import com.beltelix.basetv.service.ConnectivityService;
import com.beltelix.basetv.widgets.ConfirmDialog;
import com.jalrolix.myclip.tv.R;
import com.jalrolix.myclip_androidtv.base.BaseActivity;
import com.jalrolix.myclip_androidtv.mvp.base.MvpContract;
import com.jalrolix.myclip_androidtv.ui.home.HomeActivity;
import com.jalrolix.myclip_androidtv.utils.DeviceInfo;
import com.jalrolix.myclip_androidtv.utils.recommendationcard.RecommendationUpdateService;

public class SplashActivity extends BaseActivity<SplashContract.Presenter> implements SplashContract.View {

    /**
     * Matched in onRequestPermissionsResult so that only the result of this activity's own request
     * is handled.
     */
    private static final int REQUEST_CODE_PERMISSION = 824;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_splash;
    }

    /**
     * With a null fragment and a container id of 0, this screen shows only its own layout.
     */
    @Override
    protected Fragment createContentFragment() {
        return null;
    }

    @Override
    protected int getFragmentContainerId() {
        return 0;
    }

    @Override
    public MvpContract.MvpPresenter getPresenterInstance() {
        return createSplashPresenter();
    }

    public SplashContract.Presenter createSplashPresenter() {
        return new SplashPresenter();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        DeviceInfo.logScreenView(this);
        startService(new Intent(getApplicationContext(), ConnectivityService.class));
        startService(new Intent(getApplicationContext(), RecommendationUpdateService.class));
        // Starts the settings request; navigation happens only when the interactor reports back
        // through the presenter.
        getPresenter().loadData();
    }

    private boolean hasPermission(String permission) {
        return PackageManager.PERMISSION_GRANTED == ContextCompat.checkSelfPermission(this, permission);
    }

    /**
     * If the permission is already held, loading resumes at once; otherwise the system prompt
     * opens and its answer arrives in onRequestPermissionsResult. In the shown code this runs from
     * the dialog's continue button, so each denial leads back to the prompt until the user grants
     * or quits.
     */
    private void requestPhoneStatePermission() {
        if (hasPermission(android.Manifest.permission.READ_PHONE_STATE)) {
            getPresenter().loadData();
        } else {
            String[] permissions;
            permissions = new String[]{android.Manifest.permission.READ_PHONE_STATE};
            ActivityCompat.requestPermissions(this, permissions, REQUEST_CODE_PERMISSION);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Results with another request code, or with other than exactly one permission and one
        // result, are ignored, and loading is not resumed for them.
        if (REQUEST_CODE_PERMISSION == requestCode && permissions.length == 1 && grantResults.length == 1) {
            for (int result : grantResults) {
                if (result != PackageManager.PERMISSION_GRANTED) {
                    ConfirmDialog.create(this)
                            .withTitleRes(R.string.notification)
                            .withMessageRes(R.string.permission_warning)
                            .withPositiveRes(R.string._continue)
                            .withNegativeRes(R.string.quit)
                            .withPositiveListener(this::requestPhoneStatePermission)
                            .withNegativeListener(this::finish)
                            .show();
                    // Returning here keeps loadData from running after a denial; the dialog's
                    // buttons decide what happens next.
                    return;
                }
            }
            getPresenter().loadData();
        }
    }

    @Override
    public void openHome() {
        startActivity(new Intent(SplashActivity.this, HomeActivity.class));
        // Finishing removes the splash, so Back from the home screen does not return to it.
        finish();
    }
}
