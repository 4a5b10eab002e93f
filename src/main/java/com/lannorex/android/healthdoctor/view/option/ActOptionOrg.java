/*
 * Shows a single-choice list of organizations, marks the one whose id came in the launch
 * arguments, and returns the confirmed organization as JSON under "data". onCreate binds the
 * views, then initView registers the refresh listener and initArgs reads selectedId.
 * initRecyclerView builds the adapter, and loadData creates the presenter and its callback.
 * onResume then triggers a refresh that calls presenter.loadOrgs. Because onResume runs after
 * onCreate, the presenter exists for the first load. The list also reloads every time the screen
 * returns to the foreground.
 */
package com.lannorex.android.healthdoctor.view.option;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.lannorex.android.healthdoctor.R;
import com.lannorex.android.healthdoctor.R2;
import com.lannorex.android.healthdoctor.base.ActBase;
import com.lannorex.android.healthdoctor.model.bean.option.OptionOrg;
import com.lannorex.android.healthdoctor.view.option.adapter.OptionOrgAdapter;

import e.h.a.a.json.JsonUtils;
import app.utils.ClickUtil;
import app.util.toast.ToastUtil;
import app.presenter.OptionPresenter;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.List;

public class ActOptionOrg extends ActBase {

    @BindView(R2.id.txv_title) public TextView txvTitle;
    @BindView(R2.id.imv_back) public ImageView imvBack;
    @BindView(R2.id.recyclerView) public RecyclerView recyclerView;
    @BindView(R2.id.refreshLayout) public SmartRefreshLayout refreshLayout;

    public OptionOrgAdapter adapter;
    /**
     * Null when the launch bundle has no "selectedId"; the same launch value is passed to the
     * adapter on every reload.
     */
    public String selectedId;
    public OptionPresenter presenter;

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_option_org);
        ButterKnife.bind(this);
        initView();
        initArgs();
        initRecyclerView();
        loadData();
    }

    @Override public void onDestroy() {
        super.onDestroy();
        if (presenter != null) presenter.dispose();
    }

    /**
     * Reloads on every resume, not only on the first show, so returning from another screen
     * refetches the list.
     */
    @Override public void onResume() {
        super.onResume();
        refreshLayout.autoRefresh();
    }

    public final void initView() {
        imvBack.setVisibility(View.VISIBLE);
        txvTitle.setText("");
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setOnRefreshListener(refreshListener);
    }

    public final void initRecyclerView() {
        adapter = new OptionOrgAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
    }

    public final void initArgs() {
        Bundle bundle = getLaunchBundle();
        // getString yields null when the key is absent, and selectedId then stays null.
        if (bundle != null) selectedId = bundle.getString("selectedId");
    }

    @OnClick({R2.id.imv_back}) public void returnPage(View view) {
        if (!ClickUtil.isValidClick(view, 1000L)) return;
        onBackPressed();
    }

    @OnClick(R2.id.button_confirm) public void confirmOption(View view) {
        if (!ClickUtil.isValidClick(view, 1000L)) return;
        // A null selection blocks confirming with a toast and keeps the screen open.
        OptionOrg selectedResult = adapter.getSelectedItem();
        if (selectedResult == null) {
            ToastUtil.showToast(this, "");
            return;
        }
        Intent intent = new Intent();
        // The caller reads the organization back as a JSON object from the "data" extra.
        String jsonResult = JsonUtils.toJson(selectedResult, false);
        intent.putExtra("data", jsonResult);
        setResult(Activity.RESULT_OK, intent);
        onBackPressed();
    }

    public final void loadData() {
        presenter = new OptionPresenter(this);
        presenter.setOrgListener(new OptionPresenter.OrgListener() {
            @Override public void onSuccess(List<OptionOrg> result) {
                refreshLayout.finishRefresh();
                // Each new list is paired with the launch id, so a refresh marks that id again
                // rather than the user's latest pick.
                adapter.setItems(result, selectedId);
            }

            // A failure only stops the spinner; the previous items stay on screen.
            @Override public void onFailure() {
                refreshLayout.finishRefresh();
            }
        });
    }

    public OnRefreshListener refreshListener = new OnRefreshListener() {
        @Override public void onRefresh(@NonNull RefreshLayout refreshLayout) {
            // While a load-more is running, the refresh ends at once and no request is sent.
            if (refreshLayout.isLoading()) refreshLayout.finishRefresh();
            else {
                if (presenter != null) presenter.loadOrgs();
            }
        }
    };
}
