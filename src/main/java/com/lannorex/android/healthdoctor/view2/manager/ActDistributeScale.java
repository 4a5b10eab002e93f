/*
 * Lets the user pick receivers and scale types, then sends a distribution request. Receivers come
 * back from ActOptionSick as a JSON list in onActivityResult and replace the adapter's items; each
 * one can be removed after a confirm dialog. On send, the checked types and the receiver ids are
 * packed into one JSON object and passed to SickApi.removeRecord. The presenter's success callback
 * shows its message and leaves the screen, and its disposables are cleared in onDestroy.
 */
package com.lannorex.android.healthdoctor.view2.manager;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.gson.reflect.TypeToken;
import com.lannorex.android.healthdoctor.R;
import com.lannorex.android.healthdoctor.base.ActBase;
import com.lannorex.android.healthdoctor.model.bean.option.OptionSick;
import com.lannorex.android.healthdoctor.view2.dialog.ConfirmDialog;
import com.lannorex.android.healthdoctor.view2.manager.adapter.DistributeSickAdapter;
import com.lannorex.android.healthdoctor.view2.option.ActOptionSick;

import app.util.toast.ToastUtil;
import app.presenter.SickApi;
import app.utils.ClickUtil;
import e.h.a.a.json.JsonUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 *     分发量表页面
 */
public class ActDistributeScale extends ActBase {
    @BindView(R.id.txv_title)
    public TextView txvTitle;
    @BindView(R.id.imv_back)
    public ImageView imvBack;
    @BindView(R.id.recycler_view)
    public RecyclerView recyclerView;
    @BindView(R.id.check_ability)
    public CheckBox checkAbility;

    public DistributeSickAdapter adapter;

    public SickApi presenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_distribute_scale);
        ButterKnife.bind(this);

        initView();
        initRecyclerView();
        initPresenter();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null)
            presenter.clearDisposables();
    }

    public final void initView() {
        imvBack.setVisibility(View.VISIBLE);
        txvTitle.setText("量表分发");
    }

    public final void initRecyclerView() {
        adapter = new DistributeSickAdapter(new DistributeSickAdapter.OnRemoveListener() {
            @Override
            public void onItemRemove(int index, OptionSick sick) {
                // The list position goes through the dialog as a string under "data" and is parsed
                // back in onConfirm, so the item removed is the one at that index when the user
                // confirms.
                Bundle bundle = new Bundle();
                bundle.putString("title", "移除接收人");
                bundle.putString("msg", "您确定要将接收人“" + sick.getUsername() + "”移除？");
                bundle.putString("data",String.valueOf(index));
                ConfirmDialog.show(ActDistributeScale.this, getSupportFragmentManager(),
                        bundle, new ConfirmDialog.ConfirmCallback() {
                            @Override
                            public void onConfirm(String title, String msg, String data) {
                                adapter.removeItem(Integer.parseInt(data));
                            }
                        }, isResumed());
            }
        });

        FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(this);
        layoutManager.setFlexDirection(0);
        layoutManager.setFlexWrap(1);
        layoutManager.setJustifyContent(0);

        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
    }

    public final void initPresenter() {
        presenter = new SickApi(this);
        presenter.setConfirmListener(new SickApi.ConfirmListener() {
            @Override
            public void onSuccess(String data) {
                // data is the message string from SickApi; it is shown as given, then the screen
                // goes back.
                ToastUtil.showToast(ActDistributeScale.this, data);
                onBackPressed();
            }
        });
    }

    @OnClick(R.id.imv_back)
    public void returnPage(View view){
        // Clicks that ClickUtil.isValidClick rejects for this view with 1000L are dropped; all
        // three buttons on this screen use the same guard.
        if (!ClickUtil.isValidClick(view, 1000L))
            return;
        onBackPressed();
    }

    @OnClick(R.id.option_receiver)
    public void onOptionReceiver(View view) {
        if (!ClickUtil.isValidClick(view, 1000L))
            return;
        Bundle bundle = new Bundle();
        // The picker is opened in multi-select mode. The current receivers are passed as JSON only
        // when the list is non-empty, so an empty list sends no "data" key.
        bundle.putBoolean("isMultiple", true);
        if (adapter.getItemCount() > 0)
            bundle.putString("data", JsonUtils.toJson(adapter.getItems(), false));
        // Request code 100 is the one matched in onActivityResult.
        startModuleForResult(ActOptionSick.class, 100, bundle);
    }

    @OnClick(R.id.send)
    public void onSendMessage(View view) {
        if (!ClickUtil.isValidClick(view, 1000L))
            return;
        // Only the ability checkbox adds to the type list, so types is either empty or holds just
        // "ability".
        List<String> types = new ArrayList<>();
        if (checkAbility.isChecked()) {
            types.add("ability");
        }
        // A type is checked before receivers, so with neither chosen only the type message is
        // shown.
        if (types.isEmpty()) {
            ToastUtil.showToast(this, "请选需要分发的量表");
            return;
        }
        List<OptionSick> sicks = adapter.getItems();
        if (sicks.isEmpty()){
            ToastUtil.showToast(this, "请选择分发人");
            return;
        }
        List<Object> receivers = new ArrayList<>();
        // Only the ids are sent: with receivers 3 and 7 and the box checked, the body is
        // {"sickIdList":[3,7],"typeList":["ability"]}.
        for (OptionSick sick: sicks) {
            receivers.add(sick.getId());
        }
        //分发量表
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("sickIdList", new JSONArray(JsonUtils.toJson(receivers, false)));
            jsonObject.put("typeList", new JSONArray(JsonUtils.toJson(types, false)));
            presenter.removeRecord(jsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or a missing intent keeps the current receivers.
        if (resultCode != RESULT_OK)
            return;
        if (data == null)
            return;
        switch (requestCode) {
            case 100:

                // The TypeToken carries the generic type so the JSON array is read as
                // List<OptionSick>; the result replaces the adapter items instead of merging with
                // them.
                Type type = new TypeToken<List<OptionSick>>(){}.getType();
                List<OptionSick> receivers = (List<OptionSick>) JsonUtils.fromJson(data.getStringExtra("data"),
                        type, false);
                adapter.setItems(receivers);
                break;
        }
    }
}
