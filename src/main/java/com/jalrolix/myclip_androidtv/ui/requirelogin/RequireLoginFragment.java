/*
 * Shows a screen asking the user to sign in for one home menu entry. The menu number comes from
 * the fragment arguments in onCreate, and onViewCreated uses it to pick the title and message. The
 * login button opens LoginActivity for a result. A successful return asks the hosting HomeActivity
 * to give focus back to its menu.
 */
package com.jalrolix.myclip_androidtv.ui.requirelogin;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalrolix.myclip.tv.R;
import com.jalrolix.myclip_androidtv.base.BaseFragment;
import com.jalrolix.myclip_androidtv.ui.account.login.LoginActivity;
import com.jalrolix.myclip_androidtv.ui.home.HomeActivity;

public class RequireLoginFragment extends BaseFragment<RequireLoginContract.Presenter> implements RequireLoginContract.View {

    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvMessage)
    TextView tvMessage;

    /**
     * Read in onCreate, which runs before onViewCreated uses it; values other than 2 and 3,
     * including the default 0, keep the layout's own title and message text.
     */
    private int menuId;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_require_login;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful login from onClickLogin hands
        // focus back to the home menu; any other result leaves focus where it is.
        if (requestCode == LoginActivity.REQUEST_CODE_LOGIN && resultCode == Activity.RESULT_OK) {
            ((HomeActivity) getActivity()).restoreMenuFocus();
        }
    }

    @OnClick(R.id.btnLogin)
    public void onClickLogin() {
        // The request code is the same one onActivityResult checks, so only this launch can
        // restore the menu focus.
        startActivityForResult(new Intent(activity, LoginActivity.class), LoginActivity.REQUEST_CODE_LOGIN);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Expects the fragment to be created with an arguments bundle, since getInt is called on
        // it directly.
        menuId = getArguments().getInt("KEY_HOME_MENU", 0);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // 2: followed channels, 3: my content
        switch (menuId) {
            case 2:
                tvTitle.setText(getString(R.string.left_menu_followed_channel));
                tvMessage.setText(getString(R.string.require_login_for_followed_channel));
                break;
            case 3:
                tvTitle.setText(getString(R.string.left_menu_my_content));
                tvMessage.setText(getString(R.string.require_login_for_mycontent));
                break;
        }
    }
}
