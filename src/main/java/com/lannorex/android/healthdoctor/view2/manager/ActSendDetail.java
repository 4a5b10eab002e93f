/*
 * Parses the HistorySend from the launch bundle's JSON, fills the time and content labels, and
 * lists every receiver name, with patients before groups.
 */
package com.lannorex.android.healthdoctor.view2.manager;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lannorex.android.healthdoctor.R;
import com.lannorex.android.healthdoctor.base.ActBase;
import com.lannorex.android.healthdoctor.model.bean.news.HistorySend;
import com.lannorex.android.healthdoctor.view2.manager.adapter.HisReceiverAdapter;

import java.util.ArrayList;
import java.util.List;

import e.h.a.a.json.JsonUtils;

/**
 * 群发详情: one sent mass message (a HistorySend as JSON under "data") and the patients and groups
 * it went to.
 */
public class ActSendDetail extends ActBase {

    public HisReceiverAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_send_detail);
        ((TextView) findViewById(R.id.txv_title)).setText("群发详情");
        findViewById(R.id.imv_back).setOnClickListener(v -> onBackPressed());
        // The launch bundle must carry the message JSON under "data".
        HistorySend send = JsonUtils.fromJson(getLaunchBundle().getString("data"), HistorySend.class, false);
        ((TextView) findViewById(R.id.txv_send_time)).setText(send.getCreateTime());
        ((TextView) findViewById(R.id.txv_send_content)).setText(send.getContent());
        List<String> names = new ArrayList<>();
        // Both comma-joined strings are split, trimmed and stripped of blanks: getSickNames "A,
        // B," with no group names gives the rows A and B.
        for (String joined : new String[]{send.getSickNames(), send.getGroupNames()}) {
            if (!TextUtils.isEmpty(joined)) {
                for (String name : joined.split(",")) {
                    if (!name.trim().isEmpty()) names.add(name.trim());
                }
            }
        }
        // A vertical list with one row for each name collected above.
        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new HisReceiverAdapter();
        recyclerView.setAdapter(adapter);
        // Items are set after the adapter is attached.
        adapter.setItems(names);
    }
}
