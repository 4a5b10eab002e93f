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
import com.lannorex.android.healthdoctor.base.ActBase;
import com.lannorex.android.healthdoctor.model.bean.option.OptionDept;
import com.lannorex.android.healthdoctor.view.option.adapter.OptionDeptAdapter;

import e.h.a.a.json.JsonUtils;
import app.utils.ClickUtil;
import app.util.toast.ToastUtil;
import app.presenter.OptionPresenter;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.List;

/**
 * Picks one department of the organisation given by "orgId" ("selectedId" is checked first);
 * returns "data" = the OptionDept as JSON. Opened for result 1101 by ResOutpatientDialog and
 * ActFillReceipt.
 */
public class ActOptionDept extends ActBase {

    @BindView(R.id.txv_title) public TextView txvTitle;
    @BindView(R.id.imv_back) public ImageView imvBack;
    @BindView(R.id.recyclerView) public RecyclerView recyclerView;
    @BindView(R.id.refreshLayout) public SmartRefreshLayout refreshLayout;

    public OptionDeptAdapter adapter;
    public String orgId;
    public String selectedId;
    public OptionPresenter presenter;

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The department list reuses the organisation picker's layout, so binding needs these ids
        // there.
        setContentView(R.layout.act_option_org);
        ButterKnife.bind(this);
        imvBack.setVisibility(View.VISIBLE);
        txvTitle.setText("选择科室");
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setOnRefreshListener(refreshListener);
        // Without a launch bundle, orgId and selectedId stay null and the load runs with a null
        // orgId.
        Bundle bundle = getLaunchBundle();
        if (bundle != null) {
            orgId = bundle.getString("orgId");
            selectedId = bundle.getString("selectedId");
        }
        adapter = new OptionDeptAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        presenter = new OptionPresenter(this);
        presenter.setDeptListener(new OptionPresenter.DeptListener() {
            @Override public void onSuccess(List<OptionDept> depts) {
                // Refresh is finished on both success and failure, otherwise the spinner keeps
                // turning.
                refreshLayout.finishRefresh();
                // selectedId goes to the adapter with every load, so the earlier choice is applied
                // again after each refresh.
                adapter.setDepts(depts, selectedId);
            }

            @Override public void onFailure() {
                refreshLayout.finishRefresh();
            }
        });
    }

    @Override public void onDestroy() {
        super.onDestroy();
        if (presenter != null) presenter.dispose();
    }

    @Override public void onResume() {
        super.onResume();
        // Every return to the screen reloads the list, because autoRefresh fires refreshListener,
        // which calls loadDepts.
        refreshLayout.autoRefresh();
    }

    @OnClick(R.id.imv_back) public void returnPage(View view) {
        // A ClickUtil gate with a 1000 ms window, on top of the binding's debouncing. A rejected
        // click does nothing.
        if (!ClickUtil.isValidClick(view, 1000L)) return;
        onBackPressed();
    }

    @OnClick(R.id.button_confirm) public void confirmOption(View view) {
        if (!ClickUtil.isValidClick(view, 1000L)) return;
        OptionDept dept = adapter.getSelectedDept();
        if (dept == null) {
            ToastUtil.showToast(this, "请选择科室");
            return;
        }
        Intent intent = new Intent();
        intent.putExtra("data", JsonUtils.toJson(dept, false));
        setResult(Activity.RESULT_OK, intent);
        onBackPressed();
    }

    public OnRefreshListener refreshListener = new OnRefreshListener() {
        @Override public void onRefresh(@NonNull RefreshLayout refreshLayout) {
            // The listener is attached in onCreate before the presenter exists, and a refresh in
            // that gap is skipped.
            if (presenter != null) presenter.loadDepts(orgId);
        }
    };
}
