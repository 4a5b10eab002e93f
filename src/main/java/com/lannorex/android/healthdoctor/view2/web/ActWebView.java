package com.lannorex.android.healthdoctor.view2.web;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.lannorex.android.healthdoctor.R;
import com.quararo.androidx.basicframe.act.ModuleWebViewActivity;

import java.util.Collections;

import app.utils.ExtraKeys;

/**
 * Web page screen: a title bar with a back arrow over the frame's WebView. The launch bundle holds
 * "title" and "url", and optionally the user's "token", which goes to the page in the same header the
 * REST calls carry.
 */
public class ActWebView extends ModuleWebViewActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without a launch bundle an empty one stands in, so the title and the URL fall back to
        // empty strings.
        Bundle bd = getIntent().getBundleExtra(ExtraKeys.get(0));
        if (bd == null) {
            bd = new Bundle();
        }
        ((TextView) findViewById(R.id.txv_title)).setText(bd.getString("title", ""));
        findViewById(R.id.imv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        String url = bd.getString("url", "");
        String token = bd.getString("token");
        // With no token, or an empty one, the page loads without the extra header.
        if (TextUtils.isEmpty(token)) {
            webView.loadUrl(url);
        } else {
            // The header is passed with this load request.
            webView.loadUrl(url, Collections.singletonMap("outer-staff-app-token", token));
        }
    }
}
