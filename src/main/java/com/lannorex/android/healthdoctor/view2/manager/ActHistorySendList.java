/*
 * Shows the history of group-sent messages with pull-to-refresh and load-more, and opens
 * ActSendDetail with the tapped entry as JSON. NewsPresenter loads the entries: a refresh uses
 * request code 23 and replaces the list, while load-more uses 233 and appends. The history
 * callback picks its branch by that code. While one gesture runs the other is disabled, and both
 * the success and failure callbacks turn it back on. Every onResume starts a refresh, and the
 * presenter is disposed in onDestroy.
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
import com.lannorex.android.healthdoctor.model.bean.news.HistorySend;
import com.lannorex.android.healthdoctor.view2.manager.adapter.HistorySendAdapter;

import app.presenter.NewsPresenter;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import app.utils.ClickUtil;
import e.h.a.a.json.JsonUtils;

import java.util.List;

/**
 *     分发历史列表
 */
public class ActHistorySendList extends ActBase {
    @BindView(R.id.txv_title)
    public TextView txvTitle;
    @BindView(R.id.imv_back)
    public ImageView imvBack;
    @BindView(R.id.recycler_view)
    public RecyclerView recyclerView;
    @BindView(R.id.refresh_layout)
    public SmartRefreshLayout refreshLayout;

    public HistorySendAdapter adapter;

    public NewsPresenter loader;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_history_send);
        ButterKnife.bind(this);
        initView();
        initRecyclerView();
        initLoader();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (loader != null)
            loader.dispose();
    }

    @Override
    public void onResume() {
        super.onResume();
        // This runs after onCreate has built the loader, so the refresh listener finds it
        // non-null; returning from ActSendDetail reloads from the start.
        refreshLayout.autoRefresh();
    }

    public final void initView() {
        txvTitle.setText("群发历史");
        imvBack.setVisibility(View.VISIBLE);

        // The listener fields are set by field initializers, so they already exist when onCreate
        // calls initView.
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setOnRefreshListener(refreshListener);
        refreshLayout.setOnLoadMoreListener(loadMoreListener);
    }

    //下拉刷新监听
    public OnRefreshListener refreshListener = new OnRefreshListener() {
        @Override
        public void onRefresh(@NonNull RefreshLayout refreshLayout) {
            // A refresh that starts during a load-more is ended at once, without a request.
            if (refreshLayout.isLoading()) {
                refreshLayout.finishRefresh();
            } else if (loader != null) {
                refreshLayout.setEnableLoadMore(false);
                //加载最新的列表
                loader.loadHistory(1, 23);
            }
        }
    };

    //上拉加载监听
    public OnLoadMoreListener loadMoreListener = new OnLoadMoreListener() {
        @Override
        public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
            if (refreshLayout.isRefreshing()) {
                refreshLayout.finishLoadMore();
            } else if (loader != null) {
                refreshLayout.setEnableRefresh(false);
                // The start continues after the entries already shown, so 10 entries give 11; code
                // 233 sends the result to appendItems.
                loader.loadHistory(adapter.getItemCount() + 1, 233);
            }
        }
    };

    public final void initRecyclerView() {
        adapter = new HistorySendAdapter(new HistorySendAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(HistorySend data) {
                Bundle bundle = new Bundle();
                bundle.putString("data", JsonUtils.toJson(data, false));
                startModule(ActSendDetail.class, bundle, false);
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
    }

    public final void initLoader() {
        loader = new NewsPresenter(this);
        loader.setHistoryCallback(new NewsPresenter.HistoryCallback() {
            @Override
            public void onHistoryLoaded(int requestCode, List<HistorySend> data) {
                // Results with any code other than 23 or 233 are ignored.
                if (requestCode == 23) {
                    refreshLayout.finishRefresh();
                    refreshLayout.setEnableLoadMore(true);
                    adapter.setItems(data);
                } else if (requestCode == 233) {
                    refreshLayout.finishLoadMore();
                    refreshLayout.setEnableRefresh(true);
                    adapter.appendItems(data);
                }
            }

            @Override
            public void onHistoryLoadFailed(int requestCode) {
                // Failure keeps the current list and only stops the animation and restores the
                // other gesture.
                if (requestCode == 23) {
                    refreshLayout.finishRefresh();
                    refreshLayout.setEnableLoadMore(true);
                } else if (requestCode == 233) {
                    refreshLayout.finishLoadMore();
                    refreshLayout.setEnableRefresh(true);
                }
            }
        });
    }

    @OnClick(R.id.imv_back)
    public void returnPage(View view){
        if (!ClickUtil.isValidClick(view, 1000L))
            return;
        onBackPressed();
    }
}
