/*
 * Turns each edit of the search box into an asynchronous AMap input-tips request limited to
 * areaText, with this activity as the listener. Every successful reply rebuilds the list, keeping
 * only tips that carry coordinates. An empty keyword clears the list without sending a request.
 * The confirm button reads the adapter's selected tip and hands it back as the activity result;
 * with nothing selected it shows a prompt and the screen stays open.
 */
package com.lannorex.android.healthdoctor.view2.gaode;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.services.help.Inputtips;
import com.amap.api.services.help.InputtipsQuery;
import com.amap.api.services.help.Tip;
import com.lannorex.android.healthdoctor.R;
import com.lannorex.android.healthdoctor.base.ActBase;
import com.lannorex.android.healthdoctor.view2.gaode.adapter.GdAddressAdapter;

import java.util.ArrayList;
import java.util.List;

import app.util.toast.ToastUtil;
import app.utils.ClickUtil;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

/**
 * 高德地址搜索: input tips for the typed keyword (in the area ActGdAddress passes as "areaText");
 * the chosen Tip goes back as "data".
 */
public class ActGdSearch extends ActBase implements Inputtips.InputtipsListener {

    /**
     * These five views are filled by ButterKnife.bind in onCreate, so they are null before that
     * call.
     */
    @BindView(R.id.txv_title)
    public TextView txvTitle;
    @BindView(R.id.imv_back)
    public ImageView imvBack;
    @BindView(R.id.edt_msg)
    public EditText edtMsg;
    @BindView(R.id.recycler_view)
    public RecyclerView recyclerView;
    @BindView(R.id.txv_area_text)
    public TextView txvAreaText;

    /**
     * Holds the rows shown; searchTips and onGetInputtips replace its items whole, and its
     * selected item is what confirm returns.
     */
    public GdAddressAdapter adapter;
    public String areaText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_gd_search);
        ButterKnife.bind(this);
        txvTitle.setText("搜索地址");
        imvBack.setVisibility(View.VISIBLE);
        Bundle bundle = getLaunchBundle();
        // A missing bundle or key falls back to an empty string, so neither the label nor the
        // query receives null.
        areaText = bundle != null ? bundle.getString("areaText", "") : "";
        txvAreaText.setText(areaText);

        adapter = new GdAddressAdapter(null);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        edtMsg.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs on every character change, so each edit fires its own request; whichever
                // reply is handled last decides the list.
                searchTips(s.toString().trim());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    public void searchTips(String keyword) {
        if (TextUtils.isEmpty(keyword)) {
            adapter.setItems(new ArrayList<>());
            return;
        }
        // A new Inputtips is made for each call, and its reply comes back through onGetInputtips
        // on this activity.
        Inputtips inputtips = new Inputtips(this, new InputtipsQuery(keyword, areaText));
        inputtips.setInputtipsListener(this);
        inputtips.requestInputtipsAsyn();
    }

    @Override
    public void onGetInputtips(List<Tip> tips, int code) {
        // Any code other than 1000 counts as a failure: a toast is shown and the current list is
        // left unchanged.
        if (code != 1000) {
            ToastUtil.showToast(this, "搜索地址失败");
            return;
        }
        // Tips without a point are bus lines or keywords, not places
        List<Tip> places = new ArrayList<>();
        // For example, a reply of five tips of which two have no point puts three rows in the
        // list.
        for (Tip tip : tips) {
            if (tip.getPoint() != null) {
                places.add(tip);
            }
        }
        adapter.setItems(places);
    }

    @OnClick(R.id.imv_back)
    public void onReturnPage(View view) {
        if (ClickUtil.isValidClick(view, 1000)) {
            onBackPressed();
        }
    }

    @OnClick(R.id.btn_gd_confirm)
    public void onConfirmLocationAddress(View view) {
        if (!ClickUtil.isValidClick(view, 1000)) {
            return;
        }
        Tip tip = adapter.getSelectedItem();
        if (tip == null) {
            ToastUtil.showToast(this, "请选择地址");
            return;
        }
        setResult(RESULT_OK, new Intent().putExtra("data", tip));
        finish();
    }
}
