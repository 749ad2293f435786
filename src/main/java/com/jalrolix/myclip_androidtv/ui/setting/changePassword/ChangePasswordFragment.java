/*
 * Drives a two-step password change form: step 1 collects the old password, and step 2 collects
 * the new password twice plus a captcha, which the presenter submits. The old password is kept in
 * a field between steps because step 1 is hidden once step 2 opens. Validation happens here,
 * before any call. The presenter then returns either a success, which resets the fields, or an
 * error that may send the user back to step 1. A captcha is requested when the view is created and
 * on each refresh.
 */
package com.jalrolix.myclip_androidtv.ui.setting.changePassword;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.beltelix.basetv.util.CustomTypefaceSpan;
import com.beltelix.basetv.util.TypefaceCache;
import com.facebook.drawee.view.SimpleDraweeView;
import com.jalrolix.myclip.tv.R;
import com.jalrolix.myclip_androidtv.base.BaseFragment;

import java.io.InputStream;

public class ChangePasswordFragment extends BaseFragment<ChangePasswordContract.Presenter> implements ChangePasswordContract.View {
    @BindView(R.id.etOldPassword)
    EditText etOldPassword;
    @BindView(R.id.btnNext)
    TextView btnNext;
    @BindView(R.id.etNewPassword)
    EditText etNewPassword;
    @BindView(R.id.etConfirmNewPassword)
    EditText etConfirmNewPassword;
    @BindView(R.id.llStep1)
    LinearLayout llStep1;
    @BindView(R.id.llStep2)
    LinearLayout llStep2;
    @BindView(R.id.etCaptcha)
    EditText etCaptcha;
    @BindView(R.id.ivCaptcha)
    SimpleDraweeView ivCaptcha;
    @BindView(R.id.llCaptcha)
    LinearLayout llCaptcha;
    @BindView(R.id.tvForgotPassReminder)
    TextView tvForgotPassReminder;


    /**
     * Set only by onClickNext and showPasswordChanged; submit always sends this value, not the
     * current text of etOldPassword.
     */
    private String oldPassword;
    /**
     * Captured at submit so that a success can promote it to oldPassword.
     */
    private String newPassword;

    /**
     * Shared by all four inputs. Losing focus closes the soft keyboard, and the hint is
     * transparent while the field has focus and textPrimary otherwise.
     */
    private View.OnFocusChangeListener focusListener = (view, b) -> {
        if (!b) {
            hideSoftKeyboard(view);
        }
        ((EditText) view).setHintTextColor(getContext().getResources().getColor(b ? R.color.transparent : R.color.textPrimary));
    };

    /**
     * Checks step-2 inputs in order and stops at the first failure, showing its message and
     * focusing that field; it returns true only if all pass. Example: a new password "abc12345"
     * equal to the saved old password passes the length check (8 characters) but fails the
     * same-password check.
     */
    private boolean validateInputs() {
        // The labelled block lets each failing branch break out to the shared false return.
        view:
        {
            if (etNewPassword.getText().toString().isEmpty()) {
                showMessageRes(R.string.warning_empty_new_password);
                etNewPassword.requestFocus();
                break view;
            } else if (etNewPassword.getText().toString().length() < 8) {
                showMessageRes(R.string.warning_password_length);
                etNewPassword.requestFocus();
                break view;
            } else if (etNewPassword.getText().toString().equals(oldPassword)) {
                showMessageRes(R.string.warning_same_new_password);
                etNewPassword.requestFocus();
                break view;
            } else if (etConfirmNewPassword.getText().toString().isEmpty()) {
                showMessageRes(R.string.warning_empty_confirm_password);
                etConfirmNewPassword.requestFocus();
                break view;
            } else if (!etConfirmNewPassword.getText().toString().equals(etNewPassword.getText().toString())) {
                showMessageRes(R.string.warning_password_not_matched);
                etConfirmNewPassword.requestFocus();
                break view;
            } else if (etCaptcha.getText().toString().isEmpty()) {
                etCaptcha.requestFocus();
                showMessageRes(R.string.wraning_empty_captcha);
                break view;
            } else {
                return true;
            }
        }

        return false;
    }

