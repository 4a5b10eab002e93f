/*
 * Runs the login screen. It fills the job number field from the saved account and turns the end of
 * the agreement text beside the checkbox into two links. Once the inputs pass their checks, it
 * sends a login request through LoginPresenter. On success the callback accepts only users whose
 * work type is 2: it saves the account, token and user info to UserSession, calls
 * ActivityStack.finishOthers and opens MainActivity with true as isClose. Any other work type only
 * shows a toast; the presenter is disposed in onDestroy.
 */
package com.lannorex.android.healthdoctor.view2.system;

import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lannorex.android.healthdoctor.MainActivity;
import com.lannorex.android.healthdoctor.R;
import com.lannorex.android.healthdoctor.base.ActBase;
import com.lannorex.android.healthdoctor.model.bean.login.LoginInfo;
import com.lannorex.android.healthdoctor.view2.web.ActWebView;

import app.api.ServerUrls;
import app.im.session.UserSession;
import app.presenter.LoginPresenter;
import app.util.toast.ToastUtil;

import e.h.a.a.app.ActivityStack;
import app.utils.ClickUtil;

public class ActLogin extends ActBase {
    @BindView(R.id.edtJobNo)
    public EditText edtJobNo;
    @BindView(R.id.edtPassword)
    public EditText edtPassword;
    @BindView(R.id.checkBox)
    public CheckBox checkBox;
    /**
     * Created in initPresenter after binding; onUserLogin and onDestroy check it for null before
     * use.
     */
    public LoginPresenter loginPresenter;

    /**
     * 隐私政策：点击事件处理
     */
    public ClickableSpan privacyLinkSpan = new ClickableSpan() {
        // Uses the same click window, Bundle keys and server URL as the privacy link on the about
        // screen, routed through launchPrivacyPage.
        @Override
        public void onClick(@NonNull View widget) {
            if (!ClickUtil.isValidClick(widget, 1000L)) {
                return;
            }

            Bundle bd = new Bundle();
            bd.putString("title", "隐私政策");
            bd.putString("url", ServerUrls.getServerUrl(96));
            launchPrivacyPage(ActLogin.this, ActWebView.class, bd, false);
        }

        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            super.updateDrawState(ds);
            //去掉下划线
            ds.setUnderlineText(false);
            //修改字体颜色
            ds.setColor(ContextCompat.getColor(ActLogin.this, R.color.lib_color_primary));
        }
    };

    /**
     * 用户协议：点击事件处理
     */
    public ClickableSpan agreementLinkSpan = new ClickableSpan() {
        @Override
        public void onClick(@NonNull View widget) {
            if (!ClickUtil.isValidClick(widget, 1000L)) {
                return;
            }
            Bundle bd = new Bundle();
            bd.putString("title", "用户协议");
            bd.putString("url", ServerUrls.getServerUrl(94));
            launchAgreementPage(ActLogin.this, ActWebView.class, bd, false);
        }

        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            super.updateDrawState(ds);
            //去掉下划线
            ds.setUnderlineText(false);
            //修改字体颜色
            ds.setColor(ContextCompat.getColor(ActLogin.this, R.color.lib_color_primary));
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_login);
        ButterKnife.bind(this);
        initView();
        initPresenter();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (loginPresenter != null) {
            loginPresenter.dispose();
        }
    }

    public final void initView() {
        edtJobNo.setText(UserSession.getLoginAccount(this));
        //复选框关联文字（可点击）
        checkBox.setMovementMethod(LinkMovementMethod.getInstance());
        setupAgreementText();
    }


    public final void setupAgreementText() {
        String text = getString(R.string.login_agreement);
        int length = text.length();
        SpannableString spannableString = new SpannableString(text);

        // The privacy link covers the last 6 characters, and the agreement link covers the 6
        // characters from length-13 to length-7, so the character at length-7 stays plain. For a
        // 20-character string, privacy spans 14–20, agreement spans 7–13, and index 13 is
        // unlinked. The string must be at least 13 characters long, or setSpan throws.
        spannableString.setSpan(privacyLinkSpan, length - 6, length, Spannable.SPAN_INCLUSIVE_INCLUSIVE);

        spannableString.setSpan(agreementLinkSpan, length - 13, length - 7, Spannable.SPAN_INCLUSIVE_INCLUSIVE);

        checkBox.setText(spannableString);
    }

    public final void initPresenter() {
        loginPresenter = new LoginPresenter(this) {
            @Override
            public void onLoginSuccess(LoginInfo loginInfo) {
                Integer workType = loginInfo.getUser().getWorkType();
                if (workType == 2) {
                    // The account is read from the field when the callback runs, and initView puts
                    // this saved value back into edtJobNo the next time the screen opens.
                    UserSession.saveLoginAccount(ActLogin.this, edtJobNo.getText().toString());
                    UserSession.saveUserToken(ActLogin.this, loginInfo.getAccess_token());
                    UserSession.saveUserInfo(ActLogin.this, loginInfo.getUser());

                    ActivityStack.getInstance().finishOthers(ActLogin.this);
                    launchPage(ActLogin.this, MainActivity.class, null, true);
                } else {
                    ToastUtil.showToast(ActLogin.this, "您不是健管医生...");
                }
            }
        };
    }

    @OnClick(R.id.btnLogin)
    public void onUserLogin(View view) {
        // Checks run in order, and the first failure shows a toast and stops: click window, empty
        // job number, empty password, unchecked agreement box. Whitespace-only input counts as
        // non-empty, because TextUtils.isEmpty tests only for null or zero length.
        if (!ClickUtil.isValidClick(view, 1000L)) {
            return;
        }

        String username = edtJobNo.getText().toString();
        if (TextUtils.isEmpty(username)) {
            ToastUtil.showToast(this, "请输入工号");
            return;
        }

        String pwd = edtPassword.getText().toString();
        if (TextUtils.isEmpty(pwd)) {
            ToastUtil.showToast(this, "请输入密码");
            return;
        }

        if (!checkBox.isChecked()) {
            ToastUtil.showToast(this, "请阅读并同意用户登录协议");
            return;
        }

        if (loginPresenter != null) {
            loginPresenter.login(username, pwd);
        }
    }

    /**
     * 隐私政策
     */
    public static void launchPrivacyPage(ActLogin activity, Class<?> clz, Bundle bd, boolean isClose) {
        activity.startModule(clz, bd, isClose);
    }

    /**
     * 用户协议
     */
    public static void launchAgreementPage(ActLogin activity, Class<?> clz, Bundle bd, boolean isClose) {
        activity.startModule(clz, bd, isClose);
    }

    /**
     * 打开页面：其他页面
     */
    public static void launchPage(ActLogin activity, Class<?> clz, Bundle bd, boolean isClose) {
        activity.startModule(clz, bd, isClose);
    }
}
