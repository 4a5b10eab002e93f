/*
 * Shows the user's ranking list with pull-to-refresh only, with no paging. A refresh, started
 * automatically from clearFirstLoad or by the user, calls ServicePresenter.loadRankList. The
 * RankListener callback then fills MyRankAdapter and stops the refresh animation.
 */
package com.lannorex.android.healthdoctor.view.own;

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
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.lannorex.android.healthdoctor.R;
import com.lannorex.android.healthdoctor.base.ActBase;
import com.lannorex.android.healthdoctor.model.bean.RankBean;
import com.lannorex.android.healthdoctor.view.system.adapter.MyRankAdapter;

import app.presenter.ServicePresenter;

import java.util.List;

public class ActMyRank extends ActBase
{
    /*标题面板*/
    @BindView(R.id.txv_title)
    public TextView txvTitle;
    @BindView(R.id.imv_back)
    public ImageView imvBack;

    /*列表面板*/
    @BindView(R.id.recycler_view)
    public RecyclerView recyclerView;
    @BindView(R.id.refresh_layout)
    public SmartRefreshLayout refreshLayout;

    public ServicePresenter rankPresenter;
    public MyRankAdapter adapter;

    public OnRefreshListener refreshListener = new OnRefreshListener()
    {
        @Override
        public void onRefresh(@NonNull RefreshLayout refreshLayout)
        {
            // Needs initPresenter to have run, because rankPresenter is used here without a null
            // check.
            rankPresenter.loadRankList();
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_my_rank);
        ButterKnife.bind(this);
        initView();
        initAdapter();
        initPresenter();
    }

    public final void initView()
    {
        txvTitle.setText("我的排名");
        imvBack.setVisibility(View.VISIBLE);
        // No load-more listener is attached, so the whole list comes from one request.
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setOnRefreshListener(refreshListener);
    }

    @Override
    public void clearFirstLoad()
    {
        super.clearFirstLoad();
        // The first load starts here rather than in onResume, so returning to this screen does not
        // reload it.
        refreshLayout.autoRefresh();
    }

    public final void initAdapter()
    {
        adapter = new MyRankAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
    }

    public final void initPresenter()
    {
        rankPresenter = new ServicePresenter(this);
        rankPresenter.setRankListener(new ServicePresenter.RankListener()
        {
            @Override
            public void onRankLoaded(List<RankBean> items)
            {
                // Each success replaces all rows. On failure the old rows stay and only the
                // refresh animation stops.
                adapter.setItems(items);
                refreshLayout.finishRefresh();
            }

            @Override
            public void onRankFailed()
            {
                refreshLayout.finishRefresh();
            }
        });
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
    }

    /**
     * This back handler has no click-interval check. The binding's debouncing listener is its only
     * guard.
     */
    @OnClick(R.id.imv_back)
    public void onReturnPage(View view)
    {
        // 销毁Activity
        onBackPressed();
    }
}