    @Override
    public void showCaptcha(InputStream inputStream) {
        // Decodes the captcha stream on the calling thread; the interactor delivers it on the main
        // thread.
        Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
        ivCaptcha.setImageBitmap(bitmap);
    }

    @Override
    public void showPasswordChanged() {
        // Clears every field, including the old password; the new password becomes the saved
        // oldPassword, so a further change from step 2 starts from it.
        oldPassword = newPassword;
        etOldPassword.setText("");
        etNewPassword.setText("");
        etConfirmNewPassword.setText("");
        etCaptcha.setText("");
        showMessageRes(R.string.change_password_success);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_change_password;
    }

    @OnClick(R.id.btnBack)
    public void onClickBack() {
        // Returns to step 1 without clearing anything, and the saved oldPassword stays until Next
        // accepts a new one. The presenter also calls this on error code 411.
        llStep1.setVisibility(View.VISIBLE);
        llStep2.setVisibility(View.GONE);
        etOldPassword.requestFocus();
    }

    @OnClick(R.id.btnNext)
    public void onClickNext() {
        EditText nextFocus;
        // Applies the same emptiness and 8-character checks as step 2 to the old password; focus
        // then moves to whichever field needs input next.
        if (etOldPassword.getText().toString().isEmpty()) {
            showMessageRes(R.string.warning_empty_old_password);
            nextFocus = etOldPassword;
        } else if (etOldPassword.getText().toString().length() < 8) {
            showMessageRes(R.string.warning_password_length);
            nextFocus = etOldPassword;
        } else {
            // Stored before step 1 is hidden, since submit reads this field rather than
            // etOldPassword.
            oldPassword = etOldPassword.getText().toString();
            llStep2.setVisibility(View.VISIBLE);
            llStep1.setVisibility(View.GONE);
            nextFocus = etNewPassword;
        }
        nextFocus.requestFocus();
    }

    @OnClick(R.id.btnRefresh)
    public void onClickRefresh() {
        getPresenter().loadCaptcha();
    }

    @OnClick(R.id.btnSubmit)
    public void onClickSubmit() {
        if (validateInputs()) {
            // Read only after validation passes, so a failed submit leaves the previous
            // newPassword in place.
            newPassword = etNewPassword.getText().toString();
            String captcha = etCaptcha.getText().toString();
            getPresenter().changePassword(oldPassword, newPassword, captcha);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The captcha is requested before the form is set up; it arrives asynchronously through
        // showCaptcha.
        getPresenter().loadCaptcha();

        etOldPassword.setOnFocusChangeListener(focusListener);
        etNewPassword.setOnFocusChangeListener(focusListener);
        etCaptcha.setOnFocusChangeListener(focusListener);
        etConfirmNewPassword.setOnFocusChangeListener(focusListener);

        // The reminder string is expected to contain the SMS message and operator number strings,
        // and each substring found is styled in place.
        String strPhoneNumber = getString(R.string.operator_number);
        String strMessage = getString(R.string.sms_message);
        String strReminder = getString(R.string.forget_pass_reminder);

        Spannable spannable = new SpannableString(strReminder);

        // sms message: italic, semibold, white
        int startSpan = strReminder.indexOf(strMessage);
        // The end is start plus length: a 5-character match at index 12 spans 12 up to 17, with
        // the end exclusive.
        int endSpan = strReminder.indexOf(strMessage) + strMessage.length();
        spannable.setSpan(new CustomTypefaceSpan("", TypefaceCache.getInstance().getTypeface(activity, "fonts/SFUIText-SemiboldItalic.otf")), startSpan, endSpan, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(new ForegroundColorSpan(0xffffffff), startSpan, endSpan, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // phone number: italic, semibold, white
        startSpan = strReminder.indexOf(strPhoneNumber);
        endSpan = strReminder.indexOf(strPhoneNumber) + strPhoneNumber.length();
        spannable.setSpan(new CustomTypefaceSpan("", TypefaceCache.getInstance().getTypeface(activity, "fonts/SFUIText-SemiboldItalic.otf")), startSpan, endSpan, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(new ForegroundColorSpan(0xffffffff), startSpan, endSpan, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        tvForgotPassReminder.setText(spannable);
    }
}
