/*
 * Shows a message list with pull-to-refresh and load-more through SmartRefreshLayout, fetching
 * pages from NewsPresenter. Each gesture ends at once if the other is running; otherwise it
 * disables the other gesture before requesting. On success or failure, the callback finishes the
 * gesture and re-enables the other one, chosen by request code. A refresh replaces the adapter's
 * items and a load-more appends them, while tapping an item opens ActNewsDetail with its id,
 * title, content and send time.
 */
package com.lannorex.android.healthdoctor.view2.system;

import android.os.Bundle;
import android.text.TextUtils;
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
import com.lannorex.android.healthdoctor.model.bean.news.NewsCenter;
import com.lannorex.android.healthdoctor.view2.system.adapter.NewsListAdapter;

import app.presenter.NewsPresenter;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import app.utils.ClickUtil;

import java.util.List;

/**
 * 消息中心
 */
public class ActNewsCenter extends ActBase {

    @BindView(R.id.refreshLayout)
    public SmartRefreshLayout refreshLayout;
    @BindView(R.id.imvBack)
    public ImageView imvBack;
    @BindView(R.id.txvTitle)
    public TextView txvTitle;
    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;

    /**
     * Created in initAdapter, which onCreate calls after initPresenter; the load-more listener
     * reads its item count.
     */
    public NewsListAdapter newsAdapter;
    /**
     * Both listeners check it for null before making a request, and onDestroy disposes it.
     */
    public NewsPresenter presenter;

    /**
     * 刷新监听事件
     */
    public OnRefreshListener refreshListener = new OnRefreshListener() {
        @Override
        public void onRefresh(@NonNull RefreshLayout refreshLayout) {
            // While a load-more is running, the refresh is ended at once and no request is made.
            if (refreshLayout.isLoading()) {
                refreshLayout.finishRefresh();
                return;
            }

            if (presenter != null) {
                // Code 27 marks a first-page reload, so the callback can tell it from a load-more.
                // Disabling load-more while it runs stops a load-more from racing the reload. The
                // callback re-enables it.
                refreshLayout.setEnableLoadMore(false);
                presenter.loadNews(1, 27);
            }
        }
    };

    /**
     * 加载更多数据
     */
    public OnLoadMoreListener loadMoreListener = new OnLoadMoreListener() {
        @Override
        public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
            // Mirrors the refresh check: while a refresh is running, the load-more is ended without
            // a request.
            if (refreshLayout.isRefreshing()) {
                refreshLayout.finishLoadMore();
                return;
            }

            if (null != presenter) {
                // Same exclusion as the refresh listener, in reverse; the 277 branch of the
                // callback re-enables refresh.
                refreshLayout.setEnableRefresh(false);
                // The first argument is one more than the number of items already shown: with 10
                // items the request passes 11, whereas a refresh always passes 1.
                presenter.loadNews(newsAdapter.getItemCount() + 1, 277);
            }
        }
    };


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_news_center);
        ButterKnife.bind(this);
        initView();
        initPresenter();
        // onResume runs after onCreate, so by the time autoRefresh starts the first request, both
        // the presenter and the adapter exist.
        initAdapter();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.dispose();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads the first page each time the screen resumes, including the first time, by
        // triggering refreshListener.
        refreshLayout.autoRefresh();
    }

    /**
     * 初始化控件
     */
    public final void initView() {
        imvBack.setVisibility(View.VISIBLE);
        txvTitle.setText("消息中心");

        //是否启用下拉刷新功能
        refreshLayout.setEnableRefresh(true);
        //是否启用加载更多功能
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setOnRefreshListener(refreshListener);
        refreshLayout.setOnLoadMoreListener(loadMoreListener);
    }

    /**
     * 初始化adapter适配器
     */
    public final void initAdapter() {
        newsAdapter = new NewsListAdapter(new NewsListAdapter.OnItemClickListener() {

            /**
             * 列表：点击事件处理
             */
            @Override
            public void onItemClick(NewsCenter data) {
                Bundle bd2 = new Bundle();
                bd2.putString("id", data.getId());
                bd2.putString("title", data.getMessageTitle());
                bd2.putString("content", data.getMessageContent());

                String sendTime = data.getSendTime();
                // When the send time is null or empty, the creation time is passed instead.
                if (TextUtils.isEmpty(sendTime)) {
                    sendTime = data.getCreateTime();
                }
                bd2.putString("sendTime", sendTime);

                launchPage(ActNewsCenter.this, ActNewsDetail.class, bd2, false);
            }
        });

        //创建一个垂直列表样式的LinearLayoutManager并将其设置为RecyclerView的layoutmanager
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setAdapter(newsAdapter);
    }

    /**
     * 初始化presenter
     */
    public final void initPresenter() {
        //消息中心
        presenter = new NewsPresenter(this);
        presenter.setNewsCallback(new NewsPresenter.NewsCallback() {
            @Override
            public void onNewsLoaded(int requestCode, List<NewsCenter> newsList) {
                // Request codes other than 27 and 277 are ignored and leave the layout untouched.
                if (requestCode == 27) {
                    refreshLayout.finishRefresh();
                    refreshLayout.setEnableLoadMore(true);
                    newsAdapter.setItems(newsList);
                } else if (requestCode == 277) {
                    refreshLayout.finishLoadMore();
                    refreshLayout.setEnableRefresh(true);
                    newsAdapter.addItems(newsList);
                }
            }

            @Override
            public void onNewsLoadFailed(int requestCode) {
                // On failure the list keeps its current items; only the gesture state is restored,
                // so the user can pull again.
                if (requestCode == 27) {
                    refreshLayout.finishRefresh();
                    refreshLayout.setEnableLoadMore(true);
                } else if (requestCode == 277) {
                    refreshLayout.finishLoadMore();
                    refreshLayout.setEnableRefresh(true);
                }
            }
        });
    }

    @OnClick(R.id.imvBack)
    public void returnPage(View v) {
        // Uses the single-argument isValidClick, unlike the explicit 1000 ms window on the other
        // screens.
        if (!ClickUtil.isValidClick(v)) {
            return;
        }

        onBackPressed();
    }

    //启动页面
    public static void launchPage(ActNewsCenter activity, Class<?> clz, Bundle bd, boolean isClose) {
        activity.startModule(clz, bd, isClose);
    }
}
