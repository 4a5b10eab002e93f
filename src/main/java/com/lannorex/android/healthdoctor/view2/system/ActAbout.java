/*
 * Shows the about screen with a title and a back button, and opens three web pages from it. Each
 * link handler drops clicks that ClickUtil rejects within a 1000 ms window. It then packs a title
 * and a server URL into a Bundle under the keys "title" and "url", and starts ActWebView through
 * startModule with false as isClose.
 */
package com.lannorex.android.healthdoctor.view2.system;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lannorex.android.healthdoctor.R;
import com.lannorex.android.healthdoctor.base.ActBase;
import com.lannorex.android.healthdoctor.view2.web.ActWebView;

import app.api.ServerUrls;

import app.utils.ClickUtil;

public class ActAbout extends ActBase {

    @BindView(R.id.txvTitle)
    public TextView txvTitle;
    @BindView(R.id.imvBack)
    public ImageView imvBack;

    /**
     * Runs after ButterKnife.bind in onCreate, because txvTitle and imvBack stay null until
     * binding fills them.
     */
    public final void initView() {
        txvTitle.setText("关于");
        imvBack.setVisibility(View.VISIBLE);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_about);
        // Must follow setContentView, since binding looks the views up in the layout just set.
        ButterKnife.bind(this);
        initView();
    }


    @OnClick(R.id.txvUserDisclaimer)
    public void onUserDisclaimer(View view) {
        if (!ClickUtil.isValidClick(view, 1000L)) {
            return;
        }

        Bundle bd = new Bundle();
        bd.putString("title", "免责声明");
        bd.putString("url", ServerUrls.getServerUrl(95));

        startModule(ActWebView.class, bd, false);
    }

    @OnClick(R.id.txvUserAgreement)
    public void onUserAgreement(View view) {
        if (!ClickUtil.isValidClick(view, 1000L)) {
            return;
        }

        Bundle bd = new Bundle();
        bd.putString("title", "用户协议");
        bd.putString("url", ServerUrls.getServerUrl(94));

        startModule(ActWebView.class, bd, false);
    }

    @OnClick(R.id.txvPrivacyPolicy)
    public void onPrivacyPolicy(View view) {
        if (!ClickUtil.isValidClick(view, 1000L)) {
            return;
        }

        Bundle bd = new Bundle();
        bd.putString("title", "隐私政策");
        bd.putString("url", ServerUrls.getServerUrl(96));

        startModule(ActWebView.class, bd, false);
    }

    @OnClick(R.id.imvBack)
    public void onReturnPage(View view) {
        if (!ClickUtil.isValidClick(view, 1000L)) {
            return;
        }

        onBackPressed();
    }
}
