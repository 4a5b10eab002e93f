package com.lannorex.android.healthdoctor.view2.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quararo.androidx.basicframe.act.ModuleDialog;
import com.lannorex.android.healthdoctor.R;
import com.lannorex.android.healthdoctor.view2.web.ActWebView;

import app.api.ServerUrls;
import app.utils.ClickUtil;

public class PrivacyPolicyDialog extends ModuleDialog {

    @BindView(R.id.txvContent)
    public TextView txvContent;

    public PrivacyPolicyListener listener;

    @OnClick(R.id.buttonConfirm)
    public void onAgree(View view) {
        if (!ClickUtil.isValidClick(view)) {
            return;
        }
        close(isResumed());
        if (listener != null) {
            listener.onAgree();
        }
    }

    @OnClick(R.id.disagree)
    public void onDisagree(View view) {
        if (!ClickUtil.isValidClick(view)) {
            return;
        }
        close(isResumed());
        if (listener != null) {
            listener.onDisagree();
        }
    }

    public ClickableSpan agreementSpan = new ClickableSpan() {
        @Override
        public void onClick(@NonNull View widget) {
            if (!ClickUtil.isValidClick(widget, 1000L)) {
                return;
            }
            Bundle bundle = new Bundle();
            bundle.putString("title", "");
            bundle.putString("url", ServerUrls.getServerUrl(96));
            startModule(ActWebView.class, bundle, false);
        }

        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            super.updateDrawState(ds);
            ds.setColor(ContextCompat.getColor(getContext(), R.color.warning_color));
        }
    };

    public ClickableSpan privacySpan = new ClickableSpan() {
        @Override
        public void onClick(@NonNull View widget) {
            if (!ClickUtil.isValidClick(widget, 1000L)) {
                return;
            }
            Bundle bundle = new Bundle();
            bundle.putString("title", "");
            bundle.putString("url", ServerUrls.getServerUrl(94));
            startModule(ActWebView.class, bundle, false);
        }

        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            super.updateDrawState(ds);
            ds.setColor(ContextCompat.getColor(getContext(), R.color.warning_color));
        }
    };

    public final void initContent() {
        String content = getString(R.string.privacy_policy3);

        int total = content.length();
        SpannableString spannable = new SpannableString(content);
        spannable.setSpan(agreementSpan, total - 5, total - 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        spannable.setSpan(privacySpan, total - 10, total - 6, Spannable.SPAN_INCLUSIVE_INCLUSIVE);

        txvContent.setText(spannable);
    }

    /*------------------- override method ------------------*/

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initContent();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_privacy_policy, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        txvContent.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /*-------------------------------------------------------*/

    public interface PrivacyPolicyListener {

        void onDisagree();

        void onAgree();

    }

    public void setListener(PrivacyPolicyListener listener) {
        this.listener = listener;
    }

    public static void show(Context context, FragmentManager fm, boolean stateLoss, PrivacyPolicyListener listener) {
        PrivacyPolicyDialog dialog = getInstance(context, fm);
        dialog.setListener(listener);
        dialog.showDialog(fm, PrivacyPolicyDialog.class.getName(), stateLoss);
    }

    public static PrivacyPolicyDialog getInstance(Context context, FragmentManager fragmentManager) {
        String tag = PrivacyPolicyDialog.class.getName();
        Fragment fragment = fragmentManager.findFragmentByTag(tag);
        if (fragment == null) {
            fragment = fragmentManager.getFragmentFactory().instantiate(context.getClassLoader(), tag);
            PrivacyPolicyDialog dialog = (PrivacyPolicyDialog) fragment;
            dialog.setStyle(STYLE_NO_TITLE, 0);
            dialog.setCancelable(false);
            return dialog;
        } else {
            return (PrivacyPolicyDialog) fragment;
        }
    }

    @Override
    public void onWindowReady(Window window) {
        super.onWindowReady(window);
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = WindowManager.LayoutParams.WRAP_CONTENT;
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        attributes.gravity = Gravity.CENTER;
        attributes.alpha = 1f;
        attributes.dimAmount = 0.7f;
        window.setAttributes(attributes);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

}
