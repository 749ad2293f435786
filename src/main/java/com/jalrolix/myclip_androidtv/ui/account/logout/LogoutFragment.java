/*
 * Shows the signed-in user's phone number and avatar along with a logout button, and asks for
 * confirmation before logging out. Once the view exists, it asks the presenter for user info,
 * which comes back through showUserInfo. Confirming the dialog calls the presenter's logout. An
 * optional boolean argument decides whether the logout button takes focus when the view appears.
 */
package com.jalrolix.myclip_androidtv.ui.account.logout;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.OnClick;

import com.beltelix.basetv.widgets.ConfirmDialog;
import com.beltelix.basetv.widgets.GemTextView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.jalrolix.myclip.tv.R;
import com.jalrolix.myclip_androidtv.base.BaseFragment;

public class LogoutFragment extends BaseFragment<LogoutContract.LogoutPresenter> implements LogoutContract.LogoutView {
    /**
     * Read from the arguments in onCreate and used in onViewCreated. It stays false when there are
     * no arguments or no key.
     */
    boolean shouldRequestFocus;

    @BindView(R.id.ivAvatar)
    SimpleDraweeView ivAvatar;
    @BindView(R.id.tvPhoneNumber)
    GemTextView tvPhoneNumber;
    @BindView(R.id.btnLogout)
    GemTextView btnLogout;

    @Override
    public void showUserInfo(String avatarUrl, String phone) {
        if(phone.isEmpty()){
            tvPhoneNumber.setText("");
        }else{
            tvPhoneNumber.setText(phone);
        }if (avatarUrl.isEmpty()){
            // An empty avatar URL falls back to the default account icon instead of loading an
            // image.
            ivAvatar.setImageResource(R.drawable.ic_account_normal);
        }else{
            ivAvatar.setImageURI(avatarUrl);
        }
    }

    @OnClick(R.id.btnLogout)
    void clickLogout() {
        // Logout runs only from the positive listener, after the user agrees in the dialog.
        ConfirmDialog.create(this.activity)
                .withTitleRes(R.string.logout)
                .withMessageRes(R.string.logout_message_dailog)
                .withPositiveRes(R.string.text_agree)
                .withNegativeRes(R.string.cancel)
                .withPositiveListener(() -> getPresenter().logout())
                .show();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_logout;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            shouldRequestFocus = getArguments().getBoolean("KEY_REQUEST_FOCUS", false);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getPresenter().requestUserInfo();
        if (shouldRequestFocus) {
            // Focus moves only when the caller asked for it with KEY_REQUEST_FOCUS.
            btnLogout.requestFocus();
        }
    }


}
