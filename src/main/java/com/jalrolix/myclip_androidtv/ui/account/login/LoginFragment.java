/*
 * Login form for phone number and password, with an optional captcha row that starts hidden and is
 * shown only when the presenter calls showCaptchaFields. Clicking login checks the fields in order
 * and hands them to the presenter's login. After a successful login, navigateAfterLogin chooses
 * the next step from the host activity. A second button opens the code-login screen, and its
 * RESULT_OK result also runs navigateAfterLogin. onViewCreated also styles the SMS hint text with
 * a semibold face and white colour.
 */
package com.jalrolix.myclip_androidtv.ui.account.login;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.beltelix.basetv.util.CustomTypefaceSpan;
import com.beltelix.basetv.util.TypefaceCache;
import com.beltelix.basetv.widgets.GemEditText;
import com.beltelix.basetv.widgets.GemTextView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.jalrolix.myclip.tv.R;
import com.jalrolix.myclip_androidtv.base.BaseFragment;
import com.jalrolix.myclip_androidtv.ui.account.loginActivateCode.LoginCodeActivity;
import com.jalrolix.myclip_androidtv.ui.account.logout.LogoutPresenterImpl;
import com.jalrolix.myclip_androidtv.ui.home.HomeActivity;
import com.jalrolix.myclip_androidtv.utils.DeviceInfo;

import java.io.InputStream;

public class LoginFragment extends BaseFragment<LoginContract.LoginPresenter> implements LoginContract.LoginView {


  @BindView(R.id.et_login_phonenumber)
  GemEditText etPhoneNumber;
  @BindView(R.id.et_login_code_password)
  GemEditText etPassword;
  @BindView(R.id.bt_login_account)
  GemTextView btnLogin;
  @BindView(R.id.etCaptcha)
  GemEditText etCaptcha;
  @BindView(R.id.ivCatpcha)
  SimpleDraweeView ivCaptcha;
  @BindView(R.id.btnRefresh)
  ImageView btnRefreshCaptcha;
  @BindView(R.id.tvGetPassword)
  TextView tvGetPassword;

  @Override
  public void showCaptchaImage(InputStream stream) {
    // BitmapFactory.decodeStream returns null when the bytes cannot be decoded, and setting a null
    // bitmap clears the image.
    Bitmap bitmap = BitmapFactory.decodeStream(stream);
    ivCaptcha.setImageBitmap(bitmap);
  }

  @Override
  public void showCaptchaFields() {
    // Once the captcha field is visible, onClickLogin refuses to submit until it has text.
    etCaptcha.setVisibility(View.VISIBLE);
    ivCaptcha.setVisibility(View.VISIBLE);
    btnRefreshCaptcha.setVisibility(View.VISIBLE);
  }

  @Override
  public void showTvCode(String code) {

  }

  LogoutPresenterImpl logoutPage;

  @Override
  public void navigateAfterLogin() {
    logoutPage = new LogoutPresenterImpl();

    // In HomeActivity the content is swapped for a logout fragment that requests focus, and the
    // avatar and menu are refreshed; in LoginActivity the activity finishes with RESULT_OK; any
    // other host gets no navigation.
    if (getActivity() instanceof HomeActivity){
      Fragment logoutFragment = new LogoutPresenterImpl().getFragment();
      Bundle logoutArg = new Bundle();
      logoutArg.putBoolean("KEY_REQUEST_FOCUS", true);
      logoutFragment.setArguments(logoutArg);
      ((HomeActivity) getActivity()).replaceContentFragment(logoutFragment, null);
      ((HomeActivity) getActivity()).loadAccountAvatar();
      ((HomeActivity) getActivity()).refreshExtendedMenu();
    }else if (getActivity() instanceof LoginActivity){
      ((LoginActivity) getActivity()).finishWithSuccess();
    }
  }

  /**
   * Read from KEY_REQUEST_FOCUS in onCreate; stays false when the fragment has no arguments.
   */
  private boolean requestFocusOnStart;

  @Override
  protected int getLayoutResId() {
    return R.layout.fragment_login;
  }

  @Override
  public void onActivityCreated(@Nullable Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    // The request code is the one onClickGetCode starts the code screen with. Only a successful code login moves
    // on.
    if (requestCode == LoginCodeActivity.REQUEST_CODE_LOGIN && resultCode == Activity.RESULT_OK) {
      navigateAfterLogin();
    }
  }

