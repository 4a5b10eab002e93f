/*
 * Lists the scale assessments for one scaleId and opens a chosen one in a web page. onCreate binds
 * views, installs the refresh listener, reads scaleId, builds the adapter and then the presenter.
 * onResume starts autoRefresh; its listener asks SickApi for the list, and SickApi's child
 * listener passes the result to the adapter and ends the refresh. Tapping a row starts ActWebView
 * with a URL built from the row's id and type, the scale name as title, and the user token.
 */
package com.lannorex.android.healthdoctor.view2.manager;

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
import com.lannorex.android.healthdoctor.model.bean.manage.SickEvaluateChild;
import com.lannorex.android.healthdoctor.view2.manager.adapter.SickEvaluateChildAdapter;
import com.lannorex.android.healthdoctor.view2.web.ActWebView;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import app.api.ServerUrls;
import app.im.session.UserSession;
import app.presenter.SickApi;
import app.utils.ClickUtil;

import java.util.List;

/**
 * <pre>
 *     desc   : 失能老人量表评估列表
 * </pre>
 */
public class ActSickEvaluateChild extends ActBase {

    @BindView(R.id.imv_back)
    public ImageView imvBack;
    @BindView(R.id.txv_title)
    public TextView txvTitle;
    @BindView(R.id.refresh_layout)
    public SmartRefreshLayout refreshLayout;
    @BindView(R.id.recycler_view)
    public RecyclerView recyclerView;
    // 评估表列表适配器
    public SickEvaluateChildAdapter adapter;
    /**
     * Empty when the launch bundle lacks the key and null when there is no bundle; it is passed
     * unchanged to loadSickEvaluateChildren.
     */
    public String scaleId;
    // 评估表业务处理者
    public SickApi presenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_sick_evaluate_child);
        ButterKnife.bind(this);
        initView();
        readScaleId();
        setupAdapter();
        setupPresenter();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs each time the screen returns to the foreground, so the list reloads after the web
        // page is closed. The presenter already exists by then because onCreate has finished.
        refreshLayout.autoRefresh();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.clearDisposables();
        }
    }

    // 返回上页
    @OnClick(R.id.imv_back)
    public void onReturnPage(View view) {
        if (!ClickUtil.isValidClick(view, 1000L)) {
            return;
        }
        onBackPressed();
    }

    // 初始化
    public final void initView() {
        imvBack.setVisibility(View.VISIBLE);
        txvTitle.setText("量表评估");
        refreshLayout.setEnableRefresh(true);
        // refreshListener is a field initializer, so it is already assigned when initView runs
        // inside onCreate.
        refreshLayout.setOnRefreshListener(refreshListener);
    }

    // 读取从页面传过来的数据
    public final void readScaleId() {
        Bundle bundle = getLaunchBundle();
        if (bundle != null) {
            scaleId = bundle.getString("scaleId", "");
        }
    }

    // 初始化业务
    public final void setupPresenter() {
        presenter = new SickApi(this);
        presenter.setSickEvaluateChildListener(new SickApi.SickEvaluateChildListener() {
            @Override
            public void onSuccess(List<SickEvaluateChild> list) {
                // Both success and failure call finishRefresh(), so the refresh state ends whatever the
                // request outcome.
                refreshLayout.finishRefresh();
                // The adapter receives the list only on success; on failure it keeps what it had.
                adapter.setItems(list);
            }

            @Override
            public void onFailure() {
                refreshLayout.finishRefresh();
            }
        });
    }

    // 初始化适配器
    public final void setupAdapter() {
        adapter = new SickEvaluateChildAdapter(new SickEvaluateChildAdapter.OnEvaluateChildClickListener() {
            @Override
            public void onEvaluateChildClick(SickEvaluateChild child) {
                Bundle bundle = new Bundle();
                // 需要将评估表id 评估表类型以及个人token信息传到量表模块
                bundle.putString("url", ServerUrls.getFullUrl(88) + "?detailRecordId=" + child.getId() + "&type=" + child.getType());
                bundle.putString("title", child.getScaleName());
                bundle.putString("token", UserSession.getUserToken(ActSickEvaluateChild.this));
                startModule(ActWebView.class, bundle, false);
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
    }

    // 刷新数据
    public OnRefreshListener refreshListener = new OnRefreshListener() {
        @Override
        public void onRefresh(@NonNull RefreshLayout refreshLayout) {
            // While loading more, the listener finishes the refresh and returns without starting a load.
            if (refreshLayout.isLoading()) {
                refreshLayout.finishRefresh();
                return;
            }
            // presenter is set in onCreate, so it is null here only if a refresh fires before
            // setupPresenter has run.
            if (presenter != null) {
                presenter.loadSickEvaluateChildren(scaleId);
            }
        }
    };

}