  @OnClick(R.id.bt_login_get_code)
  public void onClickGetCode() {
    // The outcome returns through onActivityResult with this same request code.
    startActivityForResult(new Intent(activity, LoginCodeActivity.class), LoginCodeActivity.REQUEST_CODE_LOGIN);

  }

  @OnClick(R.id.bt_login_account)
  void onClickLogin() {
    // Checks run in order phone, password, captcha; the first empty field gets focus and a
    // warning, and login is sent only when all pass. Text made only of spaces counts as filled.
    if (etPhoneNumber.getText().toString().isEmpty()) {
      showMessageRes(R.string.warning_empty_phonenumber);
      etPhoneNumber.requestFocus();
    } else if (etPassword.getText().toString().isEmpty()) {
      showMessageRes(R.string.warning_empty_password);
      etPassword.requestFocus();
    } else {
      // The captcha is required only while its field is visible; when hidden, its text, normally
      // empty, is still passed to login.
      if (etCaptcha.getVisibility() == View.VISIBLE) {
        if (etCaptcha.getText().toString().isEmpty()) {
          etCaptcha.requestFocus();
          showMessageRes(R.string.wraning_empty_captcha);
          return;
        }
      }

      // The grant type is always "login", paired with this device's id.
      getPresenter().login("login",
                      (DeviceInfo.getInstance().getDeviceId()),
                      etPhoneNumber.getText().toString(),
                      etPassword.getText().toString(),
                      etCaptcha.getText().toString());
    }
  }

  @OnClick(R.id.btnRefresh)
  public void onClickRefresh() {
    getPresenter().refreshCaptcha();
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    Bundle args = getArguments();
    if (args != null) {
      requestFocusOnStart = args.getBoolean("KEY_REQUEST_FOCUS", false);
    }
  }

  /**
   * Hides the soft keyboard when a field loses focus, and makes the hint transparent while focused
   * and textPrimary otherwise. The cast to EditText means it must only be set on EditText views.
   */
  private View.OnFocusChangeListener focusChangeListener = (view, focused) -> {
    if (!focused) {
      hideSoftKeyboard(view);
    }
    EditText currentView = (EditText) view;
    currentView.setHintTextColor(getContext().getResources().getColor(focused ? R.color.transparent : R.color.textPrimary));
  };

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    // Hidden on every view creation, so the captcha row appears only after showCaptchaFields.
    etCaptcha.setVisibility(View.GONE);
    ivCaptcha.setVisibility(View.GONE);
    btnRefreshCaptcha.setVisibility(View.GONE);

    // Focus is requested before the listeners are set, so this first focus change does not reach
    // focusChangeListener.
    if (requestFocusOnStart) {
      etPhoneNumber.requestFocus();
    }
    etPhoneNumber.setOnFocusChangeListener(focusChangeListener);
    etPassword.setOnFocusChangeListener(focusChangeListener);
    etCaptcha.setOnFocusChangeListener(focusChangeListener);
    /**
     * format lại text lấy mật khẩu
     */
    String textHint = getString(R.string.login_get_pass_by_sms);
    String smsMessage = getString(R.string.sms_message);
    String operatorNumber = getString(R.string.operator_number);
    Spannable spannable = new SpannableString(textHint);
    // Both sms_message and operator_number must occur inside the hint text; indexOf finds only the
    // first occurrence, and each end is start plus length, so a 5-character match at index 10
    // spans 10 to 15.
    int smsStart = textHint.indexOf(smsMessage);
    int smsEnd = textHint.indexOf(smsMessage) + smsMessage.length();

    // The semibold face and white colour cover the same range.
    spannable.setSpan(new CustomTypefaceSpan("", TypefaceCache.getInstance().getTypeface(activity, "fonts/SFUIText-Semibold.otf")), smsStart, smsEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    spannable.setSpan(new ForegroundColorSpan(Color.WHITE), smsStart, smsEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

    int operatorStart = textHint.indexOf(operatorNumber);
    int operatorEnd = textHint.indexOf(operatorNumber) + operatorNumber.length();
    spannable.setSpan(new CustomTypefaceSpan("", TypefaceCache.getInstance().getTypeface(activity, "fonts/SFUIText-Semibold.otf")), operatorStart, operatorEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    spannable.setSpan(new ForegroundColorSpan(Color.WHITE), operatorStart, operatorEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

    tvGetPassword.setText(spannable);
  }


}
